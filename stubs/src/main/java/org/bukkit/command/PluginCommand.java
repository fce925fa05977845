package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** Stand-in for a command that a plug-in registers through its plugin.yml. */
public class PluginCommand extends Command {
	private final Plugin plugin;
	
	public PluginCommand(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}
	
	public Plugin getPlugin() {
		return plugin;
	}
}

/*
 * Enables the per-world blocking features and handles the admin command that changes them. On
 * enable it gives the shared settings singleton this plugin, registers the listener that screens
 * player commands, and writes the default config to disk. The command handler checks permission,
 * then the world in the first argument, then picks a toggle by argument count and keyword. Each
 * toggle does its whole job in its constructor.
 */
package me.ralderix.chocolate;

import me.ralderix.chocolate.commands.Plugin;
import me.ralderix.chocolate.commands.Vanilla;
import me.ralderix.chocolate.listeners.PlayerCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Chocolate extends JavaPlugin {
	MessageManager msgmgr = MessageManager.getInstance();
	
	public void onEnable() {
		// Has to run first, because SettingsManager reads the config through the plugin reference
		// stored here.
		SettingsManager.getInstance().setup(this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerCommand(), this);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("chocolate")) {
			if (!sender.hasPermission("chocolate.admin")) {
				msgmgr.msg(sender, ChatColor.RED + "You do not have permission to manage Chocolate!");
				return true;
			}
			
			// Every subcommand needs at least a world and an action, as in "/choco survival
			// vanilla".
			if (args.length < 2) {
				help(sender);
				return true;
			}
			
			if (Bukkit.getServer().getWorld(args[0]) == null) {
				msgmgr.msg(sender, ChatColor.RED + "The world " + args[0] + " cannot be found!");
				return true;
			}
			
			if (args.length == 2) {
				if (args[1].equalsIgnoreCase("vanilla")) {
					new Vanilla(sender, Bukkit.getServer().getWorld(args[0]));
					return true;
				}
				help(sender);
				return true;
			}
			
			if (args.length == 3) {
				if (args[1].equalsIgnoreCase("plugin")) {
					new Plugin(sender, Bukkit.getServer().getWorld(args[0]), args[2]);
					return true;
				}
				if (args[1].equalsIgnoreCase("cmd")) {
					// Written with its full name because the imported org.bukkit.command.Command
					// type is already used for the parameter.
					new me.ralderix.chocolate.commands.Command(sender, Bukkit.getServer().getWorld(args[0]), args[2]);
					return true;
				}
				help(sender);
				return true;
			}
			
			help(sender);
		}
		return true;
	}
	
	public void help (CommandSender s) {
		msgmgr.msg(s, "/chocolate (/choco) - Base command.");
		msgmgr.msg(s, "/choco <world> plugin <name> - Toggles availability of <plugin> in <world>.");
		msgmgr.msg(s, "/choco <world> cmd <cmd> - Toggles availability of <cmd> in <world>.");
		msgmgr.msg(s, "/choco <world> vanilla - Toggles Vanilla status for <world>.");
	}

}

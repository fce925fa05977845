package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for the base class of a plug-in's main class. */
public class JavaPlugin implements Plugin {
	private String name;
	private File configFile;
	private FileConfiguration config;
	
	/** Called by the server before onEnable. */
	public void init(String name, File dataFolder) {
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
	}
	
	public void onEnable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	public String getName() {
		return name;
	}
	
	/** Loads config.yml from the data folder once, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		return config;
	}
	
	public void saveConfig() {
		getConfig().save(configFile);
	}
}

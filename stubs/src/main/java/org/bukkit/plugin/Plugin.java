package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for a Bukkit plug-in. */
public interface Plugin {
	String getName();
	
	FileConfiguration getConfig();
	
	void saveConfig();
}

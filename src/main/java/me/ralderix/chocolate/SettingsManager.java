package me.ralderix.chocolate;

import java.util.List;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Single shared instance; every per-world setting lives under the path "worlds.<world name>".
 */
public class SettingsManager {
	private SettingsManager() {}
	
	/**
	 * Sets up the SettingsManager; obtains the main class reference
	 * @param p The plugin whose configuration is used
	 */
	public void setup(Plugin p) {
		// Must be called before any other method here, since they all go through p.
		this.p = p;
	}
	
	static SettingsManager instance = new SettingsManager();
	Plugin p;
	
	public static SettingsManager getInstance() {
		return instance;
	}
	
	/**
	 * Returns the main configuration file
	 * @return The plugin's configuration
	 */
	public FileConfiguration getConfig() {
		return p.getConfig();
	}
	
	/**
	 * Save the configuration file
	 */
	public void saveConfig() {
		p.saveConfig();
	}
	
	/**
	 * Checks the declared world in the config
	 * @param w The world
	 * @return Whether the world exists in the configuration
	 */
	public boolean isSetUp(World w) {
		// True as soon as any setting has been stored for the world.
		return getConfig().contains("worlds." + w.getName());
	}
	
	/**
	 * Checks for whether a certain command is blocked
	 * @param w The world
	 * @param cmd The command without a leading /
	 * @return Whether it is blocked
	 */
	public boolean isCommandBlocked(World w, String cmd) {
		// Exact, case-sensitive match; the listener compares command names ignoring case.
		return getConfig().getStringList("worlds." + w.getName() + ".blockedcommands").contains(cmd);
	}
	
	/**
	 * Checks for whether a certain plugin is blocked
	 * @param w The world
	 * @param plugin The plugin name (case sensitive)
	 * @return Whether it is blocked
	 */
	public boolean isPluginBlocked(World w, String plugin) {
		return getConfig().getStringList("worlds." + w.getName() + ".blockedplugins").contains(plugin);
	}
	
	/**
	 * Checks for whether a world is declared Vanilla
	 * @param w The world
	 * @return Whether it is Vanilla
	 */
	public boolean isVanilla(World w) {
		// getBoolean returns false for an absent key, so an unconfigured world is not Vanilla.
		return getConfig().getBoolean("worlds." + w.getName() + ".vanilla");
	}
	
	/**
	 * Blocks a certain command in a world
	 * @param w The world
	 * @param command The command without a slash
	 */
	public void blockCommand(World w, String command) {
		// getStringList returns an empty list for a missing path, so the first block creates the
		// entry. There is no duplicate check; the toggle commands only call this when the name is
		// absent.
		List<String> blocked = getConfig().getStringList("worlds." + w.getName() + ".blockedcommands");
		blocked.add(command);
		getConfig().set("worlds." + w.getName() + ".blockedcommands", blocked);
		// Each change is written to disk straight away.
		saveConfig();
	}
	
	/**
	 * Blocks a certain plugin in a world
	 * @param w The world
	 * @param plugin The plugin name
	 */
	public void blockPlugin(World w, String plugin) {
		List<String> blocked = getConfig().getStringList("worlds." + w.getName() + ".blockedplugins");
		blocked.add(plugin);
		getConfig().set("worlds." + w.getName() + ".blockedplugins", blocked);
		saveConfig();
	}
	
	/**
	 * Unblocks a certain command in a world
	 * @param w The world
	 * @param command The command without a slash
	 */
	public void unblockCommand(World w, String command) {
		List<String> blocked = getConfig().getStringList("worlds." + w.getName() + ".blockedcommands");
		// remove(Object) drops only the first matching entry, compared case-sensitively.
		blocked.remove(command);
		getConfig().set("worlds." + w.getName() + ".blockedcommands", blocked);
		saveConfig();
	}
	
	/**
	 * Unblocks a certain plugin in a world
	 * @param w The world
	 * @param plugin The plugin name
	 */
	public void unblockPlugin(World w, String plugin) {
		List<String> blocked = getConfig().getStringList("worlds." + w.getName() + ".blockedplugins");
		blocked.remove(plugin);
		getConfig().set("worlds." + w.getName() + ".blockedplugins", blocked);
		saveConfig();
	}
	
	/**
	 * Sets whether a world is Vanilla
	 * @param w The world
	 * @param vanilla Whether the world is vanilla
	 */
	public void setVanilla(World w, boolean vanilla) {
		getConfig().set("worlds." + w.getName() + ".vanilla", vanilla);
		saveConfig();
	}
}

package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server: loads the plug-ins on the class path and runs console and player lines. */
public class Server {
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", null);
	
	/** Loads and enables every plug-in whose plugin.yml is on the class path, each in its folder under pluginsFolder. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, String... worldNames) throws Exception {
		Bukkit.setServer(this);
		for (String name : worldNames) worlds.put(name, new World(name));
		Enumeration<URL> files = Server.class.getClassLoader().getResources("plugin.yml");
		while (files.hasMoreElements()) {
			Map<String, Object> description;
			try (InputStream in = files.nextElement().openStream()) {
				description = new Yaml().load(in);
			}
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(name, new File(pluginsFolder, name));
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey(), plugin);
				List<String> labels = new ArrayList<>(List.of(entry.getKey()));
				labels.addAll((List<String>) entry.getValue().getOrDefault("aliases", List.of()));
				for (String label : labels) {
					commands.put(label.toLowerCase(), command);
					commands.put((name + ":" + label).toLowerCase(), command);
				}
			}
			plugin.onEnable();
		}
	}
	
	public World getWorld(String name) {
		return worlds.get(name);
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/** @return the command registered under the name, an alias or "plugin:label", or null */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
	
	/** Runs a command line without its slash: the first word picks the command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		else ((JavaPlugin) command.getPlugin()).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * Runs a typed line: "cmd args" from the console, or "name@world[:perm,perm] /cmd args" from a
	 * player, which fires PlayerCommandPreprocessEvent first.
	 */
	public void handle(String line) throws ReflectiveOperationException {
		String[] parts = line.split(" ", 2);
		int at = parts[0].indexOf('@');
		if (at < 0) {
			dispatch(console, line);
			return;
		}
		String[] place = parts[0].substring(at + 1).split(":", 2);
		String message = parts.length > 1 ? parts[1] : "/";
		Player player = new Player(parts[0].substring(0, at), worlds.get(place[0]), place.length > 1 ? List.of(place[1].split(",")) : List.of());
		if (player.getWorld() == null || !message.startsWith("/")) {
			System.out.println("Unknown world, or no /command: " + line);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) dispatch(player, message.substring(1));
	}
	
	/** Starts with the worlds named in args and the folder "plugins", then runs each line of standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) server.handle(line.trim());
		}
	}
}

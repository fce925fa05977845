/*
 * Formats chat output behind a "[Chocolate]" prefix. The three block notices read templates from
 * the config's messages section, fill in {world}, {cmd} or {plugin}, and show the result in red.
 * The msg method sends literal text in blue, the colour the prefix ends with.
 */
package me.ralderix.chocolate;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class MessageManager {
	static MessageManager instance = new MessageManager();
	SettingsManager settings = SettingsManager.getInstance();
	
	public static MessageManager getInstance() {
		return instance;
	}
	
	public String prefix = ChatColor.WHITE + "[" + ChatColor.GOLD + "Chocolate" + ChatColor.WHITE + "] " + ChatColor.BLUE;
	
	public void msgVanilla(CommandSender s, World w) {
		String msg = settings.getConfig().getString("messages.vanilla").replace("{world}", w.getName());
		s.sendMessage(prefix + ChatColor.RED + msg);
	}
	
	public void msgCommand(CommandSender s, World w, String command) {
		String msg = settings.getConfig().getString("messages.command").replace("{cmd}", command).replace("{world}", w.getName());
		s.sendMessage(prefix + ChatColor.RED + msg);
	}
	
	public void msgPlugin(CommandSender s, World w, String plugin) {
		String msg = settings.getConfig().getString("messages.plugin").replace("{plugin}", plugin).replace("{world}", w.getName());
		s.sendMessage(prefix + ChatColor.RED + msg);
	}
	
	public void msg(CommandSender s, String msg) {
		s.sendMessage(prefix + msg);
	}
}

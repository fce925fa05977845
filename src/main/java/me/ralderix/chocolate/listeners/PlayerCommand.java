/*
 * Checks each command a player types before the server runs it, and cancels a refused command with
 * a notice from the config. Players with chocolate.admin skip every check. In a vanilla world
 * every command is refused. Otherwise the typed name is checked against the world's blocked
 * commands, then the owning plugin against its blocked plugins.
 */
package me.ralderix.chocolate.listeners;

import me.ralderix.chocolate.commands.ChocoCommand;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommand implements Listener, ChocoCommand {
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("chocolate.admin")) return;
		if (settings.isVanilla(p.getWorld())) {
			msgmgr.msgVanilla(p, p.getWorld());
			e.setCancelled(true);
			return;
		}
		// Command name: text after the leading slash up to the first space
		StringBuilder msg = new StringBuilder();
		char[] chars = e.getMessage().toCharArray();
		// Index 1 skips the leading slash, so "/essentials:home bed" gives "essentials:home".
		for (int i=1; i < chars.length; i++) {
			if (chars[i] != ' ') msg.append(chars[i]);
			else break;
		}
		String label = msg.toString();
		// Drops any namespace, so "essentials:home" becomes "home". With no colon, lastIndexOf
		// gives -1 and the whole label is kept.
		String name = label.substring(label.lastIndexOf(':') + 1);
		PluginCommand cmd = Bukkit.getServer().getPluginCommand(label);
		if (isBlocked(p.getWorld(), label) || isBlocked(p.getWorld(), name)
				|| (cmd != null && isBlocked(p.getWorld(), cmd.getName()))) {
			msgmgr.msgCommand(p, p.getWorld(), label);
			e.setCancelled(true);
			return;
		}
		// Commands that no plugin command matches can't be checked against the plugin list.
		if (cmd == null) return;
		else {
			if (settings.isPluginBlocked(p.getWorld(), cmd.getPlugin().getName())) {
				msgmgr.msgPlugin(p, p.getWorld(), cmd.getPlugin().getName());
				e.setCancelled(true);
				return;
			}
		}
	}
	
	/**
	 * Matches case-insensitively, unlike SettingsManager.isCommandBlocked, so a typed "/Home" hits
	 * a stored "home".
	 */
	private boolean isBlocked(World w, String name) {
		for (String blocked : settings.getConfig().getStringList("worlds." + w.getName() + ".blockedcommands")) {
			if (blocked.equalsIgnoreCase(name)) return true;
		}
		return false;
	}
}

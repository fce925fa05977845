/*
 * Flips a world's vanilla flag, which makes the listener refuse every command from players without
 * the admin permission there. A world that is not in the config reads as false, so the first
 * toggle turns the flag on.
 */
package me.ralderix.chocolate.commands;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Vanilla implements ChocoCommand {
	public Vanilla(CommandSender s, World w) {
		if (settings.isVanilla(w)) {
			settings.setVanilla(w, false);
			settings.saveConfig();
			msgmgr.msg(s, w.getName() + " is no longer Vanilla!");
			return;
		}
		if (!settings.isVanilla(w)) {
			settings.setVanilla(w, true);
			settings.saveConfig();
			msgmgr.msg(s, w.getName() + " is now Vanilla!");
			return;
		}
	}
}

/*
 * Toggles a plugin name in a world's blocked list and reports the result. The lookup is an exact,
 * case-sensitive list match, so "Essentials" and "essentials" are separate entries.
 */
package me.ralderix.chocolate.commands;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Plugin implements ChocoCommand{
	public Plugin(CommandSender s, World w, String plugin) {
		if (settings.isPluginBlocked(w, plugin)) {
			settings.unblockPlugin(w, plugin);
			msgmgr.msg(s, plugin + " is no longer blocked in " + w.getName() + "!");
			return;
		}
		if (!settings.isPluginBlocked(w, plugin)) {
			settings.blockPlugin(w, plugin);
			msgmgr.msg(s, plugin + " is now blocked in " + w.getName() + "!");
			return;
		}
	}
}

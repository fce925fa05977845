/*
 * Toggles a command name in a world's blocked list. The name is removed if it is already listed
 * and added if not, and the sender is told the new state. Each settings change saves the config.
 */
package me.ralderix.chocolate.commands;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Command implements ChocoCommand{
	public Command(CommandSender s, World w, String command) {
		if (settings.isCommandBlocked(w, command)) {
			settings.unblockCommand(w, command);
			msgmgr.msg(s, "/" + command + " is no longer blocked in " + w.getName() + "!");
			return;
		}
		if (!settings.isCommandBlocked(w, command)) {
			settings.blockCommand(w, command);
			msgmgr.msg(s, "/" + command + " is now blocked in " + w.getName() + "!");
			return;
		}
	}
}

/*
 * Shares the message and settings singletons as constants, so implementing classes can use them by
 * plain name.
 */
package me.ralderix.chocolate.commands;

import me.ralderix.chocolate.MessageManager;
import me.ralderix.chocolate.SettingsManager;

public interface ChocoCommand {
	MessageManager msgmgr = MessageManager.getInstance();
	SettingsManager settings = SettingsManager.getInstance();
	
}

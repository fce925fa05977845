package org.bukkit.command;

import java.util.List;

/** Stand-in for a command sender: prints each message it gets as "name: text", without colour codes. */
public class CommandSender {
	private final String name;
	private final List<String> permissions;
	
	/** @param permissions the permissions held, or null for every permission */
	public CommandSender(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}
	
	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		System.out.println(name + ": " + message.replaceAll("\u00A7.", ""));
	}
}

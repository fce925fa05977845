package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for a player: a command sender standing in a world. */
public class Player extends CommandSender {
	private final World world;
	
	public Player(String name, World world, List<String> permissions) {
		super(name, permissions);
		this.world = world;
	}
	
	public World getWorld() {
		return world;
	}
}

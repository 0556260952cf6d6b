// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private String name;
	private Location location;
	private boolean op;

	public Player(String name, Location location, boolean op){
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public boolean teleport(Location to){
		location = to;
		System.out.println(name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
		return true;
	}

	/**
	 * Ignores the permission name and answers op, whereas Bukkit checks the named permission.
	 */
	public boolean hasPermission(String permission){
		return op;
	}

	public boolean isOp(){
		return op;
	}
}

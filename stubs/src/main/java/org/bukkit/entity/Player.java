// Stand-in for the Bukkit API: a player with an inventory, levels and exp; an op holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory;
	private boolean op;
	private int level, exp;

	public Player(String name, Location location) {
		super(location, 20);
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Online here means standing in its world's entity list, whereas in Bukkit it means connected
	 * to the server.
	 */
	public boolean isOnline() {
		return getWorld().getEntities().contains(this);
	}

	public void giveExp(int amount) {
		exp += amount;
		System.out.println(name + " gets " + amount + " exp");
	}

	public void giveExpLevels(int amount) {
		level += amount;
		System.out.println(name + " gets " + amount + " levels");
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/** The line that the console's show action prints. */
	public String status() {
		Location loc = getLocation();
		return name + " in " + loc + " facing " + loc.getYaw() + " " + loc.getPitch() + ", level " + level + ", exp "
				+ exp + ", inventory " + inventory;
	}

	@Override
	public String toString() {
		return name;
	}
}

// Stand-in for the Bukkit API: one block of a world, known by its type id.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;
	private int typeId;

	public Block(Location location) {
		this.location = location;
	}

	public boolean setTypeId(int type) {
		typeId = type;
		System.out.println("block at " + location + " set to type id " + typeId);
		return true;
	}
}

// Stand-in for the Bukkit API: anything that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location;

	public Entity(Location location) {
		this.location = location.clone();
		// Being built adds it to its world; in Bukkit, Entity is an interface that worlds spawn.
		location.getWorld().getEntities().add(this);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location loc) {
		getWorld().getEntities().remove(this);
		location = loc.clone();
		getWorld().getEntities().add(this);
		System.out.println(this + " teleported to " + loc + " facing " + loc.getYaw() + " " + loc.getPitch());
		return true;
	}

	public void remove() {
		if (getWorld().getEntities().remove(this)) {
			System.out.println(this + " removed");
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}

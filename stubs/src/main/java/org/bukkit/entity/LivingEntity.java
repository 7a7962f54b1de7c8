// Stand-in for the Bukkit API: an entity with health, which remembers who killed it.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private double health;
	private Player killer;

	public LivingEntity(Location location, double maxHealth) {
		super(location);
		health = maxHealth;
	}

	public double getHealth() {
		return health;
	}

	/** Lowers the health, not below 0, and records the killer once it reaches 0. */
	public void damage(double amount, Player source) {
		health = Math.max(0, health - amount);
		if (health == 0) {
			killer = source;
		}
	}

	public Player getKiller() {
		return killer;
	}
}

// Stand-in for the Bukkit API: something shot by a living entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	private final LivingEntity shooter;

	public Projectile(LivingEntity shooter, Location location) {
		super(location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}

// Stand-in for the Bukkit API: an arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {
	public Arrow(LivingEntity shooter, Location location) {
		super(shooter, location);
	}
}

// Stand-in for the Bukkit API: the ender dragon, with 200 health.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends LivingEntity {
	public EnderDragon(Location location) {
		super(location, 200);
	}
}

// Stand-in for the Bukkit API: the entity types the plugins spawn.
package org.bukkit.entity;

public enum EntityType {
	ENDER_DRAGON
}

// Stand-in for the Bukkit API: the item types the plugins use.
package org.bukkit;

public enum Material {
	TNT, ENDER_PEARL, REDSTONE, WATER_BUCKET, LAVA_BUCKET, BUCKET, DRAGON_EGG
}

// Stand-in for the Bukkit API: a world that keeps its entities and blocks and prints each effect.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	public enum Environment {
		NORMAL, THE_END
	}

	private final String name;
	private final Environment environment;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public List<Player> getPlayers() {
		return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).collect(Collectors.toList());
	}

	public Block getBlockAt(Location loc) {
		return blocks.computeIfAbsent(loc.toString(), k -> new Block(loc));
	}

	/**
	 * Only prints and always returns true, unlike Bukkit, where the explosion happens and false
	 * comes back when it is cancelled.
	 */
	public boolean createExplosion(Location loc, float power) {
		System.out.println("explosion of power " + power + " at " + loc);
		return true;
	}

	public void strikeLightning(Location loc) {
		System.out.println("lightning strikes " + loc);
	}

	public void setWeatherDuration(int duration) {
		System.out.println("weather duration in " + name + " set to " + duration);
	}

	/**
	 * Spawns an EnderDragon whatever type is asked for.
	 */
	public Entity spawnEntity(Location loc, EntityType type) {
		System.out.println(type + " spawned at " + loc);
		return new EnderDragon(loc);
	}

	public void dropItemNaturally(Location loc, ItemStack item) {
		System.out.println(item + " dropped at " + loc);
	}
}

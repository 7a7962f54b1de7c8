/*
 * Applies arrow effects for players: when a player's arrow lands, each effect whose per-player
 * flag is on takes items from the shooter's inventory and acts at the arrow's location. The flags
 * live in static maps that the /ea command in MagicArrows flips and that a login resets. The
 * effects are checked in a fixed order and are not exclusive, so one arrow can set off several,
 * and later checks still run after an earlier one has removed the arrow.
 */
package com.gmail.skyshayde;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;

public class Arrows implements Listener{
	
	private MagicArrows pl;
	/**
	 * MagicArrows passes itself here when it registers this listener.
	 */
	public Arrows(MagicArrows instance) {
		pl = instance;
	}
	
	/**
	 * Flags are keyed by player name. Login sets every flag to false and /ea toggles them.
	 */
	public static HashMap<String, Boolean> tnt = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> death = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> ender = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> thor = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> rain = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> sun = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> players = new HashMap<String, Boolean>();
	
	/**
	 * Resets six flags on each login, so toggles never carry over to a later session; the players
	 * map is not touched here.
	 */
	@EventHandler
		void onPlayerLogin(PlayerLoginEvent event) {
			tnt.put(event.getPlayer().getName(), false);
			ender.put(event.getPlayer().getName(), false);
			death.put(event.getPlayer().getName(), false);
			thor.put(event.getPlayer().getName(), false);
			sun.put(event.getPlayer().getName(), false);	
			rain.put(event.getPlayer().getName(), false);
		}
		@EventHandler
		void onArrowHit(ProjectileHitEvent event) {
			Projectile entity = event.getEntity();
			// Projectiles other than arrows, and arrows whose shooter is not a player, get no
			// effect.
			if (entity instanceof Arrow) {
				Arrow arrow = (Arrow) entity;
				LivingEntity shooter = arrow.getShooter();
				if (shooter instanceof Player) {
					Player player = (Player) shooter;
					// Only the first TNT stack is charged. For example, a stack of 5 drops to 4 and
					// creates a power-5 explosion.
					if (Boolean.TRUE.equals(tnt.get(player.getName())) && player.getInventory().contains(Material.TNT)) {
						// Inside this block the local ItemStack named tnt hides the static map of
						// the same name.
						ItemStack tnt = player.getInventory().getItem(player.getInventory().first(Material.TNT));
						if (tnt.getAmount() > 0) {
							tnt.setAmount(tnt.getAmount() - 1);
							player.getWorld().createExplosion(arrow.getLocation(), 5F);
							arrow.remove();
						}
					}
					// One pearl is taken from the first pearl stack, and the player lands at the
					// arrow with their own pitch and yaw kept, so they keep facing the way they
					// were.
					if (Boolean.TRUE.equals(ender.get(player.getName())) && player.getInventory().contains(Material.ENDER_PEARL)) {
						ItemStack enderpearl = player.getInventory().getItem(player.getInventory().first(Material.ENDER_PEARL));
						if (enderpearl.getAmount() > 0) {
							enderpearl.setAmount(enderpearl.getAmount() - 1);
							Location loc = arrow.getLocation();
							loc.setPitch(player.getLocation().getPitch());
							loc.setYaw(player.getLocation().getYaw());
							player.teleport(loc);
							arrow.remove();
						}
					}
					// contains(REDSTONE, 3) counts all stacks, but only the first stack is
					// charged, and it must hold at least 3. For example, 10 drops to 7.
					if (Boolean.TRUE.equals(thor.get(player.getName())) && player.getInventory().contains(Material.REDSTONE, 3)) {
						ItemStack redstone = player.getInventory().getItem(player.getInventory().first(Material.REDSTONE));
						if (redstone.getAmount() > 2) {
							redstone.setAmount(redstone.getAmount() - 3);
							player.getWorld().strikeLightning(arrow.getLocation());
							arrow.remove();
						}
					}
					// The water bucket becomes an empty bucket before the height checks, so it is
					// spent even when the method returns early. For example, an arrow at y=64 shot
					// by a player at y=70 sets the weather duration, then returns: no water is
					// placed and the sun check never runs.
					if (Boolean.TRUE.equals(rain.get(player.getName())) && player.getInventory().contains(Material.WATER_BUCKET)) {
						ItemStack water = player.getInventory().getItem(player.getInventory().first(Material.WATER_BUCKET));
						water.setType(Material.BUCKET);
						if (arrow.getLocation().getY() < 128) {
							player.getWorld().setWeatherDuration(10000);
							if (arrow.getLocation().getY() < player.getLocation().getY()) {
								return;
							}
						}
						// Reached when the arrow is at y 128 or higher, or is not below the
						// shooter.
						Block block = player.getWorld().getBlockAt(arrow.getLocation());
						// 8 is the block id of water
						block.setTypeId(8);
						arrow.remove();
					}
					// Uses the same pattern as rain, with a lava bucket, and sets the weather
					// duration to 0. No block is placed.
					if (Boolean.TRUE.equals(sun.get(player.getName())) && player.getInventory().contains(Material.LAVA_BUCKET)) {
						ItemStack lava = player.getInventory().getItem(player.getInventory().first(Material.LAVA_BUCKET));
						lava.setType(Material.BUCKET);
						if (arrow.getLocation().getY() < 128) {
							player.getWorld().setWeatherDuration(0);
							if (arrow.getLocation().getY() < player.getLocation().getY()) {
								return;
							}
						}
						arrow.remove();
					}
				}
			}
		}
	}

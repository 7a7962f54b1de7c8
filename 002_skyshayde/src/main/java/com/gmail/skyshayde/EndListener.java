package com.gmail.skyshayde;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.ComplexEntityPart;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.ItemStack;

public class EndListener implements Listener {

	private EnderDragonSMP pl;
	/**
	 * Stays null until the first dragon death, and null counts the same as false when deciding on
	 * a respawn.
	 */
	public static Boolean isdragondead;

	public EndListener(EnderDragonSMP instance) {
		pl = instance;
	}

	public ConfigHandler cfg = new ConfigHandler(this);

	// This handles the dragon revive on reentering the end with 1 player in it.
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent cw) {

		Player player = cw.getPlayer();
		if (pl.getConfig().getBoolean("respawn-dragon")) {
			if (player.getLocation().getWorld().getEnvironment() == World.Environment.THE_END) {
				// A dragon is spawned only when the arriving player is alone in the End.
				if (player.getLocation().getWorld().getPlayers().size() == 1) {
					World world = player.getLocation().getWorld();
					if (Boolean.TRUE.equals(isdragondead)) {
						// Cleared before spawning so that one death yields at most one new dragon,
						// however many players arrive later.
						isdragondead = false;
						Location loc = player.getLocation();
						// The dragon appears 10 blocks above the arriving player.
						loc.add(0, 10, 0);
						world.spawnEntity(loc, EntityType.ENDER_DRAGON);
					}
				}
			}
		}
	}

	/**
	 * Keyed by player name. Each hit adds to the value, and the map is shared by every instance.
	 */
	public static HashMap<String, Integer> xpdivision = new HashMap<String, Integer>();
	/**
	 * Holds each attacker once, in the order of their first hit. Every name here also has an entry
	 * in xpdivision.
	 */
	public static List<String> players = new ArrayList<String>();

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		int xp = 0;
		String playername = null;
		if (event.getEntity() instanceof EnderDragon) {

			// This gets the damage done by a player with a melee type weapon
			if (event.getDamager() instanceof Player) {
				// You need to cast the entity to the type of entity that you expect
				EnderDragon dragon = (EnderDragon) event.getEntity();

				// The hp of the dragon has to be cast to an integer
				// to be able to do some really basic math to find the amount of
				// damage done.

				// Gets the current health of dragon before the attack lands
				// then does the math on it. 

				int currhealth = (int) dragon.getHealth();
				// The dragon's hp before minus the dragon's hp after a hit 
				// tells how much damage was done. 
				int damagedone = Math.min(currhealth, (int) event.getDamage());

				// Multiplies by damage done and a value you set in the config 
				// to find out the total xp.

				int xpperhit = pl.getConfig().getInt("xp-per-hit");
				// For example, 50 damage with xp-per-hit set to 2 adds 100.
				xp = (damagedone * xpperhit);

				// This gets the playername of the player who attacked
				Player player = (Player) event.getDamager();
				playername = player.getName();
				// This puts the playername and the xp in a hashmap.
				xpdivision.put(playername, xpdivision.getOrDefault(playername, 0) + xp);
				if (!players.contains(playername)) {
					players.add(playername);
				}
			}
			// This gets the damage done by an arrow
			if (event.getDamager() instanceof Arrow) {
				xp = 0;
				Player damager;
				Arrow arrow = (Arrow) event.getDamager();
				// Arrows from skeletons, dispensers or other non-players add nothing.
				if (arrow.getShooter() instanceof Player) {
					damager = (Player) arrow.getShooter();
					// This finds who hit the dragon with the arrow 
					// then does the same math to find the amount
					// of damage done.
					EnderDragon dragon = (EnderDragon) event.getEntity();
					int currhealth = (int) dragon.getHealth();
					int damagedone = Math.min(currhealth, (int) event.getDamage());
					// Multiplication to find the Xp
					int xpperhit = pl.getConfig().getInt("xp-per-hit");
					xp = (damagedone * xpperhit);

					// This gets the name of the entity damage player.
					playername = damager.getName();
					// This puts the playername and the xp in a hashmap.
					xpdivision.put(playername, xpdivision.getOrDefault(playername, 0) + xp);
					if (!players.contains(playername)) {
						players.add(playername);
					}
				}
			}
		}
	}


	// This handles the dragon breath attack block destruction 
	// disabling. 
	@EventHandler
	public void stopDragonDamage(EntityExplodeEvent event) {
		boolean disable = pl.getConfig().getBoolean("block-damage-from-dragon");
		if (disable) {
			Entity entity = event.getEntity();
			// Explosions may be reported for a dragon part, so the part is resolved to its parent
			// dragon before the type check.
			if (entity instanceof ComplexEntityPart) {
				entity = ((ComplexEntityPart) entity).getParent();
			}
			if (entity instanceof EnderDragon) {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * HIGH runs after lower priorities, so this cancellation overrides what they decided.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityCreatePortal(EntityCreatePortalEvent ecp) {
		if(pl.getConfig().getBoolean("disable-portal-on-dragon-death")) {
			if (ecp.getEntity() instanceof EnderDragon) {
				ecp.setCancelled(true);
			}
		}
	}

	// This handles what happens when the Dragon dies and what is given to who

	@EventHandler
	public void onEnderDragonDie(EntityDeathEvent e) {
		World world = e.getEntity().getLocation().getWorld();

		Player killer = e.getEntity().getKiller();
		if (e.getEntity() instanceof EnderDragon) {
			isdragondead = true;
			// This handles the end egg drop
			if (pl.getConfig().getBoolean("give-egg-to-killer-on-death") && killer != null) {
				// Bukkit needs Material/ItemStack to be able to make the drop.
				// Adds the Ender egg to the ender killer's inventory.
				killer.getInventory().addItem(new ItemStack(Material.DRAGON_EGG));
			}
			// This handles the xp drop.

			if (pl.getConfig().getBoolean("give-xp-to-killer-on-death") && killer != null) {
				// This block prevents the default dragon xp from dropping.
				e.setDroppedExp(0);
				// Grants the killer his reward.
				killer.giveExpLevels(78);
			}
			// This handles the natural drop of the end egg

			if (pl.getConfig().getBoolean("drop-egg-naturally")) {
				// Gets the location of the dragon death and housing it
				// in a Location.
				Location loc = e.getEntity().getLocation();

				ItemStack item = new ItemStack(Material.DRAGON_EGG, 1);
				world.dropItemNaturally(loc, item);
			}
			int count;
			String player = null;

			// This gives an egg to the player who did the most damage. It runs before the xp
			// division, which zeroes the stored values.
			if (pl.getConfig().getBoolean("give-egg-to-player-who-did-most-damage-on-death")) {
				int list = players.size();
				count = 0;
				int maxvalue = 0;
				while (list > count) {// List is all the players that attacked
					// This finds the xp in a player's damage done 
					// and returns the player
					String playername = players.get(count);
					int dmg = xpdivision.get(playername);
					if (dmg > maxvalue) {
						maxvalue = dmg;
						player = playername;
					}
					count++;
				}
				// This gives the egg to the player, by casting their
				// player name to a player.
				Player p = Bukkit.getServer().getPlayer(player);
				if (p != null && p.isOnline()) {
					p.getInventory().addItem(new ItemStack(Material.DRAGON_EGG));
				}
			}
			// This distributes the XP between all the players. 
			if (pl.getConfig().getBoolean("divide-xp-between-all-players-who-hit-the-dragon")) {
				int list = players.size();
				count = 0;
				while (list > count) {// List is all the players that attacked
					// This finds the xp in a player's damage done 
					// and returns the player
					String playername = players.get(count);
					// The name always has an entry, because names enter the list only after an xp
					// put.
					int xp = xpdivision.get(playername);
					// This returns the player to 0 xp to prevent any xp from
					// carrying over.
					xpdivision.put(playername, 0);
					// This gives the xp back to the player, by casting their
					// player name to a player.
					Player p = Bukkit.getServer().getPlayer(playername);
					if (p != null) {
						p.giveExp(xp);
					}
					count++;
				}
			}
			// This handles the money deposited into the players' accounts.
			if (pl.getConfig().getBoolean("monetary-reward-on-dragon-death")) {
				if (EnderDragonSMP.isVaultEnabled) {

					// Exactly one of these two branches runs, and either return ends the handler.
					if (!pl.getConfig().getBoolean("divide-reward")) {
						if (killer != null) {
							EnderDragonSMP.econ.depositPlayer(killer.getName(), pl.getConfig().getInt("default-reward"));
						}
						players.clear();
						xpdivision.clear();
						return;
					}
					if (pl.getConfig().getBoolean("divide-reward")) {
						divideReward();
						players.clear();
						xpdivision.clear();
						return;
					}
				}
			}
			// The next dragon's fight starts with no attackers.
			players.clear();
			xpdivision.clear();

		}
	}



	// This snippet divides the end cash reward along the people who attacked
	// the dragon

	public void divideReward() {
		int list = players.size();
		int count = 0;
		while (list > count) {// List is all the players that attacked
			Double amount = (double) pl.getConfig().getInt("default-reward") / players.size();
			// Takes what a player would have gotten and divides it based on
			// the size of the list.
			EnderDragonSMP.econ.depositPlayer(players.get(count), amount);
			count++;

		}
	}
}

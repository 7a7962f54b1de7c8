// Stand-in for a Bukkit server: loads the plugins on the class path, then runs one console line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.ComplexEntityPart;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	public Server() throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		// Each new server replaces the static handle, whereas Bukkit's setServer refuses to
		// redefine one.
		Bukkit.server = this;
		worlds.put("world", new World("world", World.Environment.NORMAL));
		World end = new World("world_the_end", World.Environment.THE_END);
		worlds.put(end.getName(), end);
		new EnderDragon(new Location(end, 0, 80, 0));
		pluginManager.loadPlugins(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.console(line);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Player getPlayer(String name) {
		// Only an exact name is found here, whereas Bukkit's getPlayer also accepts a unique
		// prefix of an online player's name.
		return players.get(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to console] " + message);
	}

	@Override
	public boolean isOp() {
		return true;
	}

	/** Runs the console lines and returns what they printed, for tests. */
	public String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String line : lines) {
				console(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Runs one console line; a line that can't be run prints one error line. */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words.length > 1 && words[1].startsWith("/")) {
				command(words[0].equals("console") ? this : player(words[0]), words);
				return;
			}
			switch (words[0]) {
			case "join":
				join(words[1], world(words.length > 2 ? words[2] : "world"));
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "give":
				player(words[1]).getInventory()
						.addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
				break;
			case "shoot":
				Player shooter = player(words[1]);
				Location at = new Location(shooter.getWorld(), Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				pluginManager.callEvent(new ProjectileHitEvent(new Arrow(shooter, at)));
				break;
			case "goto":
				Player player = player(words[1]);
				player.teleport(new Location(world(words[2]), 0, 64, 0));
				// This is fired even when the world stays the same, whereas Bukkit fires it only
				// on a real change of world.
				pluginManager.callEvent(new PlayerChangedWorldEvent(player));
				break;
			case "hit":
				Player attacker = player(words[1]);
				EnderDragon dragon = dragon(attacker.getWorld());
				hit(attacker, dragon, Double.parseDouble(words[2]),
						words.length > 3 ? new Arrow(attacker, attacker.getLocation()) : attacker);
				break;
			case "explode":
				EnderDragon exploder = dragon(world("world_the_end"));
				Entity entity = words.length > 1 ? new ComplexEntityPart(exploder) : exploder;
				EntityExplodeEvent explosion = new EntityExplodeEvent(entity);
				pluginManager.callEvent(explosion);
				System.out.println("explosion by " + entity + (explosion.isCancelled() ? " breaks no blocks" : " destroys blocks"));
				break;
			case "show":
				System.out.println(player(words[1]).status());
				break;
			default:
				System.out.println("error: unknown action " + words[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("error: " + e.getMessage());
		}
	}

	private Player player(String name) {
		return find(players, name, "player");
	}

	private World world(String name) {
		return find(worlds, name, "world");
	}

	private static <T> T find(Map<String, T> map, String name, String kind) {
		T found = map.get(name);
		if (found == null) {
			throw new IllegalArgumentException("unknown " + kind + " " + name);
		}
		return found;
	}

	private EnderDragon dragon(World world) {
		return (EnderDragon) world.getEntities().stream().filter(e -> e instanceof EnderDragon).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no dragon in " + world.getName()));
	}

	private void join(String name, World world) {
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.put(name, player);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		System.out.println(name + " joined " + world.getName());
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		System.out.println("error: unknown command /" + label);
	}

	/** The damage event, then the health drops; at 0 the dragon dies and creates its portal. */
	private void hit(Player attacker, EnderDragon dragon, double damage, Entity damager) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, dragon, damage);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		// Applies the damage as typed, whereas Bukkit applies whatever damage the handlers left on
		// the event.
		dragon.damage(damage, attacker);
		System.out.println("dragon health " + dragon.getHealth());
		if (dragon.getHealth() == 0) {
			EntityDeathEvent death = new EntityDeathEvent(dragon, 12000);
			pluginManager.callEvent(death);
			System.out.println("dragon died, dropping " + death.getDroppedExp() + " xp");
			dragon.remove();
			EntityCreatePortalEvent portal = new EntityCreatePortalEvent(dragon);
			pluginManager.callEvent(portal);
			System.out.println(portal.isCancelled() ? "no portal is created" : "a portal is created");
		}
	}
}

/*
 * Tests the ender dragon plugin through the stub server, which loads it while being constructed.
 * Each test writes a config.yml, starts a Server and drives it with console lines. Damage times
 * xp-per-hit is stored per attacker in EndListener.xpdivision, and rewards are paid when the
 * dragon dies.
 */
package com.gmail.skyshayde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.Before;
import org.junit.Test;

public class EnderDragonSMPTest {
	private static final File CONFIG = new File("plugins/EnderDragonSMP/config.yml");

	@Before
	public void clear() {
		// EndListener keeps its state in static fields and the config stays on disk. Without this
		// reset, one test's hits and settings would leak into the next.
		EndListener.players.clear();
		EndListener.xpdivision.clear();
		EndListener.isdragondead = null;
		CONFIG.delete();
	}

	/** Starts the server over a config.yml that holds these keys; the others keep their defaults. */
	private static Server start(String config) throws Exception {
		// The file is written before new Server(), since the plugins load and read their config
		// inside its constructor.
		CONFIG.getParentFile().mkdirs();
		Files.writeString(CONFIG.toPath(), config);
		return new Server();
	}

	@Test
	public void startWritesTheDefaultConfigAndHooksTheEconomy() throws Exception {
		Server server = new Server();
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()),
				Files.readString(CONFIG.toPath()));
		assertTrue(EnderDragonSMP.isVaultEnabled);
		assertSame(server.getServicesManager().getRegistration(Economy.class).getProvider(), EnderDragonSMP.econ);
	}

	@Test
	public void edreloadRulesOnlyAfterItRuns() throws Exception {
		Server server = start("xp-per-hit: 1\n");
		server.run("join alice world_the_end", "hit alice 50", "hit alice 10");
		assertEquals(Map.of("alice", 60), EndListener.xpdivision);
		Files.writeString(CONFIG.toPath(), "xp-per-hit: 3\n");
		// alice is not op, so her /edreload is refused and her hit still adds 10 x 1. Only the
		// console's reload brings in 3, adding 30 to reach 100.
		server.run("alice /edreload", "hit alice 10");
		assertEquals(Map.of("alice", 70), EndListener.xpdivision);
		server.run("console /edreload", "hit alice 10");
		assertEquals(Map.of("alice", 100), EndListener.xpdivision);
	}

	@Test
	public void eddebugListsEachAttackerWithTheStoredXp() throws Exception {
		Server server = start("xp-per-hit: 2\n");
		// At 2 xp each, 50 by hand and 30 by arrow store 100 and 60. The regex drops everything up
		// to the dragon's health line, 200 - 80 = 120.
		assertEquals("[to alice] \u00a77Will now print debug info.  \n[to alice] \u00a77alice - 100\n"
				+ "[to alice] \u00a77bob - 60\n", server.run("join alice world_the_end",
						"join bob world_the_end", "op alice", "hit alice 50", "hit bob 30 arrow", "alice /eddebug")
						.replaceAll("(?s).*health 120.0\n", ""));
	}

	@Test
	public void handAndPlayerArrowHitsAddTheirDamageTimesXpPerHit() throws Exception {
		Server server = start("xp-per-hit: 2\n");
		server.run("join alice world_the_end", "join bob world_the_end", "hit alice 50", "hit bob 30 arrow");
		// The dragon made in the Server constructor is the end's first entity, ahead of both
		// players. The arrow below has no shooter, so its 5 damage must add nothing.
		EnderDragon dragon = (EnderDragon) server.getPlayer("bob").getWorld().getEntities().get(0);
		Arrow stray = new Arrow(null, dragon.getLocation());
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(stray, dragon, 5));
		assertEquals(Map.of("alice", 100, "bob", 60), EndListener.xpdivision);
	}

	@Test
	public void deathGivesEachRewardThatIsOn() throws Exception {
		Server server = start("give-xp-to-killer-on-death: true\ndrop-egg-naturally: true\n"
				+ "give-egg-to-player-who-did-most-damage-on-death: true\n");
		server.run("join alice world_the_end", "join bob world_the_end", "hit bob 50");
		// alice lands the killing 150 of 200. She is handed an egg twice around the dropped one,
		// plus 78 levels and 1000. Each attacker's exp equals their damage, and the death's 12000
		// xp is set to 0.
		assertEquals("dragon health 0.0\nalice receives DRAGON_EGG x1\nalice gets 78 levels\n"
				+ "DRAGON_EGG x1 dropped at world_the_end 0.0 80.0 0.0\nalice receives DRAGON_EGG x1\nbob gets 50 exp\n"
				+ "alice gets 150 exp\ndeposited 1000.0 to alice, balance 1000.0\ndragon died, dropping 0 xp\n"
				+ "EnderDragon removed\na portal is created\n", server.run("hit alice 150"));
		// carol never joined, so the death must pass her by. bob's exp going from 50 to 60 shows
		// his new 10 is paid even with no killer, and the attacker list ends empty.
		EndListener.players.add("carol");
		EndListener.xpdivision.put("carol", 99);
		EnderDragon dragon = new EnderDragon(server.getPlayer("bob").getLocation());
		server.run("hit bob 10");
		server.getPluginManager().callEvent(new EntityDeathEvent(dragon, 12000));
		assertTrue(server.run("show bob").contains("exp 60") && EndListener.players.isEmpty());
	}

	@Test
	public void dividedRewardAndMostDamageEggFromArrowHits() throws Exception {
		for (String divideXp : new String[] { "true", "false" }) {
			clear();
			Server server = start("divide-xp-between-all-players-who-hit-the-dragon: " + divideXp + "\n"
					+ "give-egg-to-killer-on-death: false\ndivide-reward: true\n"
					+ "give-egg-to-player-who-did-most-damage-on-death: true\n");
			// alice's arrows total 70 and bob's 130, and bob kills. The reward is split 500 and
			// 500, bob alone gets an egg, and exp is paid per damage only when dividing xp is on.
			String out = server.run("join alice world_the_end", "join bob world_the_end", "hit alice 50 arrow",
					"hit bob 30 arrow", "hit alice 20 arrow", "hit bob 100 arrow");
			assertTrue(out, out.contains("deposited 500.0 to alice, balance 500.0\ndeposited 500.0 to bob"));
			// The regex deletes every line that lacks DRAGON_EGG.
			assertEquals("bob receives DRAGON_EGG x1\n", out.replaceAll("(?m)^(?!.*DRAGON_EGG).*\n", ""));
			assertEquals(divideXp.equals("true"), out.contains("alice gets 70 exp\nbob gets 130 exp\n"));
		}
	}

	@Test
	public void respawnsOnceAfterEachDeathForALonePlayerUnlessEdspawnRan() throws Exception {
		String out = start("respawn-dragon: true\n").run("join alice world_the_end", "hit alice 200", "goto alice world",
				"goto alice world_the_end", "goto alice world", "goto alice world_the_end", "hit alice 200",
				"console /edspawn", "goto alice world", "goto alice world_the_end");
		// A string split into n+1 pieces holds n matches. So there are two deaths but only one
		// respawn, across three returns to the end and the /edspawn.
		assertEquals(1, out.split("ENDER_DRAGON spawned at world_the_end 0.0 74.0 0.0").length - 1);
		assertEquals(2, out.split("dragon died").length - 1);
	}

	@Test
	public void dragonExplosionsAndPortalAreCancelledWhenSet() throws Exception {
		String out = start("block-damage-from-dragon: false\n").run("join alice world_the_end", "explode", "hit alice 200");
		// With block-damage-from-dragon false the explosion destroys blocks. Set true, it is
		// cancelled for the dragon and its body part alike, and disable-portal-on-dragon-death
		// cancels the portal.
		assertTrue(out.contains("explosion by EnderDragon destroys blocks") && out.contains("a portal is created"));
		out = start("block-damage-from-dragon: true\ndisable-portal-on-dragon-death: true\n")
				.run("join alice world_the_end", "explode", "explode part", "hit alice 200");
		assertTrue(out, out.contains("explosion by EnderDragon breaks no blocks\n"
				+ "explosion by ComplexEntityPart breaks no blocks\n") && out.contains("no portal is created"));
	}
}

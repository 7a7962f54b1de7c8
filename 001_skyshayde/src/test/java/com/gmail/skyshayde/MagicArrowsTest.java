/*
 * Tests the /ea command through the stub server. Each test builds a fresh Server, feeds it console
 * lines with run and compares all the printed text. Effects are toggled per player and fire when
 * that player's arrow lands.
 */
package com.gmail.skyshayde;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MagicArrowsTest {
	@Test
	public void eaTogglesAnEffectForPlayersWithPermission() throws Exception {
		Server server = new Server();
		String out = server.run("join bob", "bob /ea tnt", "console /ea tnt", "op bob", "bob /ea", "bob /ea tnt",
				"bob /ea tnt", "bob /ea sun extra");
		// Usage is sent to bob before he is op, to the console although it counts as op, and for
		// /ea with no effect. The extra word after sun is ignored.
		assertEquals("bob joined world\n[to bob] /ea <tnt|ender|lightning|rain|sun>\n"
				+ "[to console] /ea <tnt|ender|lightning|rain|sun>\n[to bob] /ea <tnt|ender|lightning|rain|sun>\n"
				+ "[to bob] \u00a79Exploding Arrows enabled.  \n[to bob] \u00a79Exploding Arrows disabled.  \n"
				+ "[to bob] \u00a79Sun Arrows enabled.  \n", out);
		// The toggles sit in the static Arrows.tnt, which outlasts any one server, so it is
		// emptied here. The shot then prints nothing, and /ea tnt enables again.
		Arrows.tnt.clear();
		assertEquals("[to bob] \u00a79Exploding Arrows enabled.  \n", server.run("shoot bob 1 2 3", "bob /ea tnt"));
	}

	@Test
	public void eachEffectSpendsItsItemsWhenTheArrowLands() throws Exception {
		Server server = new Server();
		server.run("join bob", "op bob", "bob /ea tnt", "bob /ea ender", "bob /ea lightning", "bob /ea rain",
				"bob /ea sun", "give bob tnt 5", "give bob ender_pearl 3", "give bob redstone 10",
				"give bob water_bucket 1", "give bob lava_bucket 1");
		Player bob = server.getPlayer("bob");
		Location facing = bob.getLocation();
		// The facing shows that the ender teleport keeps bob's yaw and pitch rather than taking
		// the arrow's.
		facing.setYaw(90);
		facing.setPitch(30);
		bob.teleport(facing);
		// One landing costs one TNT, one pearl and three redstone, and both buckets come back
		// empty.
		assertEquals("explosion of power 5.0 at world 10.0 70.0 5.0\nArrow removed\n"
				+ "bob teleported to world 10.0 70.0 5.0 facing 90.0 30.0\nlightning strikes world 10.0 70.0 5.0\n"
				+ "weather duration in world set to 10000\nblock at world 10.0 70.0 5.0 set to type id 8\n"
				+ "weather duration in world set to 0\n"
				+ "bob in world 10.0 70.0 5.0 facing 90.0 30.0, level 0, exp 0, "
				+ "inventory [TNT x4, ENDER_PEARL x2, REDSTONE x7, BUCKET x1, BUCKET x1]\n",
				server.run("shoot bob 10 70 5", "show bob"));
	}

	@Test
	public void lastItemsArePaidAndRainBelowThePlayerOnlyChangesTheWeather() throws Exception {
		Server server = new Server();
		server.run("join bob", "op bob", "bob /ea tnt", "bob /ea ender", "bob /ea lightning", "bob /ea rain",
				"bob /ea sun", "give bob tnt 1", "give bob redstone 3",
				"give bob redstone 5", "give bob water_bucket 1", "give bob lava_bucket 1");
		// Here there is one TNT, redstone in two stacks and no pearl. The last TNT explodes, no
		// teleport happens and lightning takes the whole 3-stack. Rain at y 20, below bob's 64,
		// sets the weather and spends the water bucket but sets no block.
		assertEquals("explosion of power 5.0 at world 10.0 20.0 5.0\nArrow removed\nlightning strikes world 10.0 20.0 5.0\n"
				+ "weather duration in world set to 10000\nbob in world 0.0 64.0 0.0 facing 0.0 0.0, level 0, exp 0, "
				+ "inventory [REDSTONE x5, BUCKET x1, LAVA_BUCKET x1]\n",
				server.run("shoot bob 10 20 5", "show bob"));
	}
}

/*
 * Tests the exploding-arrows toggle through the stub server. A player who is not op and the
 * console get no reply, an op toggles it with /ea, and each landing arrow spends one TNT for a
 * power-5 explosion.
 */
package com.gmail.skyshayde;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.junit.Test;

public class ExplodingArrowsTest {
	@Test
	public void eaTogglesExplodingArrowsThatSpendOneTnt() throws Exception {
		String out = new Server().run("join bob", "bob /ea", "console /ea", "give bob tnt 3", "shoot bob 1 2 3", "op bob",
				"bob /ea", "shoot bob 1 2 3", "show bob", "bob /ea", "shoot bob 1 2 3");
		assertEquals("bob joined world\nbob receives TNT x3\n[to bob] ExplodingArrows enabled.  \n"
				+ "explosion of power 5.0 at world 1.0 2.0 3.0\nArrow removed\n"
				+ "bob in world 0.0 64.0 0.0 facing 0.0 0.0, level 0, exp 0, inventory [TNT x2]\n"
				+ "[to bob] ExplodingArrows disabled.  \n", out);
	}

	@Test
	public void arrowLandsAsUsualWithoutTntAndTheLastTntExplodes() throws Exception {
		// The shot without TNT prints nothing. The single TNT given afterwards is spent, leaving
		// the inventory empty.
		String out = new Server().run("join bob", "op bob", "bob /ea", "shoot bob 1 2 3", "give bob tnt 1",
				"shoot bob 1 2 3", "show bob");
		assertEquals("bob joined world\n[to bob] ExplodingArrows enabled.  \nbob receives TNT x1\n"
				+ "explosion of power 5.0 at world 1.0 2.0 3.0\nArrow removed\n"
				+ "bob in world 0.0 64.0 0.0 facing 0.0 0.0, level 0, exp 0, inventory []\n", out);
	}
}

// Stand-in for Vault's economy: a balance kept per player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public void depositPlayer(String playerName, double amount) {
		double balance = balances.merge(playerName, amount, Double::sum);
		System.out.println("deposited " + amount + " to " + playerName + ", balance " + balance);
	}
}

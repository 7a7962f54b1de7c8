// Stand-in for the Bukkit API: a player's inventory, its stacks in slot order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final String owner;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public boolean contains(Material material) {
		return first(material) >= 0;
	}

	/** True when the stacks of the material hold at least amount items together. */
	public boolean contains(Material material, int amount) {
		return items.stream().filter(i -> i.getType() == material).mapToInt(ItemStack::getAmount).sum() >= amount;
	}

	/** The slot of the first stack of the material, or -1; emptied stacks leave their slots first. */
	public int first(Material material) {
		items.removeIf(item -> item.getAmount() < 1);
		for (int slot = 0; slot < items.size(); slot++) {
			if (items.get(slot).getType() == material) {
				return slot;
			}
		}
		return -1;
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void addItem(ItemStack item) {
		items.add(item);
		System.out.println(owner + " receives " + item);
	}

	@Override
	public String toString() {
		items.removeIf(item -> item.getAmount() < 1);
		return items.toString();
	}
}

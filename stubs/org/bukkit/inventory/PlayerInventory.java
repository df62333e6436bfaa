// Stand-in for the Bukkit API: a player's items and helmet; an AIR helmet empties the slot.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	private final List<ItemStack> items = new ArrayList<ItemStack>();
	private ItemStack helmet;

	public void addItem(ItemStack item) {
		items.add(item);
	}

	public List<ItemStack> getItems() {
		return items;
	}

	public void remove(Material type) {
		items.removeIf(item -> item.getType() == type);
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		// Null throws here; Bukkit clears the slot.
		this.helmet = helmet.getType() == Material.AIR ? null : helmet;
	}

	@Override
	public String toString() {
		return "helmet=" + helmet + " items=" + items;
	}
}

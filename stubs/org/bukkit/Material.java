// Stand-in for the Bukkit API: the materials CustomGamemode uses.
package org.bukkit;

public enum Material {
	TNT, AIR, STONE
}

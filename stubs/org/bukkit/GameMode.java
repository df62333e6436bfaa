// Stand-in for the Bukkit API: the game modes CustomGamemode sets.
package org.bukkit;

public enum GameMode {
	/**
	 * Only two modes, unlike Bukkit.
	 */
	SURVIVAL, ADVENTURE
}

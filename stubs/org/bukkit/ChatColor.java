// Stand-in for the Bukkit API: the chat colours CustomGamemode uses, as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four colours, unlike Bukkit's full set.
	 */
	BLUE('9'), GOLD('6'), RED('c'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

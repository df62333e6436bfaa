// Stand-in for the Bukkit API: the potion effects CustomGamemode gives.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY, WATER_BREATHING, REGENERATION, INCREASE_DAMAGE, SPEED
}

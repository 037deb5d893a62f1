package org.bukkit.entity;

/*
 * Stand-in for the Bukkit entity types in use
 */
public enum EntityType {
	ARMOR_STAND, CREEPER, DROPPED_ITEM, ENDER_CRYSTAL, FALLING_BLOCK, FIREBALL, FIREWORK, GIANT, ITEM_FRAME,
	PLAYER, PRIMED_TNT, SLIME, SMALL_FIREBALL, ZOMBIE
}

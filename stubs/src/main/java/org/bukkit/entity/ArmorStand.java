package org.bukkit.entity;

import org.bukkit.Location;

/*
 * Stand-in for an armor stand
 */
public class ArmorStand extends LivingEntity {
	
	public ArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
	}
}

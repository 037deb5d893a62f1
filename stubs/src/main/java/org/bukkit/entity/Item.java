package org.bukkit.entity;

import org.bukkit.Location;

/*
 * Stand-in for a dropped item
 */
public class Item extends Entity {
	
	public Item(Location location) {
		super(EntityType.DROPPED_ITEM, location);
	}
}

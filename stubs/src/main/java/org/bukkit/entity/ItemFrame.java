package org.bukkit.entity;

import org.bukkit.Location;

/*
 * Stand-in for an item frame
 */
public class ItemFrame extends Entity {
	
	public ItemFrame(Location location) {
		super(EntityType.ITEM_FRAME, location);
	}
}

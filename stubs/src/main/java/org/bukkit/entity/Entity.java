package org.bukkit.entity;

import org.bukkit.Location;

/*
 * Stand-in for a Bukkit entity, put into its world when created
 */
public class Entity {
	
	private final EntityType type;
	private final Location location;
	
	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		location.getWorld().getEntities().add(this);
	}
	
	public EntityType getType() {
		return type;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public void remove() {
		location.getWorld().getEntities().remove(this);
	}
}

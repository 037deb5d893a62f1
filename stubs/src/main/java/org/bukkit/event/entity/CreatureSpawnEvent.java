package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;

/*
 * Stand-in for the Bukkit event of a creature spawning
 */
public class CreatureSpawnEvent extends Cancellable {
	
	private final EntityType type;
	private final SpawnReason reason;
	
	public CreatureSpawnEvent(EntityType type, SpawnReason reason) {
		this.type = type;
		this.reason = reason;
	}
	
	public EntityType getEntityType() {
		return type;
	}
	
	public SpawnReason getSpawnReason() {
		return reason;
	}
	
	/**
	 * Only a few of Bukkit's spawn reasons exist here.
	 */
	public enum SpawnReason {
		COMMAND, NATURAL, REINFORCEMENTS, SLIME_SPLIT, SPAWNER, VILLAGE_INVASION
	}
}

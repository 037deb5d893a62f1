package com.belvofen.antilag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/*
 * Collects entities to remove and hands them to a callback; meant to run on the main thread
 */
public class EntityRemoveCheck implements Runnable {
	
	private Random ran = new Random();
	/**
	 * Copied in the constructor, so later changes to the caller's collection do not affect the
	 * scan.
	 */
	private ArrayList<Entity> ents = new ArrayList<>();
	private ArrayList<Entity> toRemove = new ArrayList<>();
	/**
	 * Chunks already thinned, so each crowded chunk is sampled only once per run.
	 */
	private ArrayList<Chunk> managed = new ArrayList<>();
	private Callback callback;
	private boolean strict;
				
	public EntityRemoveCheck(Collection<Entity> entities, Callback callback, boolean strict) {
		this.callback = callback;
		this.strict = strict;
		this.ents.addAll(entities);
	}
	
	@Override
	public void run() {
		for (Entity e : ents) {
			if (e instanceof Player || e instanceof ArmorStand)
				continue;
			if (e instanceof Item)
				toRemove.add(e);
			// In a non-strict run, dropped items and every other non-living entity stop here.
			if (e instanceof ItemFrame || !strict && !(e instanceof LivingEntity)) //only living entities are checked further unless strict
				continue;
			//Creating a list of entities within the chunk
			//if the chunk contains too many entities, then some of them are randomly marked for removal
			if (managed.contains(e.getLocation().getChunk()))
				continue;
			try {
				// Any exception from reading the chunk is swallowed and the entity goes on to the
				// strict checks.
				if (e.getLocation().getChunk().getEntities().length > 30) {
				for (Entity chunkE : e.getLocation().getChunk().getEntities()) {
					// With n entities, each one is marked with chance (n-26)/n; at 40 entities
					// about 14 of 40.
					if (ran.nextInt(e.getLocation().getChunk().getEntities().length) > 25) {
						if (chunkE instanceof Player)
							continue;
						// The same entity can be added more than once, e.g. an item here and again
						// above.
						toRemove.add(chunkE);
					}
				}
				managed.add(e.getLocation().getChunk());
				continue;
				}
			} catch (Exception ex){}
			// Non-strict runs stop here.
			if (!strict)
				continue;
			//Only if strict: also remove these entity types
			if (e.getType().equals(EntityType.PRIMED_TNT))
				toRemove.add(e);
			if (e.getType().equals(EntityType.CREEPER))
				toRemove.add(e);
			if (e.getType().equals(EntityType.SMALL_FIREBALL))
				toRemove.add(e);
			if (e.getType().equals(EntityType.FIREBALL))
				toRemove.add(e);
			if (e.getType().equals(EntityType.FALLING_BLOCK))
				toRemove.add(e);
			if (e.getType().equals(EntityType.GIANT))
				toRemove.add(e);
			if (e.getType().equals(EntityType.SLIME))
				toRemove.add(e);
			if (e.getType().equals(EntityType.FIREWORK))
				toRemove.add(e);
		}
		//Hand the collected entities to the callback
		callback.callback(toRemove);
	}
	
	public static interface Callback {
		void callback(Collection<Entity> entities);
	}
}

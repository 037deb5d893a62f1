package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Entity;

/*
 * Stand-in for a Minecraft world: a name and its live entity list
 */
public class World {
	
	private final String name;
	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	
	public World(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the live list, unlike Bukkit, which returns a new list.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
}

package org.bukkit;

import org.bukkit.entity.Entity;

/*
 * Stand-in for a Bukkit chunk: a 16x16 column of a world
 */
public class Chunk {
	
	private final World world;
	private final int x;
	private final int z;
	
	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
	
	public Entity[] getEntities() {
		return world.getEntities().stream().filter(e -> equals(e.getLocation().getChunk())).toArray(Entity[]::new);
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof Chunk && ((Chunk) o).world == world && ((Chunk) o).x == x && ((Chunk) o).z == z;
	}
}

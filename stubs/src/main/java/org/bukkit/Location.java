package org.bukkit;

/*
 * Stand-in for a Bukkit location: a world and an x/z block position
 */
public class Location {
	
	private final World world;
	private final int x;
	private final int z;
	
	/**
	 * Whole x and z only; Bukkit's Location takes double x, y and z.
	 */
	public Location(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
	
	public World getWorld() {
		return world;
	}
	
	public Chunk getChunk() {
		return new Chunk(world, x >> 4, z >> 4);
	}
}

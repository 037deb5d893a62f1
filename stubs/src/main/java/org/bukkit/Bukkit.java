package org.bukkit;

/*
 * Stand-in for the Bukkit API's static access to the server
 */
public class Bukkit {
	
	/**
	 * Each new Server replaces this, unlike Bukkit, where the server can be set only once.
	 */
	static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static World getWorld(String name) {
		return server.getWorlds().stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
	}
}

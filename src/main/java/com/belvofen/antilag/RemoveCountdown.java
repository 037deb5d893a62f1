/*
 * Broadcasts a countdown message on each run, and once the counter reaches zero announces the end,
 * removes the held entities and cancels itself.
 */
package com.belvofen.antilag;

import java.util.Collection;

import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class RemoveCountdown extends BukkitRunnable {
	
	private final AntiLag plugin;
	private int counter;
	private Collection<Entity> entities;
	
	/**
	 * entities are removed only when the countdown ends, after about counter+1 runs at one run per
	 * second.
	 */
	public RemoveCountdown(AntiLag plugin, int counter, Collection<Entity> entities) {
	    this.plugin = plugin;
	    this.entities = entities;
	    if (counter < 1) {
	    	// Zero or negative counts are rejected, while 1 is accepted.
	    	throw new IllegalArgumentException("counter must be greater than 1");
	    }
	    this.counter = counter;
	}

	public void run() {
	    if (counter <= 0) {
	        plugin.getServer().broadcastMessage(plugin.prefix + plugin.getConfig().getString("countdown_over"));
	        for (Entity e : entities) {
	        	e.remove();
	        }
	        // Stopping the timer here makes the removal happen only once.
	        cancel();
	        return;
	    }
	    // The post-decrement shows the value before it drops, so a counter of 3 shows 3, 2, then
	    // 1, and removal happens on the fourth run.
	    plugin.getServer().broadcastMessage(plugin.prefix + plugin.getConfig().getString("countdown_message").replace("{time}", ""+counter--));
	}
	
}

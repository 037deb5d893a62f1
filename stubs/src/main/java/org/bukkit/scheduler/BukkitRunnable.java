package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * Stand-in for Bukkit's self-scheduling task
 */
public abstract class BukkitRunnable implements Runnable {
	
	/**
	 * Gives back no task, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}
	
	public void cancel() {
		Bukkit.getServer().getScheduler().cancel(this);
	}
}

package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

/*
 * Stand-in for Bukkit's scheduler; async tasks run on threads of their own
 */
public class BukkitScheduler {
	
	// Each task's next tick and period
	private final Map<Runnable, long[]> tasks = new ConcurrentHashMap<>();
	private volatile long tick;
	
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		tasks.put(run, new long[] {tick + delay, period});
	}
	
	public void runTask(JavaPlugin plugin, Runnable run) {
		scheduleSyncRepeatingTask(plugin, run, 0, 0);
	}
	
	public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable run, long delay, long period) {
		// Each run starts a new thread here, whereas Bukkit reuses pooled worker threads.
		scheduleSyncRepeatingTask(plugin, () -> new Thread(run).start(), delay, period);
	}
	
	void cancel(Runnable run) {
		tasks.remove(run);
	}
	
	public void tick() {
		tasks.forEach((run, task) -> {
			if (task[0] > tick)
				return;
			if (task[1] > 0)
				task[0] += task[1];
			else
				tasks.remove(run);
			run.run();
		});
		tick++;
	}
}

package org.bukkit.event;

/*
 * Stand-in for a Bukkit event that can be cancelled
 */
public abstract class Cancellable {
	
	private boolean cancelled;
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

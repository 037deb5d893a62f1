package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/*
 * Stand-in for Bukkit's plugin manager
 */
public class PluginManager {
	
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	
	public void registerEvents(Listener listener, Object plugin) {
		listeners.add(listener);
	}
	
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				// Handlers run in reflection order here, with none of Bukkit's priority or
				// ignoreCancelled handling.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					m.invoke(l, event);
			}
		}
	}
}

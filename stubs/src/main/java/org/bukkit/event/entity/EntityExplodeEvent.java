package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;

/*
 * Stand-in for the Bukkit event of an explosion
 */
public class EntityExplodeEvent extends Cancellable {
}

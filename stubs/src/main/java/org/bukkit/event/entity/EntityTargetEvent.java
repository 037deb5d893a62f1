package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;

/*
 * Stand-in for the Bukkit event of a mob choosing a target
 */
public class EntityTargetEvent extends Cancellable {
}

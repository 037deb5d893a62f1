package org.bukkit.event.player;

import org.bukkit.event.Cancellable;

/*
 * Stand-in for the Bukkit event of a player dropping an item
 */
public class PlayerDropItemEvent extends Cancellable {
}

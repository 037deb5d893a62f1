package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/*
 * Stand-in for a player, keeping its messages and tab-list footer
 */
public class Player extends LivingEntity implements CommandSender {
	
	public final List<String> messages = new CopyOnWriteArrayList<>();
	private volatile String footer;
	
	public Player(Location location) {
		super(EntityType.PLAYER, location);
	}
	
	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}
	
	/**
	 * The header is dropped here, whereas Bukkit shows both the header and the footer.
	 */
	public void setPlayerListHeaderFooter(String header, String footer) {
		this.footer = footer;
	}
	
	public String getPlayerListFooter() {
		return footer;
	}
}

/*
 * Turns & colour codes in the header and footer into section-sign codes once, when the object is
 * built, and then hands both to one player's tab list on each sendTabsPacket call.
 */
package com.belvofen.antilag.nms;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/*
 * A player's tab-list header and footer, written with & colour codes
 */
public class TabPacket {
	
	private String header;
	private String footer;
	
	public TabPacket(String header, String footer) {
		this.header = ChatColor.translateAlternateColorCodes('&', header);
		this.footer = ChatColor.translateAlternateColorCodes('&', footer);
	}
	
	public void sendTabsPacket(Player player) {
		player.setPlayerListHeaderFooter(header, footer);
	}
}

package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/*
 * Stand-in for a Bukkit plugin's base class
 */
public class JavaPlugin {
	
	private Server server;
	private FileConfiguration config;
	
	public void init(Server server, File dataFolder) {
		this.server = server;
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}
	
	public void onEnable() {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
	
	public Server getServer() {
		return server;
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	/**
	 * A failed write throws here, whereas Bukkit's saveConfig logs the failure.
	 */
	public void saveConfig() {
		getConfig().save();
	}
}

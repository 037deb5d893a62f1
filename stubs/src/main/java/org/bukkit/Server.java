package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/*
 * Stand-in for a Minecraft server (not the game) that loads the plug-in named in plugin.yml
 */
public class Server {
	
	public final CommandSender console = m -> System.out.println(ChatColor.stripColor(m));
	private final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"), new World("world_the_end"));
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;
	
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}
	
	public List<World> getWorlds() {
		return worlds;
	}
	
	public List<Player> getOnlinePlayers() {
		return players;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	/**
	 * Returns nothing here, whereas Bukkit's broadcastMessage returns how many recipients got the
	 * message.
	 */
	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player p : players) {
			p.sendMessage(message);
		}
	}
	
	/**
	 * Returns nothing and ignores the result of onCommand, whereas Bukkit's dispatchCommand
	 * returns false when no command is found.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0]))
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		else
			sender.sendMessage("Unknown command");
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("server"));
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server.scheduler::tick, 0, 50, TimeUnit.MILLISECONDS);
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			server.dispatchCommand(server.console, line);
		}
		System.exit(0);
	}
}

package com.belvofen.antilag;

import com.belvofen.antilag.nms.TabPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiLag extends JavaPlugin implements Listener {

	public String prefix = ChatColor.translateAlternateColorCodes('&', "&6[AntiLag] &r>&6 ");
	private AntiLag instance;
	
	@Override
	public void onEnable() {
		// Kept so the anonymous runnables and callbacks below can pass the plugin to the
		// scheduler, where a bare "this" would name the runnable.
		instance = this;
		//New config setup
		createConfig();
		//Register object to use events
		getServer().getPluginManager().registerEvents(this, this);
		//Start TPS tracking every tick after a 5 second delay
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new TPS(), 100, 1);
		//Create tasks for Entity Cleansing && TPS updating
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			// Runs on the main thread every countdown_cycle ticks, as does the scan it schedules.
			public void run() {
				//Getting all entities in the configured worlds
				List<Entity> ents = new ArrayList<>();
				for (String s : getConfig().getStringList("worlds")) {
					World w = Bukkit.getWorld(s);
					// A configured world name that is not loaded is skipped, not an error.
					if (w != null)
						ents.addAll(w.getEntities());
				}
				// Non-strict scan: only dropped items and crowded chunks are collected, not the
				// strict-only entity types.
				getServer().getScheduler().runTask(instance, new EntityRemoveCheck(ents, new EntityRemoveCheck.Callback() {
					public void callback(Collection<Entity> ents) {
						//Callback for EntityRemoveCheck: count down, then remove the collected entities
						new RemoveCountdown(instance, getConfig().getInt("countdown"), ents).runTaskTimer(instance, 10, 20);
					}
				}, false));
			}
		}, getConfig().getInt("countdown_cycle"), getConfig().getInt("countdown_cycle"));
			
			// Refreshes every online player's tab footer once a second (20 ticks), showing TPS
			// truncated to an integer, e.g. 19.7 shows as 19.
			getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable() {
		
			public void run() {
				getServer().getOnlinePlayers().forEach(p -> {
					new TabPacket("", "&6TPS:&f " + (int) TPS.getTPS()).sendTabsPacket(p);
				});
			}
		}, 0, 20);
	}
	
	/**
	 * Defaults are added only for missing keys, so values already in the config file are kept; the
	 * world list defaults to every world loaded at enable time.
	 */
	private void createConfig() {
		getConfig().options().copyDefaults(true);
		if (!getConfig().contains("worlds")) {
			List<String> strs = new ArrayList<>();
			for (World w : getServer().getWorlds()) {
				strs.add(w.getName());
			}
			getConfig().addDefault("worlds", strs);
		}
		if (!getConfig().contains("countdown"))
			getConfig().addDefault("countdown", 10);
		if (!getConfig().contains("countdown_message"))
			getConfig().addDefault("countdown_message", "All dropped items will be removed in {time} seconds");
		if (!getConfig().contains("countdown_over"))
			getConfig().addDefault("countdown_over", "Removing...");
		if (!getConfig().contains("countdown_cycle"))
			getConfig().addDefault("countdown_cycle", 1000);
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Strict scan across every loaded world, ignoring the "worlds" setting; entities are
		// removed at once, with no countdown.
		if (cmd.getName().equals("antilag")) {
			sender.sendMessage(prefix + "Well, if you're sure...");
			List<Entity> ents = new ArrayList<>();
			for (World w : Bukkit.getServer().getWorlds()) {
				ents.addAll(w.getEntities());
			}
			//Schedule instant cleansing of entities on the main thread
			Bukkit.getServer().getScheduler().runTask(this, new EntityRemoveCheck(ents, new EntityRemoveCheck.Callback() {
				public void callback(Collection<Entity> ents) {
					for (Entity e : ents) {
						e.remove();
					}
				}
			}, true));
			return true;
		}
		return false;
	}
	
	/* CANCELLING PLAYER DROP EVENT
	 * Stops players from dropping items while the server is lagging
	 */
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		//Removing their ability to drop items while tps are below 10
		if (TPS.getTPS() < 10)
			e.setCancelled(true);
	}
	
	/* ENTITY MOB CREATION DENIER
	 * Stopping natural and spawner mobs from spawning when TPS is low; ender crystals from other sources are always blocked
	 */
	
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		//Reviewing some spawning reasons and managing them if players are affecting TPS
		if (!e.getSpawnReason().equals(SpawnReason.NATURAL) && !e.getSpawnReason().equals(SpawnReason.SPAWNER) &&
				!e.getSpawnReason().equals(SpawnReason.REINFORCEMENTS) && !e.getSpawnReason().equals(SpawnReason.VILLAGE_INVASION) &&
				!e.getSpawnReason().equals(SpawnReason.SLIME_SPLIT)) {
			// Only ender crystals are blocked among the other spawn reasons; everything else is
			// allowed whatever the TPS.
			if (e.getEntityType().equals(EntityType.ENDER_CRYSTAL)) {
				e.setCancelled(true);
			}
			return;
		}
		// Reached only for natural, spawner, reinforcement, village invasion and slime split
		// spawns.
		if (TPS.getTPS() < 14)
			e.setCancelled(true);
	}
	
	/* EXPLOSION DENIER
	 * Cancels explosions while TPS is low
	 */
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		if (TPS.getTPS() < 13)
			e.setCancelled(true);
	}
	
	/* PLAYER CONNECT CHECKER
	 * Refuses logins while TPS is very low
	 */
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		// The lowest threshold of all the handlers; between 7 and 15 TPS, mob targeting, spawns
		// and explosions are cut back before logins are refused.
		if (TPS.getTPS() < 7) {
			e.disallow(Result.KICK_FULL, "Please try again later");
		}
	}
	
	/* MOB TARGETING BLOCKER
	 * Stops mobs from targeting while TPS is low
	 */
	
	@EventHandler
	public void onEntityTarget(EntityTargetEvent e) {
		if (TPS.getTPS() < 15)
			e.setCancelled(true);
	}
}

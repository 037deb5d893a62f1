/*
 * Runs the AntiLag plug-in end to end on the stub server. Each test writes a config.yml under a
 * temporary folder, starts a Server that loads and enables the plug-in, and puts one player in the
 * first world. Time moves only when tick advances the scheduler. The sleep between ticks lets code
 * that times ticks by the wall clock see real gaps. The tests check the defaults written back to
 * the config, the timed item clean-up, the antilag command, the tab footer and the events
 * cancelled as TPS falls.
 */
package com.belvofen.antilag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiLagTest {
	
	String prefix = "§6[AntiLag] §r>§6 ";
	@TempDir
	Path dir;
	Server server;
	World world;
	Player player;
	
	Path start(String config) throws Exception {
		Path file = dir.resolve("plugins/AntiLag/config.yml");
		Files.createDirectories(file.getParent());
		Files.write(file, config.getBytes());
		// Building the Server enables the plug-in at once, so the config file has to be written
		// before this line.
		server = new Server(dir.toFile());
		world = server.getWorlds().get(0);
		player = new Player(at(world));
		server.getOnlinePlayers().add(player);
		return file;
	}
	
	/**
	 * Each pass runs one scheduler tick and then sleeps. For example, tick(21, 85) spaces 21 ticks
	 * about 85 ms apart, which is slower than the 50 ms a tick takes at 20 TPS.
	 */
	void tick(int ticks, long millis) throws Exception {
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
			Thread.sleep(millis);
		}
	}
	
	Location at(World w) {
		return new Location(w, 0, 0);
	}
	
	/**
	 * The stub Entity.remove takes an entity out of its world's list, so an entity counts as alive
	 * for as long as that list holds it.
	 */
	boolean alive(Entity e) {
		return e.getLocation().getWorld().getEntities().contains(e);
	}
	
	@Test
	void enableWritesDefaultsAndKeepsValues() throws Exception {
		// Only countdown_cycle comes from the file, and its value 5 is kept. The other keys are
		// added after it as defaults.
		assertEquals("countdown_cycle: 5\nworlds: [world, world_nether, world_the_end]\ncountdown: 10\ncountdown_message: All "
				+ "dropped items will be removed in {time} seconds\ncountdown_over: Removing...\n",
				new String(Files.readAllBytes(start("countdown_cycle: 5"))));
	}
	
	@Test
	void cleanUpCountsDownThenRemovesItemsAndThinsCrowdedChunks() throws Exception {
		// No world is named missing, so Bukkit.getWorld gives null for that name, and the clean-up
		// is still expected to run.
		start("countdown_cycle: 100\ncountdown: 2\nworlds: [world, missing]");
		Location far = new Location(world, 50, 0);
		Entity item = new Item(far);
		Entity tnt = new Entity(EntityType.PRIMED_TNT, far);
		Entity other = new Item(at(server.getWorlds().get(1)));
		// The first world now holds 43 entities: the item, the TNT, the player and 40 zombies in
		// chunk 0,0. With the item gone 42 remain, so the size check below needs at least one
		// zombie thinned out as well.
		for (int i = 0; i < 40; i++) {
			new LivingEntity(EntityType.ZOMBIE, at(world));
		}
		tick(180, 3);
		assertEquals("[" + prefix + "All dropped items will be removed in 2 seconds, " + prefix
				+ "All dropped items will be removed in 1 seconds, " + prefix + "Removing...]", player.messages.toString());
		assertTrue(!alive(item) && alive(tnt) && alive(other) && alive(player) && world.getEntities().size() < 42);
		assertThrows(IllegalArgumentException.class, () -> new RemoveCountdown(null, 0, null));
	}
	
	@Test
	void commandRemovesStrictTypesInEveryWorldAtOnce() throws Exception {
		start("worlds: []");
		World nether = server.getWorlds().get(1);
		Thread main = Thread.currentThread();
		// This TNT checks that remove is called on the test thread, which is the thread that calls
		// tick. The stub runs async tasks on new threads, so the command has to do its removal
		// directly or in a sync task.
		Entity tnt = new Entity(EntityType.PRIMED_TNT, at(nether)) {
			public void remove() {
				assertEquals(main, Thread.currentThread());
				super.remove();
			}
		};
		Entity creeper = new LivingEntity(EntityType.CREEPER, at(world));
		Entity zombie = new LivingEntity(EntityType.ZOMBIE, at(nether));
		Entity stand = new ArmorStand(at(world));
		Entity frame = new ItemFrame(at(world));
		server.dispatchCommand(player, "antilag");
		tick(1, 0);
		assertEquals("[" + prefix + "Well, if you're sure...]", player.messages.toString());
		// Only the TNT and the creeper are removed, in both worlds, even though the config lists
		// no worlds.
		assertTrue(!alive(tnt) && !alive(creeper) && alive(zombie) && alive(stand) && alive(frame));
	}
	
	@Test
	void tabFooterShowsTps() throws Exception {
		start("");
		tick(20, 10);
		assertEquals("§6TPS:§f 20", player.getPlayerListFooter());
	}
	
	/**
	 * Fires six cancellable events in array order and then a login. It returns one C or - per
	 * event, then the login result and the kick message. For example, "CCC--C ALLOWED " means the
	 * target, natural spawn and explode events were cancelled.
	 */
	String guards() throws Exception {
		PlayerLoginEvent login = new PlayerLoginEvent();
		String cancelled = "";
		for (Cancellable e : new Cancellable[] {new EntityTargetEvent(), new CreatureSpawnEvent(EntityType.ZOMBIE, SpawnReason.NATURAL),
				new EntityExplodeEvent(), new PlayerDropItemEvent(), new CreatureSpawnEvent(EntityType.ZOMBIE, SpawnReason.COMMAND),
				new CreatureSpawnEvent(EntityType.ENDER_CRYSTAL, SpawnReason.COMMAND)}) {
			server.getPluginManager().callEvent(e);
			cancelled += e.isCancelled() ? "C" : "-";
		}
		server.getPluginManager().callEvent(login);
		return cancelled + " " + login.getResult() + " " + login.getKickMessage();
	}
	
	@Test
	void lowTpsCancelsByLevel() throws Exception {
		start("");
		tick(121, 0);
		assertEquals("-----C ALLOWED ", guards());
		// Once 21 ticks 85 ms apart fill the 21-slot window, TPS.getTPS gives about 20e9 / (20 ×
		// 85e6 ns), or 11.8. The later run at 170 ms gives about 5.9.
		tick(21, 85);
		assertEquals("CCC--C ALLOWED ", guards());
		tick(21, 170);
		assertEquals("CCCC-C KICK_FULL Please try again later", guards());
	}
}

/*
 * Drives the plugin through Server as a player would, by dispatching lines such as "Steve /ghost
 * Alex" and then checking the Player objects and everything printed. Each test gets a fresh server
 * with Steve opped and Alex not, and System.out is redirected into a buffer so messages can be
 * searched. The ghost, god and tnt tests each toggle a mode on and back off, first for the typing
 * player and then for a named one, with assertMode checking game mode, flight, item pickup and the
 * exact effect list every time.
 */
package com.ZenreMex.Customgm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomGamemodeTest {

	/**
	 * Collects every line sent to players or the console, since Server and Player print both to
	 * System.out; the tests search it with contains.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;
	private Player steve;
	private Player alex;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(console, true));
		server = new Server("Steve", "Alex");
		// Only Steve is opped, and Player.hasPermission returns just the op flag, so Alex's
		// commands are refused.
		server.dispatch("op Steve");
		steve = server.getPlayer("Steve");
		alex = server.getPlayer("Alex");
	}

	@Test
	void isEnabledAndDisabledFromPluginYml() throws Exception {
		final List<String> log = new ArrayList<String>();
		// The plugin's enable and disable messages are expected on the "Minecraft" logger, in that
		// order.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// A server with no players enables the plugin in its constructor; shutdown then disables
		// it.
		new Server().shutdown();
		assertEquals(Arrays.asList("CustomGamemode version 1.0 has been enabled!", "CustomGamemode has been disabled!"), log);
	}

	@Test
	void ghostTogglesTheTypingAndANamedPlayer() {
		for(String line : new String[] {"Steve /ghost", "Steve /ghost Alex"}){
			Player player = line.endsWith("Alex") ? alex : steve;
			server.dispatch(line);
			assertMode(player, GameMode.ADVENTURE, false, PotionEffectType.INVISIBILITY);
			server.dispatch(line);
			assertMode(player, GameMode.SURVIVAL, true);
		}
		// Both players are back in survival here, so this shows Steve can toggle Alex while in
		// ghost mode himself; the expected text has no space before the name.
		server.dispatch("Steve /ghost");
		server.dispatch("Steve /ghost Alex");
		assertMode(alex, GameMode.ADVENTURE, false, PotionEffectType.INVISIBILITY);
		assertTrue(console.toString().contains("Toggled Ghost mode forAlex"));
		// Server prints "Usage" whenever onCommand returns false, so its absence means every ghost
		// command was handled.
		assertFalse(console.toString().contains("Usage"));
	}

	@Test
	void godTogglesTheTypingAndANamedPlayer() {
		for(String line : new String[] {"Steve /god", "Steve /god Alex"}){
			Player player = line.endsWith("Alex") ? alex : steve;
			server.dispatch(line);
			assertMode(player, GameMode.ADVENTURE, true, PotionEffectType.WATER_BREATHING, PotionEffectType.REGENERATION, PotionEffectType.INCREASE_DAMAGE);
			assertEquals(3, player.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
			server.dispatch(line);
			assertMode(player, GameMode.SURVIVAL, true);
		}
	}

	@Test
	void tntTogglesTheTypingAndANamedPlayer() {
		for(String line : new String[] {"Steve /tnt", "Steve /tnt Alex"}){
			Player player = line.endsWith("Alex") ? alex : steve;
			// Stone goes in first, so the TNT stack lands at index 1, and after toggling off only
			// the stone must remain.
			player.getInventory().addItem(new ItemStack(Material.STONE));
			server.dispatch(line);
			assertMode(player, GameMode.ADVENTURE, false, PotionEffectType.SPEED);
			assertEquals(Material.TNT, player.getInventory().getHelmet().getType());
			ItemStack tnt = player.getInventory().getItems().get(1);
			assertEquals(576, tnt.getAmount());
			assertEquals("\u00a7cTNT", tnt.getItemMeta().getDisplayName());
			server.dispatch(line);
			assertMode(player, GameMode.SURVIVAL, true);
			assertNull(player.getInventory().getHelmet());
			assertEquals("[1 STONE]", player.getInventory().getItems().toString());
		}
	}

	@Test
	void healmeHealsAHurtPlayerInGodMode() {
		// God mode comes first because /healme refuses a player who is not in a custom mode.
		server.dispatch("Steve /god");
		steve.setHealth(5);
		steve.setFoodLevel(3);
		steve.setFireTicks(100);
		server.dispatch("Steve /healme");
		assertEquals(20, steve.getHealth());
		assertEquals(20, steve.getFoodLevel());
		assertEquals(0, steve.getFireTicks());
		assertTrue(console.toString().contains("You have been healed."));
	}

	@Test
	void mistakesChangeNothingAndAreAnswered() {
		// An unknown target, a non-op sender and the console each fail without changing either
		// player's mode.
		server.dispatch("Steve /ghost Nobody");
		server.dispatch("Alex /god");
		server.dispatch("console /ghost Steve");
		assertMode(steve, GameMode.SURVIVAL, true);
		assertMode(alex, GameMode.SURVIVAL, true);
		// This puts Alex, not Steve, in god mode, so Steve's plain /healme is refused; "to me"
		// gives two arguments, which is too many.
		server.dispatch("Steve /god Alex");
		server.dispatch("Steve /healme");
		server.dispatch("Steve /healme to me");
		server.dispatch("Alex /healme");
		String said = console.toString();
		assertTrue(said.contains("You need to be in a Custom Gamemode to use this command!"));
		assertTrue(said.contains("Too many arguments! Use: /heal!"));
		assertTrue(said.contains("You do not have the correct permissions!"));
		assertTrue(said.contains("Only players can use this command!"));
		// Steve is still in survival after all the failures, so one /ghost turns ghost on rather
		// than off.
		server.dispatch("Steve /ghost");
		assertMode(steve, GameMode.ADVENTURE, false, PotionEffectType.INVISIBILITY);
	}

	private void assertMode(Player player, GameMode mode, boolean canPickupItems, PotionEffectType... effects) {
		assertEquals(mode, player.getGameMode());
		assertEquals(mode == GameMode.ADVENTURE, player.isFlying());
		assertEquals(mode == GameMode.ADVENTURE, player.getAllowFlight());
		assertEquals(canPickupItems, player.getCanPickupItems());
		List<PotionEffectType> types = new ArrayList<PotionEffectType>();
		for(PotionEffect effect : player.getActivePotionEffects()){
			types.add(effect.getType());
		}
		// Effects are compared in the order the player holds them, which is the order they were
		// added; with no effects given, none may remain.
		assertEquals(Arrays.asList(effects), types);
	}
}

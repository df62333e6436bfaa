/*
 * Lets a player toggle ghost, god or TNT modes on themselves or on one named player, and lets
 * players in god mode heal themselves. onCommand picks a branch by command name, checks a
 * permission, then branches on the argument count: none means the sender, one means a target
 * looked up by name. wasOn flips the player's name in that mode's set, and the sets are the real
 * per-player record of who is in each mode. Turning a mode off always returns the player to
 * survival and undoes that mode's effects, flight and pickup setting.
 */
package com.ZenreMex.Customgm;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The server makes one instance of this class, so every field below is shared by all players and
 * all command calls.
 */
public class CustomGamemode extends JavaPlugin {

	/**
	 * Writes to the logger named "Minecraft", the server's shared logger, not the plugin's own
	 * getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static CustomGamemode plugin;

	@Override
	public void onDisable() {
		// onDisable only logs, so the mode sets live only in memory and are not written anywhere
		// by this class.
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been disabled!");

	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " has been enabled!");
		
		

	}
	
	/**
	 * These flags are single values for the whole server, not per player; each toggle overwrites
	 * one with the state it just applied, so it reflects only the most recent toggle.
	 */
	public boolean isGhost = false;
	public boolean isGod = false;
	public boolean isTnt = false;
	/**
	 * Entries are player names from getName(), so membership follows the name string rather than
	 * the Player object.
	 */
	public Set<String> ghosts = new HashSet<String>();
	public Set<String> gods = new HashSet<String>();
	public Set<String> tnts = new HashSet<String>();

	//Flips the player's entry in the mode's set and tells whether the mode was on before
	private boolean wasOn(Set<String> players, Player player){
		// Trace: if the name is absent, add returns true, the && short-circuits, the result is
		// false and the name is now present. If it is present, add returns false, remove returns
		// true, the result is true and the name is now gone. Swapping add and remove would break
		// this.
		return !players.add(player.getName()) && players.remove(player.getName());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The cast below needs a Player, so console and other senders stop here. Returning true
		// keeps Bukkit from printing the usage text.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Command names are compared case-insensitively, and each command has its own if. Without
		// the permission, ghost, god and tnt do nothing and send no message.
		if(cmd.getName().equalsIgnoreCase("ghost")){
			if(player.hasPermission("CustomGamemode.Ghost")){
				
				//This runs when the player types the command with no player name
				if(args.length == 0){
					// Here the flag means "was already on"; each branch then overwrites it with
					// the state being applied.
					isGhost = wasOn(ghosts, player);
					if(!isGhost){					
						isGhost = true;
						player.setGameMode(GameMode.ADVENTURE);
						// At 20 ticks per second, 720000 ticks is 36000 seconds, or 10 hours;
						// amplifier 0 is level I.
						player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,720000,0));
						player.setAllowFlight(true);
						player.setFlying(true);
						player.setCanPickupItems(false);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Ghost!");
	
					}
					else if(isGhost){
						isGhost = false;						
						// Turning off always sets survival, whatever game mode the player had
						// before turning the mode on.
						player.setGameMode(GameMode.SURVIVAL);
						player.removePotionEffect(PotionEffectType.INVISIBILITY);
						player.setAllowFlight(false);
						player.setFlying(false);
						player.setCanPickupItems(true);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
					}				
				}
				//This runs when the player types in the command with a target player name
				if(args.length == 1){	
					// Looks up the player named in the first argument; a null result means no such
					// player was found.
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null){
						// Returning false makes Bukkit show the command's usage message.
						return false;
					}
					// Only the target's membership is flipped; the sender's own modes stay as they
					// were.
					isGhost = wasOn(ghosts, targetPlayer);
					if(!isGhost){					
						isGhost = true;
						targetPlayer.setGameMode(GameMode.ADVENTURE);
						// The target gets 1000000 ticks, about 13.9 hours, longer than the 720000
						// ticks used for the sender.
						targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,1000000,0));
						targetPlayer.setAllowFlight(true);
						targetPlayer.setFlying(true);
						targetPlayer.setCanPickupItems(false);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Ghost!");
						player.sendMessage(ChatColor.GOLD + "Toggled Ghost mode for" + targetPlayer.getName());
					}
					else if(isGhost){
						isGhost = false;						
						targetPlayer.setGameMode(GameMode.SURVIVAL);
						targetPlayer.removePotionEffect(PotionEffectType.INVISIBILITY);
						targetPlayer.setAllowFlight(false);
						targetPlayer.setFlying(false);
						targetPlayer.setCanPickupItems(true);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
						player.sendMessage(ChatColor.GOLD + "Toggled Ghost mode for" + targetPlayer.getName());
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("god")){
			if(player.hasPermission("CustomGamemode.God")){
				
				//This runs when the player types the command with no player name
				if(args.length == 0){
					isGod = wasOn(gods, player);
					if(!isGod){					
						isGod = true;
						player.setGameMode(GameMode.ADVENTURE);
						player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,720000,0));
						// Amplifier 3 is Regeneration IV; all three god effects last 720000 ticks,
						// 10 hours.
						player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,720000,3));
						player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,720000,0));
						player.setAllowFlight(true);
						player.setFlying(true);
						// Unlike ghost, god keeps item pickup on, so the matching true in the off
						// branch changes nothing.
						player.setCanPickupItems(true);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to God!");
	
					}
					else if(isGod){
						isGod = false;						
						player.setGameMode(GameMode.SURVIVAL);
						// removePotionEffect clears the whole effect of each type, including one
						// the player got from somewhere else.
						player.removePotionEffect(PotionEffectType.WATER_BREATHING);
						player.removePotionEffect(PotionEffectType.REGENERATION);
						player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
						player.setAllowFlight(false);
						player.setFlying(false);
						player.setCanPickupItems(true);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
					}				
				}
				//This runs when the player types in the command with a target player name
				if(args.length == 1){	
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null){
						return false;
					}
					isGod = wasOn(gods, targetPlayer);
					if(!isGod){					
						isGod = true;
						targetPlayer.setGameMode(GameMode.ADVENTURE);
						targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,720000,0));
						targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,720000,3));
						targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,720000,0));
						targetPlayer.setAllowFlight(true);
						targetPlayer.setFlying(true);
						targetPlayer.setCanPickupItems(true);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to God!");
						player.sendMessage(ChatColor.GOLD + "Toggled God mode for" + targetPlayer.getName());
					}
					else if(isGod){
						isGod = false;						
						targetPlayer.setGameMode(GameMode.SURVIVAL);
						targetPlayer.removePotionEffect(PotionEffectType.WATER_BREATHING);
						targetPlayer.removePotionEffect(PotionEffectType.REGENERATION);
						targetPlayer.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
						targetPlayer.setAllowFlight(false);
						targetPlayer.setFlying(false);
						targetPlayer.setCanPickupItems(true);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
						player.sendMessage(ChatColor.GOLD + "Toggled God mode for" + targetPlayer.getName());
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("tnt")){
			if(player.hasPermission("CustomGamemode.Tnt")){
				
				//This runs when the player types the command with no player name
				if(args.length == 0){
					isTnt = wasOn(tnts, player);
					if(!isTnt){					
						isTnt = true;
						player.setGameMode(GameMode.ADVENTURE);
						// The helmet slot gets one TNT block, replacing any helmet already worn.
						player.getInventory().setHelmet(new ItemStack(Material.TNT));
						player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,1000000,0));
						player.setAllowFlight(true);
						player.setFlying(true);
						player.setCanPickupItems(false);
						// 576 is nine stacks of 64, all given the red display name "TNT".
						ItemStack tnt = new ItemStack(Material.TNT, 576);
						ItemMeta tntMeta = tnt.getItemMeta();
						tntMeta.setDisplayName(ChatColor.RED + "TNT");
						tnt.setItemMeta(tntMeta);
						player.getInventory().addItem(tnt);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to TNT!");
					}
					else if(isTnt){
						isTnt = false;						
						player.setGameMode(GameMode.SURVIVAL);
						// remove(Material.TNT) matches by material, not by name, so TNT the player
						// held before the mode is taken too. The helmet is cleared separately by
						// setting it to AIR.
						player.getInventory().remove(Material.TNT);
						player.getInventory().setHelmet(new ItemStack(Material.AIR));
						player.removePotionEffect(PotionEffectType.SPEED);
						player.setAllowFlight(false);
						player.setFlying(false);
						player.setCanPickupItems(true);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
					}				
				}
				//This runs when the player types in the command with a target player name
				if(args.length == 1){	
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null){
						return false;
					}
					isTnt = wasOn(tnts, targetPlayer);
					if(!isTnt){					
						isTnt = true;
						targetPlayer.setGameMode(GameMode.ADVENTURE);
						// Here the items are added before the helmet is set, the reverse of the
						// self branch; the end state is the same.
						ItemStack tnt = new ItemStack(Material.TNT, 576);
						ItemMeta tntMeta = tnt.getItemMeta();
						tntMeta.setDisplayName(ChatColor.RED + "TNT");
						tnt.setItemMeta(tntMeta);
						targetPlayer.getInventory().addItem(tnt);
						targetPlayer.getInventory().setHelmet(new ItemStack(Material.TNT));
						targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,1000000,0));
						targetPlayer.setAllowFlight(true);
						targetPlayer.setFlying(true);
						targetPlayer.setCanPickupItems(false);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to TNT!");
						player.sendMessage(ChatColor.GOLD + "Toggled TNT mode for" + targetPlayer.getName());
					}
					else if(isTnt){
						isTnt = false;						
						targetPlayer.setGameMode(GameMode.SURVIVAL);
						targetPlayer.getInventory().remove(Material.TNT);
						targetPlayer.getInventory().setHelmet(new ItemStack(Material.AIR));
						targetPlayer.removePotionEffect(PotionEffectType.SPEED);
						targetPlayer.setAllowFlight(false);
						targetPlayer.setFlying(false);
						targetPlayer.setCanPickupItems(true);
						targetPlayer.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "Your gamemode has been updated to Survival!");
						player.sendMessage(ChatColor.GOLD + "Toggled TNT mode for" + targetPlayer.getName());
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("healme")){
			if(player.hasPermission("CustomGamemode.Heal")){
				if(args.length == 0){
					// Only god membership is checked, so players in ghost or TNT mode get the
					// refusal message.
					if(gods.contains(player.getName())){
						// 20 health is the default full 10 hearts; fire ticks of 0 put out
						// burning, and food 20 is a full bar.
						player.setHealth(20);
						player.setFireTicks(0);
						player.setFoodLevel(20);
						player.sendMessage(ChatColor.BLUE + "[Custom Gamemode]" + ChatColor.GOLD + "You have been healed.");
					}else{
						player.sendMessage(ChatColor.DARK_RED + "You need to be in a Custom Gamemode to use this command!");
					}
				}
				// Exactly one argument matches neither check, so nothing is sent.
				if(args.length > 1){
					player.sendMessage(ChatColor.DARK_RED + "Too many arguments! Use: /heal!");
				}
					
			}else{
				// Unlike the mode commands, healme tells the player when the permission is
				// missing.
				player.sendMessage(ChatColor.DARK_RED + "You do not have the correct permissions!");
			}
		}
		
		// Every path except an unknown target name ends here with true, so Bukkit never prints
		// usage for them.
		return true;
	}	
}

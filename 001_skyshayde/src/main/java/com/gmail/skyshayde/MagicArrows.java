/*
 * Plugin entry point: enabling it registers the Arrows listener, and the /ea command flips that
 * listener's static per-player effect flags. A player with ea.shoot gives one effect name, and its
 * flag flips and a message confirms the new state. Console senders are only logged.
 */
package com.gmail.skyshayde;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicArrows extends JavaPlugin implements Listener {

	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Arrows(this), this);
		if(getServer().getPluginManager().isPluginEnabled("Spout")) {
			Boolean SpoutEnabled = true;
		}
	}
	
	/**
	 * Returning false makes Bukkit show the command's usage text. That happens here for a missing
	 * permission, no arguments, or a console sender.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (cmd.getName().equalsIgnoreCase("ea")) {
			if (sender instanceof Player) {
				if(!sender.hasPermission("ea.shoot")) {
					return false;
				} else {
				Player player = (Player) sender;
				String playername = player.getName();
					if (args.length == 0) {
						return false;
					}
					// Only tnt and ender require exactly one argument. The lightning, rain and sun
					// checks below run for any argument count, so "/ea rain x" toggles rain while
					// "/ea tnt x" changes nothing.
					if  (args.length == 1) {
						if (args[0].equalsIgnoreCase("tnt")) {
							// A missing entry counts as off, so the first toggle turns the effect
							// on.
							if(Boolean.TRUE.equals(Arrows.tnt.get(playername))) {
								Arrows.tnt.put(playername, false);
								player.sendMessage(ChatColor.BLUE + "Exploding Arrows disabled.  ");
							} else {
								player.sendMessage(ChatColor.BLUE + "Exploding Arrows enabled.  ");
								Arrows.tnt.put(playername, true);
							}
						}
							if (args[0].equalsIgnoreCase("ender")) {
								if(Boolean.TRUE.equals(Arrows.ender.get(playername))) {
									Arrows.ender.put(playername, false);
									player.sendMessage(ChatColor.BLUE + "Ender Arrows disabled.  ");
								} else {
									player.sendMessage(ChatColor.BLUE + "Ender Arrows enabled.  ");
									Arrows.ender.put(playername, true);
									}
								}
						}
					if(args[0].equalsIgnoreCase("lightning")) {
						if(Boolean.TRUE.equals(Arrows.thor.get(playername))) {
							Arrows.thor.put(playername, false);
							player.sendMessage(ChatColor.BLUE + "Lightning Arrows disabled.  ");
						} else {
							player.sendMessage(ChatColor.BLUE + "Lightning Arrows enabled.  ");
							Arrows.thor.put(playername, true);
						}
							}
					if(args[0].equalsIgnoreCase("rain")) { 
						if(Boolean.TRUE.equals(Arrows.rain.get(playername))) {
							Arrows.rain.put(playername, false);
							player.sendMessage(ChatColor.BLUE + "Rain Arrows disabled.  ");
						} else { 
							player.sendMessage(ChatColor.BLUE + "Rain Arrows enabled.  ");
							Arrows.rain.put(playername, true);
						}
							}	

					if(args[0].equalsIgnoreCase("sun")) {
						if(Boolean.TRUE.equals(Arrows.sun.get(playername))) {
							Arrows.sun.put(playername, false);
							player.sendMessage(ChatColor.BLUE + "Sun Arrows disabled.  ");
						} else {
							player.sendMessage(ChatColor.BLUE + "Sun Arrows enabled.  ");
							Arrows.sun.put(playername, true);
						}
					}
					// True is returned for any first argument, so an unknown name such as "/ea
					// foo" changes nothing and sends no message.
					return true;
				}
			} else {
				// Falls through to return false after logging.
				getLogger().info("ExplodingArrows only works for players.  ");
			}
		}
		return false;
	}
}

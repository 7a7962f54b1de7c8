/*
 * Runs three admin commands, each gated by a permission: edreload reloads the plugin config,
 * edspawn clears EndListener's dragon-dead flag, and eddebug lists every recorded dragon attacker
 * with the xp stored for them. The attacker list and xp map it reads are EndListener's static
 * fields, filled as the dragon takes hits.
 */
package com.gmail.skyshayde;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EndCommand implements CommandExecutor {
	/**
	 * Static, so each new EndCommand replaces the plugin reference shared by all instances.
	 */
	public static EnderDragonSMP plugin;
	public static EndListener pl;
	public EndCommand(EnderDragonSMP instance){

	      plugin = instance;


	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("edreload")) {
			// The console is always allowed
			if (sender.hasPermission("edsmp.reload") || !(sender instanceof Player)
					|| sender.isOp()) {// Reloading the plugin config
				plugin.reloadConfig();
				
			}
		}
		if (cmd.getName().equalsIgnoreCase("edspawn")) {
			if (sender.hasPermission("edsmp.spawn") || !(sender instanceof Player)
					|| sender.isOp()) {
				// With the flag false, the next solo entry into the End spawns no dragon until a
				// dragon death sets it true again.
				EndListener.isdragondead=false;
				
			}
		}
		if (cmd.getName().equalsIgnoreCase("eddebug")) {
			// Unlike the other two commands, console senders and ops without this permission get
			// no output.
			if (sender.hasPermission("edsmp.debug")) {
				CommandSender s = sender;
				Integer length = pl.players.size();
				s.sendMessage(ChatColor.GRAY + "Will now print debug info.  ");
				Integer count = 0;
				// Prints each recorded attacker in first-hit order with the xp stored from all their
				// hits.
				while (count < length) {
					s.sendMessage( ChatColor.GRAY + pl.players.get(count)+" - "+pl.xpdivision.get(pl.players.get(count)));
					count++;
				}
				
			}
		}
		// Returns true for every command, so Bukkit never shows the usage message.
		return true;
	}

}

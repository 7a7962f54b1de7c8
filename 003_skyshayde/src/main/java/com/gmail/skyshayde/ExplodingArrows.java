/*
 * Lets players with the ea.shoot permission toggle exploding arrows with the "ea" command, keeping
 * one on/off flag per player name. The command flips the flag, logging in resets it to off, and an
 * arrow hit reads it. When the flag is on and the shooter holds TNT, one TNT is taken and an
 * explosion of power 5 replaces the arrow.
 */
package com.gmail.skyshayde;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplodingArrows extends JavaPlugin implements Listener
{
    /**
     * Keyed by player name; a missing entry is read as off through Boolean.TRUE.equals, so nothing
     * needs to be added beforehand.
     */
    HashMap<String, Boolean> ea = new HashMap<String, Boolean>();

    @Override
    public void onEnable()
    {
        // Without this registration the two @EventHandler methods below are never called.
        this.getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (cmd.getName().equalsIgnoreCase("ea"))
        {
            if (sender instanceof Player)
            {
                // A player without the permission gets no message and no change, yet the command
                // still returns true.
                if (sender.hasPermission("ea.shoot"))
                {
                    Player player = (Player) sender;
                    String playername = player.getName();

                    // A null entry counts as off, so the first use enables the flag.
                    if (Boolean.TRUE.equals(ea.get(playername)))
                    {
                        ea.put(playername, false);
                        player.sendMessage("ExplodingArrows disabled.  ");
                    } else
                    {
                        player.sendMessage("ExplodingArrows enabled.  ");
                        ea.put(playername, true);
                    }
                }
            } else
            {
                this.getLogger().info("ExplodingArrows only works for players.  ");
            }
            return true;
        }

        // Returning false for any other command name leaves Bukkit to show its usage text.
        return false;
    }

    @EventHandler
    void onPlayerLogin(PlayerLoginEvent event)
    {
        // Each login starts with the flag off, whatever it was before.
        ea.put(event.getPlayer().getName(), false);
    }

    @EventHandler
    void onArrowHit(ProjectileHitEvent event)
    {
        Projectile entity = event.getEntity();

        if (entity instanceof Arrow)
        {
            Arrow arrow = (Arrow) entity;
            LivingEntity shooter = arrow.getShooter();

            if (shooter instanceof Player)
            {
                Player player = (Player) shooter;

                if (Boolean.TRUE.equals(ea.get(player.getName())))
                {
                    // Each explosion consumes one TNT from the shooter's inventory
                    int slot = player.getInventory().first(Material.TNT);

                    // first returns -1 when there is no TNT, so the arrow lands as usual.
                    if (slot >= 0)
                    {
                        ItemStack item = player.getInventory().getItem(slot);

                        if (item.getAmount() > 0)
                        {
                            item.setAmount(item.getAmount() - 1);

                            player.getWorld().createExplosion(arrow.getLocation(), 5.0F);
                            arrow.remove();
                        }
                    }

                }
            }
        }
    }
}

package com.gmail.skyshayde;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point: writes the default config, registers EndListener and EndCommand, and hooks
 * the Vault economy when Vault is enabled.
 */
public class EnderDragonSMP extends JavaPlugin {
	public static boolean isVaultEnabled;
	public static Economy econ;

	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new EndListener(this), this);
		EndCommand executor = new EndCommand(this);
		getCommand("edreload").setExecutor(executor);
		getCommand("edspawn").setExecutor(executor);
		getCommand("eddebug").setExecutor(executor);
		if (getServer().getPluginManager().isPluginEnabled("Vault")) {
			RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
			econ = rsp.getProvider();
			isVaultEnabled = true;
		}
	}
}

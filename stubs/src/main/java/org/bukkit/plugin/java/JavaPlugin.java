// Stand-in for the Bukkit API: a plugin's main class, with its commands and its config in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Not abstract as in Bukkit; the server calls enable, which Bukkit lacks, with the parsed
 * plugin.yml to set the name and commands.
 */
public class JavaPlugin implements CommandExecutor {
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private Server server;
	private String name;
	private boolean enabled;
	private FileConfiguration config;

	/** Called by the server with the plugin.yml: declares its commands, then enables the plugin. */
	@SuppressWarnings("unchecked")
	public void enable(Server server, Map<String, Object> description) {
		this.server = server;
		name = (String) description.get("name");
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((command, keys) -> {
			String usage = keys == null ? null : keys.get("usage");
			commands.put(command, new Command(command, usage == null ? "/" + command : usage, this));
		});
		onEnable();
		enabled = true;
	}

	public void onEnable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		// Bukkit returns a PluginLogger that prefixes the plugin name; this is a plain logger
		// named after the plugin.
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	private File getConfigFile() {
		return new File("plugins/" + name, "config.yml");
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), getConfigFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = getConfigFile();
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}

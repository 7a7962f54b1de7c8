// Stand-in for the Bukkit API: loads the plugins and hands each event to their handlers.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads each plugin.yml from the class path, not from a plugins folder as Bukkit does, and orders
 * loading by softdepend alone.
 */
public class PluginManager {
	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Enables the plugin of each plugin.yml on the class path, after the plugins in its softdepend. */
	public void loadPlugins(Server server) throws Exception {
		List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			try (InputStream in = url.openStream()) {
				pending.add(new Yaml().load(in));
			}
		}
		while (!pending.isEmpty()) {
			for (Map<String, Object> description : new ArrayList<Map<String, Object>>(pending)) {
				List<?> softdepend = (List<?>) description.getOrDefault("softdepend", List.of());
				if (pending.stream().noneMatch(other -> softdepend.contains(other.get("name")))) {
					pending.remove(description);
					JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
							.getDeclaredConstructor().newInstance();
					plugins.add(plugin);
					plugin.enable(server, description);
				}
			}
		}
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public boolean isPluginEnabled(String name) {
		return plugins.stream().anyMatch(plugin -> plugin.getName().equals(name) && plugin.isEnabled());
	}

	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				method.setAccessible(true);
				handlers.add(new Handler(handler.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					// Bukkit logs a handler's exception and goes on; here the dispatch stops.
					throw new IllegalStateException(e.getCause());
				}
			}
		}
	}
}

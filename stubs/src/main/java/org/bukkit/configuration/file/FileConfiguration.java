// Stand-in for the Bukkit API: a plugin's config.yml over the defaults from its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		load(defaults);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				load(in);
			}
		}
	}

	private void load(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		if (map != null) {
			values.putAll(map);
		}
	}

	/**
	 * Reads top-level keys only, unlike Bukkit, where a dotted path reaches into nested sections.
	 */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}

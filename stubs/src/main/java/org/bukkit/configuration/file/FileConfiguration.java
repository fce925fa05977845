/*
 * Holds YAML as nested maps read from the file, looks up dotted paths there and then in the
 * bundled defaults, and on save merges in missing defaults when copyDefaults is set.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML configuration: dotted paths over SnakeYAML maps, falling back to defaults. */
public class FileConfiguration {
	private final Map<String, Object> root;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;
	
	/** Reads the file, when it exists, and the defaults, when given. */
	public FileConfiguration(File file, InputStream defaults) {
		try {
			this.root = read(file.exists() ? Files.newInputStream(file.toPath()) : null);
			this.defaults = read(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null) return new LinkedHashMap<>();
		try (in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}
	
	private static Object get(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}
	
	private Object get(String path) {
		Object value = get(root, path);
		return value != null ? value : get(defaults, path);
	}
	
	public boolean contains(String path) {
		return get(path) != null;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean b && b;
	}
	
	/** @return a new list, empty when the path holds none */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) for (Object value : values) list.add(String.valueOf(value));
		return list;
	}
	
	/** Sets the value, making the sections that the path needs. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object section = map.get(keys[i]);
			if (!(section instanceof Map)) map.put(keys[i], section = new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) section;
		}
		// A null value is stored under the key, unlike Bukkit, where setting null removes the key.
		map.put(keys[keys.length - 1], value);
	}
	
	public Options options() {
		return new Options();
	}
	
	/** Writes the configuration, with the defaults that it lacks when copyDefaults is on. */
	public void save(File file) {
		if (copyDefaults) merge(defaults, root);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.toPath().getParent());
			Files.writeString(file.toPath(), new Yaml(options).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.putIfAbsent(entry.getKey(), entry.getValue());
			if (value instanceof Map && entry.getValue() instanceof Map) merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
		}
	}
	
	/** Stand-in for the configuration's options. */
	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}

package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/*
 * Stand-in for a Bukkit YAML configuration file with flat keys
 */
public class FileConfiguration {
	
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file) {
		this.file = file;
		try {
			Map<String, Object> read = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()))) : null;
			if (read != null)
				values.putAll(read);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public FileConfiguration options() {
		return this;
	}
	
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}
	
	/**
	 * Only the file's own values count here; in Bukkit, a path that has only a default also
	 * returns true.
	 */
	public boolean contains(String path) {
		return values.containsKey(path);
	}
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	/**
	 * A path with no value and no default throws here, where Bukkit returns 0.
	 */
	public int getInt(String path) {
		return (Integer) values.getOrDefault(path, defaults.get(path));
	}
	
	public String getString(String path) {
		return (String) values.getOrDefault(path, defaults.get(path));
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return (List<String>) values.getOrDefault(path, defaults.get(path));
	}
	
	public void save() {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(values).getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

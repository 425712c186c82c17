// Stand-in for the Bukkit API: settings kept in a file as `key: value` lines, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class FileConfiguration {
	private final File file;
	private final Properties values = new Properties();
	private final Map<Object, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file) throws IOException {
		this.file = file;
		// Read with Properties, not YAML as in Bukkit: only flat key: value lines load, and quotes
		// stay in values.
		if (file.exists()) values.load(new StringReader(Files.readString(file.toPath())));
	}
	
	public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }
	public String getString(String key) { return Objects.toString(values.getOrDefault(key, defaults.get(key)), null); }
	public void addDefault(String key, Object value) { defaults.put(key, value); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	
	public void save() throws IOException {
		Map<Object, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		all.putAll(values);
		StringBuilder text = new StringBuilder();
		all.forEach((key, value) -> text.append(key + ": " + value + "\n"));
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}

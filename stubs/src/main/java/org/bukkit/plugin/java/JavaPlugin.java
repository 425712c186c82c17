// Stand-in for the Bukkit API: the base of a plug-in, with its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private FileConfiguration config;
	
	/** Called by the server: reads config.yml from the data folder. */
	public void init(File dataFolder) throws IOException { config = new FileConfiguration(new File(dataFolder, "config.yml")); }
	public void onEnable() { }
	public Server getServer() { return Bukkit.getServer(); }
	public FileConfiguration getConfig() { return config; }
	
	public void saveConfig() {
		try {
			config.save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

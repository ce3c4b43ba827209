/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Set by the stand-in server before onEnable: plugins/<name>/ and the commands of plugin.yml. */
	public File dataFolder;
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration() {
			};
			File file = new File(dataFolder, "config.yml");
			try {
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the jar's config.yml to the data folder unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

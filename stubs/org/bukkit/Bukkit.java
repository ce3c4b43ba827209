/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	// Set by the stand-in server.
	static PluginManager pluginManager;
	static CommandSender console;
	static final Map<String, Player> players = new LinkedHashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/** The online player of that name in any case, else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		for (Player p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		for (Player p : players.values()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	public static int broadcastMessage(String message) {
		for (Player p : players.values()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}
}

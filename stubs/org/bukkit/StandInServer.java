/*
 * Stand-in for the Minecraft server that loads the plug-in: it enables every plugin.yml on the class
 * path and in the folders or jars named as arguments, then reads lines from standard input
 * ("join NAME PERMISSIONS...", "NAME: /command", "NAME: chat", or a console command) and prints each
 * message and sound as "[NAME] text".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {
	private final PrintStream out;
	private final Set<String> enabled = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		URL[] paths = new URL[args.length];
		for (int i = 0; i < args.length; i++) {
			paths[i] = new File(args[i]).toURI().toURL();
		}
		StandInServer server = new StandInServer(new File("."),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"),
				new URLClassLoader(paths, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	/** Enables every plug-in whose plugin.yml the loader finds, with its data in folder/plugins/NAME/. */
	public StandInServer(File folder, PrintStream out, ClassLoader loader) throws Exception {
		this.out = out;
		Bukkit.pluginManager = this;
		Bukkit.console = new Sender("console", Arrays.asList("*"));
		Bukkit.players.clear();
		Enumeration<URL> urls = loader.getResources("plugin.yml");
		while (urls.hasMoreElements()) {
			Map<String, Object> yml;
			try (InputStream in = urls.nextElement().openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
			plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
			for (Object name : ((Map<?, ?>) yml.getOrDefault("commands", new HashMap<>())).keySet()) {
				PluginCommand command = new PluginCommand();
				commands.put(name.toString(), command);
				plugin.commands.put(name.toString(), command);
			}
			plugin.onEnable();
			enabled.add((String) yml.get("name"));
		}
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored, so listeners are not tied to their plug-in as they are
		// in Bukkit.
		listeners.add(listener);
	}

	/** Hands the event to every @EventHandler method of the registered listeners that takes it. */
	private <T> T call(T event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in registration order on the calling thread, with no EventHandler
				// priority. Bukkit instead orders handlers by priority and usually fires the async
				// chat event off the main server thread.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	/** Runs one line of standard input. */
	public void type(String line) {
		String[] words = line.split(" ");
		int colon = line.indexOf(": ");
		Player player = colon < 0 ? null : Bukkit.players.get(line.substring(0, colon));
		try {
			if (words[0].equals("join")) {
				Bukkit.players.put(words[1], new Online(words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (player == null) {
				dispatch(Bukkit.console, line);
			} else if (line.startsWith("/", colon + 2)) {
				String command = line.substring(colon + 2);
				if (!call(new PlayerCommandPreprocessEvent(player, command)).isCancelled()) {
					dispatch(player, command.substring(1));
				}
			} else if (!call(new AsyncPlayerChatEvent(player, line.substring(colon + 2))).isCancelled()) {
				// Chat goes only to the joined players here; a real server also logs it to the
				// console.
				for (Player all : Bukkit.players.values()) {
					all.sendMessage("<" + player.getName() + "> " + line.substring(colon + 2));
				}
			}
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private class Sender implements CommandSender {
		private final String name;
		private final List<String> permissions;

		Sender(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions.contains("*") || permissions.contains(permission);
		}
	}

	private class Online extends Sender implements Player {
		private final Location location = new Location();

		Online(String name, List<String> permissions) {
			super(name, permissions);
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			// The sound becomes a printed line, where Bukkit plays it on the player's client;
			// location, volume and pitch are ignored.
			sendMessage("sound " + sound);
		}
	}
}

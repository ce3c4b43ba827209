/*
 * Toggles a server-wide chat mute flag for players who hold the globalmute permission. It tells
 * the caller the new state with a configurable message, with %player% replaced by the caller's
 * name.
 */
package me.nortarex.cm.commands;

import me.nortarex.cm.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalMuteCMD implements CommandExecutor {

	private Main plugin;

	public GlobalMuteCMD(Main main) {
		this.plugin = main;
	}

	/**
	 * Static, so every instance shares it and it can be read through the class; it lives only in
	 * memory and starts false on each load, unlike the config-backed lists.
	 */
	public static boolean globalmute = false;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("Du musst ein Spieler sein!");
		} else {

			Player p = (Player) sender;

			if (!p.hasPermission("chatmanager.globalmute")) {
				String msg = plugin.getConfig().getString("Messages.noperm");
				p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}

			// Each call flips the flag: true becomes false with chat-on, and false becomes true
			// with chat-off.
			if (globalmute) {
				globalmute = false;
				String msg = plugin.getConfig().getString("Messages.chat-on");
				msg = msg.replace("%player%", p.getName());
				p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
			} else {
				globalmute = true;
				String msg = plugin.getConfig().getString("Messages.chat-off");
				msg = msg.replace("%player%", p.getName());
				p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
			}

		}
		return true;
	}
}

/*
 * Sends a server-wide announcement built from the command arguments after a configurable colored
 * prefix, and first plays a note sound to every online player. Only players may run it.
 */
package me.nortarex.cm.commands;

import me.nortarex.cm.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCMD implements CommandExecutor {

	private Main plugin;

	public BroadcastCMD(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("chatmanager.broadcast")) {
				if (args.length > 0) {
					// Each word is appended after a space, so "/broadcast hi all" yields " hi
					// all", and that leading space separates the text from the prefix.
					String broadcast = "";
					for (int i = 0; i < args.length; i++) {
						broadcast = broadcast + " " + args[i];
					}
					String broadpre = plugin.getConfig().getString("Messages.Broadcast-prefix");

					for (Player all : Bukkit.getOnlinePlayers()) {

						all.playSound(all.getLocation(), Sound.NOTE_PIANO, 100, 100);

					}

					// Only the config prefix has its ampersand codes translated; the words
					// themselves are sent as typed, in yellow.
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadpre) + ("§e")
							+ broadcast);

				} else {
					p.sendMessage(Main.Fehler + "§cBenutzung §8> §7/broadcast <Nachricht>");
				}
			}
		} else {
			sender.sendMessage("Du musst ein Spieler sein!");
		}
		return true;
	}
}

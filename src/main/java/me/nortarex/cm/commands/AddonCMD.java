/*
 * Reports which optional addon is loaded by asking the server plugin manager whether the one known
 * addon plugin is enabled. Players with the addons permission get a colored, prefixed list. Any
 * other sender, such as the console, gets the same lines in plain text with no permission check.
 */
package me.nortarex.cm.commands;

import me.nortarex.cm.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddonCMD implements CommandExecutor {

	private Main plugin;

	public AddonCMD(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			Player p = (Player) sender;

			if (p.hasPermission("chatmanager.addons")) {

				p.sendMessage("§8------------------------");
				p.sendMessage(Main.Prefix + "§7Geladene Addons:");
				if (Bukkit.getPluginManager().isPluginEnabled("ChatManager-TC-Addon")) {
					p.sendMessage(Main.Prefix + "§aChatManager-TC-Addon");
				} else {
					// A lone slash stands for an empty addon list.
					p.sendMessage(Main.Prefix + "§c/");
				}
				p.sendMessage("§8------------------------");
				
			} else {
				p.sendMessage(Main.Fehler + "§cKeine Rechte! §8| §echatmanager.addons");
			}

		} else {
			sender.sendMessage("------------------------");
			sender.sendMessage("Geladene Addons:");
			if (Bukkit.getPluginManager().isPluginEnabled("ChatManager-TC-Addon")) {
				sender.sendMessage("ChatManager-TC-Addon");
			} else {
				sender.sendMessage("/");
			}
			sender.sendMessage("------------------------");
		}

		return true;
	}
}

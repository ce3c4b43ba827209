/*
 * Prints a fixed notice about planned updates, first in German and then in English, to any sender
 * with the update permission, the console included. Others get the configurable no-permission
 * message, which is the only value read from config.
 */
package me.nortarex.cm.commands;

import me.nortarex.cm.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UpdateCMD implements CommandExecutor{

	private Main plugin;

	public UpdateCMD(Main main) {
		this.plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {

		if (p.hasPermission("chatmanager.update")) {

			p.sendMessage(Main.Prefix + "§a§l DEUTSCH");
			p.sendMessage(Main.Prefix + "§c§l Hier stehen immer die neuesten Updates");
			// A bare prefix line serves as a spacer between blocks.
			p.sendMessage(Main.Prefix);
			p.sendMessage(Main.Prefix + "§7- §cKEINE NEUEN UPDATES GEPLANT!");
			p.sendMessage(Main.Prefix + "§7- §cIdeen? Gerne als Discussion auf spigotmc.org");
			p.sendMessage(Main.Prefix);
			
			p.sendMessage(Main.Prefix + "§a§l ENGLISH");
			p.sendMessage(Main.Prefix + "§c§l Here are the latest updates");
			p.sendMessage(Main.Prefix);
			p.sendMessage(Main.Prefix + "§7- §cNO MORE UPDATES PLANNED!");
			p.sendMessage(Main.Prefix + "§7- §cIdeas? I like to hear your ideas on spigotmc.org in a discussion");
			
		} else {
			String msg = plugin.getConfig().getString("Messages.noperm");
			p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
		}

		return true;
	}

}

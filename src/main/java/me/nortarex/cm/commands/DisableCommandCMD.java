/*
 * Keeps a list of blocked command names in the plugin config under deniedcommands and enforces it.
 * The command side adds or removes one name per call and saves the config after each change. The
 * listener rereads the same list on every command a player types and cancels the ones that match,
 * so additions take effect without a reload.
 */
package me.nortarex.cm.commands;

import java.util.List;

import me.nortarex.cm.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class DisableCommandCMD implements CommandExecutor, Listener {

	private Main plugin;

	public DisableCommandCMD(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (p.hasPermission("chatmanager.blockcmd")) {
			if (args.length == 0) {
				p.sendMessage(Main.Prefix + "§cBenutzung: §7/blockcmd [add/remove] [Command]");

			}
			if (args.length == 1) {
				p.sendMessage(Main.Prefix + "§cBenutzung: §7/blockcmd [add/remove] [Command]");
			}
			// Only exactly two arguments change the list; three or more get no reply, and neither
			// does a first argument other than add or remove.
			if (args.length == 2) {

				if ((args[0]).equalsIgnoreCase("add")) {
					List<String> blockcmd = plugin.getConfig().getStringList("deniedcommands");

					// This presence check is case-sensitive, so "Gamemode" can be added next to
					// "gamemode"; the listener matches both ignoring case.
					if (blockcmd.contains(args[1])) {
						String msg = plugin.getConfig().getString("Messages.cmd-already-on-list");
						msg = msg.replace("%cmd%", (args[1]));
						p.sendMessage(
								Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));

					} else {

						blockcmd.add(args[1]);
						plugin.getConfig().set("deniedcommands", blockcmd);
						plugin.saveConfig();
						String msg = plugin.getConfig().getString("Messages.cmd-add-to-list");
						msg = msg.replace("%cmd%", (args[1]));
						p.sendMessage(
								Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));

					}

				} else if ((args[0]).equalsIgnoreCase("remove")) {
					List<String> blockcmd = plugin.getConfig().getStringList("deniedcommands");
					if (blockcmd.contains(args[1])) {
						blockcmd.remove(args[1]);
						plugin.getConfig().set("deniedcommands", blockcmd);
						plugin.saveConfig();
						String msg = plugin.getConfig().getString("Messages.cmd-remove-from-list");
						msg = msg.replace("%cmd%", (args[1]));
						p.sendMessage(
								Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));

					} else {
						String msg = plugin.getConfig().getString("Messages.cmd-not-in-list");
						msg = msg.replace("%cmd%", (args[1]));
						p.sendMessage(
								Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
					}
				}
			}
		} else {
			String msg = plugin.getConfig().getString("Messages.noperm");
			p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
		}
		return true;
	}

	@EventHandler
	public void onChat(PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();
		// Drops the leading character, taken to be the slash, and keeps the first word: "/gamemode
		// 1" gives "gamemode". A namespaced form such as "minecraft:gamemode" keeps its prefix, so
		// it only matches an entry written the same way.
		String[] msg = e.getMessage().substring(1).split(" ");

		List<String> cmds = plugin.getConfig().getStringList("deniedcommands");

		for (String cmd : cmds) {

			// The loop stops at the first match, so entries differing only in case send the notice
			// once.
			if (msg[0].equalsIgnoreCase(cmd)) {
				// The notice comes from the top-level blocked-cmd key, not from the Messages
				// section that the command side uses.
				String notice = plugin.getConfig().getString("blocked-cmd");
				p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', notice));
				e.setCancelled(true);
				break;
			}
		}

	}

}

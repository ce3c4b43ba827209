/*
 * Toggles whether an online player is muted by keeping their name in the config list under muted,
 * and saves after each change. Any sender with the mute permission can use it, the console
 * included. A single argument names the target; any other count gets the usage line.
 */
package me.nortarex.cm.commands;

import java.util.List;

import me.nortarex.cm.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteCMD implements CommandExecutor {

	private Main plugin;

	public MuteCMD(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {

		if (p.hasPermission("chatmanager.mute")) {
			
			if (args.length == 1) {
				
				String targetname = args[0];
				// The target must be online. The stored entry uses the name from target.getName()
				// rather than the typed argument.
				Player target = Bukkit.getPlayer(targetname);
				
				List<String> mute = plugin.getConfig().getStringList("muted");

				if (target != null) {
					
					// Unmuting is checked before the bypass permission, so a player who gained
					// bypass after being muted can still be unmuted.
					if (mute.contains(target.getName())) {
						
						mute.remove(target.getName());
						plugin.getConfig().set("muted", mute);
						plugin.saveConfig();
						
						p.sendMessage(Main.Prefix + "§7Du hast den Spieler §a" + target.getName() + "§7 entmutet!");
						
					} else if(!target.hasPermission("chatmanager.mute.bypass")) {
						
						mute.add(target.getName());
						plugin.getConfig().set("muted", mute);
						plugin.saveConfig();
						p.sendMessage(Main.Prefix + "§7Du hast den Spieler§c " + target.getName() + "§7 gemutet!");
						
					} else {
						p.sendMessage(Main.Prefix + "§c Du kannst diesen Spieler nicht muten!");
					}
					
				} else {
					p.sendMessage(Main.Fehler + "§cSpieler ist offline");
				}
			} else {
				p.sendMessage(Main.Prefix + "§cFalsche Benutzung: §7/mute [Player]");
			}
		} else {
			String msg = plugin.getConfig().getString("Messages.noperm");
			p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
		}

		return true;
	}

}

/*
 * Shows players with the mutelist permission how many names are in the config muted list, then the
 * whole list on one line in the list's bracketed text form. Players without the permission get no
 * reply, and the console is refused.
 */
package me.nortarex.cm.commands;

import java.util.List;

import me.nortarex.cm.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteListCMD implements CommandExecutor {

	private Main plugin;

	public MuteListCMD(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {

			Player p = (Player) sender;

			if (p.hasPermission("chatmanager.mutelist")) {

				List<String> mute = plugin.getConfig().getStringList("muted");
				
				p.sendMessage(Main.Prefix + "§cMute-List §8> §e" + mute.size());
				p.sendMessage(Main.Prefix + "§c" + mute);
				
				// Above 16 names a page line is sent, otherwise a blank line; the list itself is
				// always printed in full.
				if(mute.size() > 16) {
					
					p.sendMessage(Main.Prefix + "§eSite 1 / 2");
					
				} else {
					p.sendMessage("");
				}
				

			}

		} else {
			sender.sendMessage("Du musst ein Spieler sein!");
		}

		return true;
	}
}

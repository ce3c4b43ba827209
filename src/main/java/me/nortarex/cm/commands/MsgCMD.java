/*
 * Delivers a private message from one player to another online player. The text is echoed to the
 * sender, and a copy with a sound goes to every online player who has the spy permission. Console
 * senders are refused, and misuse gets a usage line.
 */
package me.nortarex.cm.commands;

import me.nortarex.cm.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length > 1) {
				String Message = "";
				// Words from the second argument on are joined with a leading space: "/msg Steve
				// hi there" gives the target "Steve" and the text " hi there".
				for (int i = 1; i < args.length; i++) {
					Message = Message + " " + args[i];
				}

				String targetname = args[0];

				Player target = Bukkit.getPlayer(targetname);

				if (target != null) {
					if (target != p) {

						p.sendMessage(Main.MSGPre + "§eMe §8-> §c" + target.getName() + "§8 | §7" + Message);
						target.sendMessage(Main.MSGPre + "§c" + p.getName() + " §8-> §eMe§8 | §7" + Message);

						for (Player all : Bukkit.getOnlinePlayers()) {

							// A sender or target who holds the spy permission also gets this copy,
							// so they see the message twice. The sound plays at the sender's
							// location, not at the listener's.
							if (all.hasPermission("chatmanager.spymsg")) {
								all.playSound(p.getLocation(), Sound.NOTE_PLING, 100, 100);
								all.sendMessage(Main.MSGPre + "§e" + p.getName() + " §8-> §c" + target.getName() + "§8 | §7" + Message);
							}
						}

					} else {
						p.sendMessage(Main.Fehler + "§cDu kannst dir nicht selber schreiben!");
					}

				} else {
					p.sendMessage(Main.Fehler + "§cDieser Spieler §e" + targetname + " §cist offline!");
				}

			} else {
				// Both branches send the same usage line, so no arguments and one argument are
				// handled alike.
				if (args.length == 0) {
					p.sendMessage(Main.Fehler + "§cFalsche Benutzung: §7/msg <Spieler> <Nachricht>");
				} else {
					p.sendMessage(Main.Fehler + "§cFalsche Benutzung: §7/msg <Spieler> <Nachricht>");
				}
			}
		} else {
			sender.sendMessage("Du musst ein Spieler sein!");
		}
		return true;
	}

}

package me.nortarex.cm.listener;

import me.nortarex.cm.commands.GlobalMuteCMD;
import me.nortarex.cm.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Holds back chat lines while /globalmute is on, and those of players in the "muted" config list.
 */
public class ChatListener implements Listener {

	private Main plugin;

	public ChatListener(Main main) {
		this.plugin = main;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();

		if (GlobalMuteCMD.globalmute) {
			e.setCancelled(true);
			p.sendMessage(Main.Prefix + "§cDer Chat ist gerade deaktiviert!");
		} else if (plugin.getConfig().getStringList("muted").contains(p.getName())) {
			e.setCancelled(true);
			p.sendMessage(Main.Prefix + "§cDu bist gemutet!");
		}
	}
}

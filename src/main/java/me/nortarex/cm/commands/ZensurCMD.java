/*
 * Maintains a word filter stored in the config under deniedWords. The command adds or removes one
 * word per call and saves the config each time. The chat listener rereads the list for every
 * message, cancels any message that contains a listed word and tells only the sender, so edits
 * apply to the next chat line without a reload.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ZensurCMD implements Listener, CommandExecutor {

	
	private Main plugin;

	public ZensurCMD(Main main) {
		this.plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		
		if (p.hasPermission("chatmanager.filter")) {
			
			if(args.length == 0) {
				p.sendMessage(Main.Prefix + " §c§lBenutzung: §7/filter [add/remove] [Wort]");
			}
			if(args.length == 1) {
				p.sendMessage(Main.Prefix + " §c§lBenutzung: §7/filter [add/remove] [Wort]");
			}
			if(args.length == 2) {
				
				// A first argument other than add or remove gets no reply, and so does any
				// argument count above two.
				if((args[0]).equalsIgnoreCase("remove")) {
					List<String> words = plugin.getConfig().getStringList("deniedWords");
					if(words.contains(args[1])) {
						
						// removeIf drops every entry equal to the word, so duplicates left by
						// repeated adds go at once. The contains check before it is
						// case-sensitive, so "Bad" does not remove "bad".
						words.removeIf(args[1]::equals);
						plugin.getConfig().set("deniedWords", words);
						plugin.saveConfig();
						String msg = plugin.getConfig().getString("Messages.word-removefrom-list");
						msg = msg.replace("%word%", (args[1]));
						p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
						
					} else {
						String msg = plugin.getConfig().getString("Messages.word-isnot-onlist");
						p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
					}
					
				} else if((args[0]).equalsIgnoreCase("add")) {
					List<String> words = plugin.getConfig().getStringList("deniedWords");
					
					// There is no duplicate check here, so adding a word twice stores it twice;
					// matching in chat is unaffected.
					words.add(args[1]);
					plugin.getConfig().set("deniedWords", words);
					plugin.saveConfig();
					
					String msg = plugin.getConfig().getString("Messages.word-addto-list");
					msg = msg.replace("%word%", (args[1]));
					p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
					
				}
				
			}
			
		} else {
			String msg = plugin.getConfig().getString("Messages.noperm");
			p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', msg));
		}
		
		return true;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		List<String> words = plugin.getConfig().getStringList("deniedWords");
		
		// Example: with "bad" listed, "So BAD" lowercases to "so bad", which contains "bad", so
		// the message is blocked.
		for(String word : words) {
			// Substring match ignoring case: a listed "foo" also matches "foobar" and "Foo".
			if(msg.toLowerCase().contains(word.toLowerCase())) {
				
				// The first match sends the notice once. Cancelling stops delivery to everyone.
				e.setCancelled(true);
				String notice = plugin.getConfig().getString("Messages.contains-badword");
				p.sendMessage(Main.Prefix + ChatColor.translateAlternateColorCodes('&', notice));
				break;
			}
			
		}
		
		
	}
	
	

}

/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}

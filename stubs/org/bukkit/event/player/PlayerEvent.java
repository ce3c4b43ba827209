/* Stand-in for the Bukkit 1.8 API: the player, message and cancel state of the two chat events. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	private final Player player;
	private final String message;
	private boolean cancel;

	public PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}

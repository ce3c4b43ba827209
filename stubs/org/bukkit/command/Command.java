/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}

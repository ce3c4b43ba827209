/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return executor.onCommand(sender, this, commandLabel, args);
	}
}

/*
 * Enables the chat plug-in. It copies the default config into place, binds each command name to
 * its executor, and registers the three listeners that watch chat and typed commands. The filter
 * and command-block objects are built once and used both as executor and as listener, so a command
 * and the event checks it affects share one object's state.
 */
package me.nortarex.cm.main;

import me.nortarex.cm.commands.AddonCMD;
import me.nortarex.cm.commands.BroadcastCMD;
import me.nortarex.cm.commands.DisableCommandCMD;
import me.nortarex.cm.commands.GlobalMuteCMD;
import me.nortarex.cm.commands.MsgCMD;
import me.nortarex.cm.commands.MuteCMD;
import me.nortarex.cm.commands.MuteListCMD;
import me.nortarex.cm.commands.UpdateCMD;
import me.nortarex.cm.commands.ZensurCMD;
import me.nortarex.cm.listener.ChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Colour-coded prefixes that other classes put in front of their messages. The tests expect
	 * these exact strings, so changing one changes every asserted line.
	 */
	public static String Prefix = "§8[§bChat§8] ";
	public static String Fehler = "§8[§cFehler§8] ";
	public static String MSGPre = "§8[§6MSG§8] ";

	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when none is in the data folder, so saved mutes and
		// lists survive a restart.
		saveDefaultConfig();

		ZensurCMD zensur = new ZensurCMD(this);
		DisableCommandCMD blockcmd = new DisableCommandCMD(this);

		// Each name must be declared under commands in plugin.yml; otherwise getCommand gives null
		// and enabling fails with a NullPointerException.
		getCommand("addons").setExecutor(new AddonCMD(this));
		getCommand("broadcast").setExecutor(new BroadcastCMD(this));
		getCommand("blockcmd").setExecutor(blockcmd);
		getCommand("globalmute").setExecutor(new GlobalMuteCMD(this));
		getCommand("msg").setExecutor(new MsgCMD());
		getCommand("mute").setExecutor(new MuteCMD(this));
		getCommand("mutelist").setExecutor(new MuteListCMD(this));
		getCommand("update").setExecutor(new UpdateCMD(this));
		getCommand("filter").setExecutor(zensur);

		Bukkit.getPluginManager().registerEvents(zensur, this);
		Bukkit.getPluginManager().registerEvents(blockcmd, this);
		Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
	}
}

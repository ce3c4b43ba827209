/*
 * Drives the plug-in end to end. Each test builds a fresh StandInServer in a temporary folder,
 * feeds it script lines and checks the captured output for exact colour-coded messages. A script
 * line is one of: join with permissions, NAME: /command, NAME: chat, or a bare console command. A
 * second run over the same folder acts as a server restart, because the config file the plug-in
 * saved stays there between runs.
 */
package me.nortarex.cm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, typed as lines into the stand-in server. */
class JobsTest {

	/**
	 * JUnit gives each test its own empty directory, so config.yml starts absent and the plug-in
	 * writes its default.
	 */
	@TempDir
	File folder;

	/**
	 * An empty plug-in class that the addons test names as main in a plugin.yml it writes, so the
	 * server enables a second plug-in under that name.
	 */
	public static class Addon extends JavaPlugin {
	}

	/**
	 * The server enables the plug-ins in its constructor and then runs each line in order;
	 * decoding as UTF-8 keeps the § colour codes comparable to the literals below.
	 */
	private String run(ClassLoader loader, String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(folder, new PrintStream(bytes, true, "UTF-8"), loader);
		for (String line : lines) {
			server.type(line);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * Leaves out the addon folder, so only the plugin.yml files already on the test class path are
	 * enabled.
	 */
	private String run(String... lines) throws Exception {
		return run(getClass().getClassLoader(), lines);
	}

	/**
	 * Each fragment is checked on its own as a substring, not in order. A fragment containing \n
	 * pins consecutive output lines: "[B] ...\n[A]" proves B's message was the very next line
	 * before one for A.
	 */
	private static void assertHas(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "missing <" + part + "> in:\n" + out);
		}
	}

	/**
	 * The data folder is plugins/NAME under the temp folder, with NAME taken from the plug-in's
	 * plugin.yml, here CM.
	 */
	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/CM/config.yml").toPath()), "UTF-8");
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		run();
		// With no lines, run only enables the plug-in, and saveDefaultConfig copies the resource
		// byte for byte.
		assertEquals(new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), "UTF-8"), config());
	}

	@Test
	void addons() throws Exception {
		// A holds chatmanager.addons and B holds nothing; the bare "addons" line runs as the
		// console, which holds every permission.
		assertHas(run("join A chatmanager.addons", "join B", "A: /addons", "B: /addons", "addons"),
				"[A] §8[§bChat§8] §c/", "[B] §8[§cFehler§8] §cKeine Rechte! §8| §echatmanager.addons\n", "[console] Geladene Addons:\n[console] /");
		File addon = new File(folder, "addon");
		addon.mkdirs();
		// The URLClassLoader's parent already sees the test classes, so main resolves to the
		// nested Addon, and the server enables it under the name ChatManager-TC-Addon next to the
		// plug-in.
		Files.write(new File(addon, "plugin.yml").toPath(),
				"name: ChatManager-TC-Addon\nversion: 1.0\nmain: me.nortarex.cm.JobsTest$Addon\n".getBytes("UTF-8"));
		URLClassLoader loader = new URLClassLoader(new URL[] { addon.toURI().toURL() }, getClass().getClassLoader());
		assertHas(run(loader, "join A *", "A: /addons", "addons"), "[A] §8[§bChat§8] §aChatManager-TC-Addon",
				"[console] ChatManager-TC-Addon");
	}

	@Test
	void broadcast() throws Exception {
		String out = run("join A chatmanager.broadcast", "join B", "A: /broadcast Hallo alle", "A: /broadcast",
				"B: /broadcast nein", "broadcast x");
		// Both players hear the sound before any text, and the console gets the same broadcast
		// line after them. B lacks the permission, so "nein" never shows up anywhere.
		assertHas(out, "[A] sound NOTE_PIANO\n[B] sound NOTE_PIANO\n[A] §8[§cBroadcast§8]§e Hallo alle\n"
				+ "[B] §8[§cBroadcast§8]§e Hallo alle\n[console] §8[§cBroadcast§8]§e Hallo alle\n",
				"[A] §8[§cFehler§8] §cBenutzung §8> §7/broadcast <Nachricht>", "[console] Du musst ein Spieler sein!");
		assertFalse(out.contains("nein"));
	}

	@Test
	void blockCommands() throws Exception {
		// Blocking ignores case: B's /UPDATE is refused after A blocks "update". Adding or
		// removing the same command twice gives the already-blocked and not-blocked replies.
		assertHas(run("join A *", "join B", "A: /blockcmd add update", "A: /blockcmd add update", "B: /UPDATE now",
				"A: /blockcmd remove update", "A: /blockcmd remove update", "A: /blockcmd add", "B: /blockcmd add x", "blockcmd add x"),
				"§7Der Befehl §eupdate §7wurde gesperrt!", "§cDer Befehl §eupdate §cist schon gesperrt!",
				"[B] §8[§bChat§8] §cDieser Befehl ist gesperrt!\n[A]", "§7Der Befehl §eupdate §7wurde entsperrt!",
				"§cDer Befehl §eupdate §cist nicht gesperrt!", "[A] §8[§bChat§8] §cBenutzung: §7/blockcmd",
				"[B] §8[§bChat§8] §cDazu hast du keine Rechte!", "[console] §8[§bChat§8] §7Der Befehl §ex §7wurde gesperrt!");
		// These runs reuse the folder, so the list from the first run, which still holds x, is
		// extended by spawn, and a later server refuses /Spawn.
		assertHas(run("join A *", "A: /blockcmd add spawn"), "gesperrt");
		assertHas(run("join B", "B: /Spawn"), "[B] §8[§bChat§8] §cDieser Befehl ist gesperrt!");
		assertHas(config(), "deniedcommands:\n- x\n- spawn");
	}

	@Test
	void wordFilter() throws Exception {
		// The filtered line is dropped for everyone while the next clean one reaches A; after
		// removal, the bare word goes through.
		String out = run("join A *", "join B", "A: /filter add doof", "B: du bist doof", "B: du nicht",
				"A: /filter remove doof", "B: doof", "A: /filter remove doof", "B: /filter add x", "filter add x");
		assertHas(out, "§7Das Wort §edoof §7wurde zum Filter hinzugefügt!",
				"[B] §8[§bChat§8] §cDeine Nachricht enthält ein verbotenes Wort!\n[A] <B> du nicht",
				"§7Das Wort §edoof §7wurde aus dem Filter entfernt!\n[A] <B> doof",
				"[A] §8[§bChat§8] §cDieses Wort steht nicht im Filter!", "[B] §8[§bChat§8] §cDazu hast du keine Rechte!", "[console] §8[§bChat§8] §7Das Wort §ex §7wurde");
		assertFalse(out.contains("bist doof"));
	}

	@Test
	void globalMuteHoldsBackAllChat() throws Exception {
		// The global mute holds back A's own chat too, even though A turned it on; the second
		// /globalmute reopens chat.
		String out = run("join A chatmanager.globalmute", "join B", "A: /globalmute", "B: zu", "A: zu", "A: /globalmute",
				"B: offen", "B: /globalmute");
		assertHas(out, "[A] §8[§bChat§8] §cDer Chat wurde von §eA §cdeaktiviert!",
				"[B] §8[§bChat§8] §cDer Chat ist gerade deaktiviert!\n[A] §8[§bChat§8] §cDer Chat ist gerade deaktiviert!\n"
						+ "[A] §8[§bChat§8] §aDer Chat wurde von §eA §aaktiviert!\n[A] <B> offen\n[B] <B> offen",
				"[B] §8[§bChat§8] §cDazu hast du keine Rechte!");
		// "> zu" would appear only if a held-back line had been sent out as "<A> zu" or "<B> zu".
		assertFalse(out.contains("> zu"));
	}

	@Test
	void muteHoldsBackChatAcrossRestarts() throws Exception {
		// "/mute bo" reaches Bob through the prefix match of Bukkit.getPlayer. C holds
		// chatmanager.mute.bypass and cannot be muted, D is not online, and Bob lacks the mute
		// permission.
		assertHas(run("join A *", "join Bob", "join C chatmanager.mute.bypass", "A: /mute bo", "Bob: hi", "A: /mutelist",
				"A: /mute C", "A: /mute D", "A: /mute", "Bob: /mute A", "mute Bob", "mute Bob"),
				"§7Du hast den Spieler§c Bob§7 gemutet!\n[Bob] §8[§bChat§8] §cDu bist gemutet!\n[A]", "§cMute-List §8> §e1\n[A] §8[§bChat§8] §c[Bob]",
				"§c Du kannst diesen Spieler nicht muten!", "§cSpieler ist offline", "§cFalsche Benutzung: §7/mute [Player]",
				"[Bob] §8[§bChat§8] §cDazu hast du keine Rechte!", "[console] §8[§bChat§8] §7Du hast den Spieler§c Bob§7 gemutet!");
		assertHas(config(), "muted:\n- Bob");
		// The new server reads the saved list, so Bob is still muted at first; A's /mute Bob then
		// lifts the mute, and the mute list counts 0.
		assertHas(run("join A *", "join Bob", "Bob: noch da", "A: /mute Bob", "Bob: wieder da", "A: /mutelist"),
				"[Bob] §8[§bChat§8] §cDu bist gemutet!\n[A]", "§7 entmutet!\n[A] <Bob> wieder da", "§e0\n[A] §8[§bChat§8] §c[]");
	}

	@Test
	void privateMessage() throws Exception {
		// Names match in any case ("b" finds B), and S, who holds chatmanager.spymsg, hears a
		// sound and then gets a copy of the message.
		assertHas(run("join A", "join B", "join S chatmanager.spymsg", "A: /msg b hi du", "A: /msg A x", "A: /msg X x", "A: /msg B"),
				"[A] §8[§6MSG§8] §eMe §8-> §cB§8 | §7 hi du", "[B] §8[§6MSG§8] §cA §8-> §eMe§8 | §7 hi du",
				"[S] sound NOTE_PLING\n[S] §8[§6MSG§8] §eA §8-> §cB§8 | §7 hi du", "§cDu kannst dir nicht selber schreiben!",
				"§cDieser Spieler §eX §cist offline!", "§cFalsche Benutzung: §7/msg <Spieler> <Nachricht>");
	}

	@Test
	void updateNotes() throws Exception {
		// Only two lines of the release notes are checked, plus the refusal for B.
		assertHas(run("join A chatmanager.update", "join B", "A: /update", "B: /update"),
				"[A] §8[§bChat§8] §a§l DEUTSCH", "[A] §8[§bChat§8] §7- §cNO MORE UPDATES PLANNED!",
				"[B] §8[§bChat§8] §cDazu hast du keine Rechte!");
	}
}

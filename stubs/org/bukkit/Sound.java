/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum Sound {
	NOTE_PIANO, NOTE_PLING
}

// Stand-in for the Bukkit server API: the server's plugin manager.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public class PluginManager {
	// This stand-in fires no events, so a listener needs no registering.
	public void registerEvents(Listener listener, Plugin plugin) {
	}
}

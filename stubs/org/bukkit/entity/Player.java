// Stand-in for the Bukkit server API: a player in the game.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	void sendMessage(String message);
}

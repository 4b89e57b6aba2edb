// Stand-in for the Bukkit server API: what the server hands a registered command to.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

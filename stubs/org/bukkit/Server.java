// Stand-in for the Bukkit server API's Server, and a small stand-in for a Minecraft server: it loads
// the plugin named by plugin.yml, enables it, and runs the commands typed on standard input, as the
// console ("shiptime 4") or as a player ("Steve: /shiptime 4").
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface with no main; this class adds main, which loads plugin.yml,
 * enables its main class, registers each listed command in lowercase, then dispatches each
 * standard-input line until end of input.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, CommandExecutor> commands = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new PluginDescriptionFile((String) yml.get("name")));
		plugin.onEnable();
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			server.commands.put(command.toString().toLowerCase(), (CommandExecutor) plugin);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.dispatch(line);
		}
	}

	private void dispatch(String line) {
		CommandSender sender = new CommandSender() {};
		int colon = line.indexOf(": ");
		if (colon > 0) {
			sender = player(line.substring(0, colon));
			line = line.substring(colon + 2);
		}
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		CommandExecutor executor = commands.get(words[0].toLowerCase());
		if (executor == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			executor.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private static Player player(String name) {
		return new Player() {
			public String getName() {
				return name;
			}

			public void sendMessage(String message) {
				System.out.println("[to " + name + "] " + message);
			}
		};
	}
}

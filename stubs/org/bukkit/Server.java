// Stand-in for a Minecraft server: it loads the plugin that plugin.yml names, holds the online players
// and hands the commands they type to the plugin. Its main reads console lines: "op NAME" or "NAME /command args", where NAME may be "console".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
	private final JavaPlugin plugin;
	private final CommandSender console = message -> System.out.println("[console] " + message);

	public Server(String... names) throws ReflectiveOperationException {
		for(String name : names){
			players.put(name.toLowerCase(), new Player(name, this));
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Only an exact name, in any case, is found in this stub; Bukkit's getPlayer also matches the
	 * start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].equals("op")){
			getPlayer(words[1]).setOp(true);
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		String label = words[1].substring(1);
		if(description.getCommands().containsKey(label)){
			if(!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))){
				sender.sendMessage("Usage: /" + label);
			}
		}else{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	public void shutdown() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line = console.readLine(); line != null; line = console.readLine()){
			server.dispatch(line);
			for(Player player : server.players.values()){
				System.out.println(player);
			}
		}
		server.shutdown();
	}
}

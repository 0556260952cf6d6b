// Stand-in for the Minecraft server: runs the plugin of plugin.yml on lines typed in.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private PluginManager pluginManager = new PluginManager();
	private Map<String, World> worlds = new HashMap<>();
	private Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		new Server().run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public World getWorld(String name){
		return worlds.get(name);
	}

	/**
	 * Unlike Bukkit's Server interface, this drives one plugin from text lines: join name world x
	 * y z yaw pitch, ending in op for operators; click player material LEFT or RIGHT and the sign
	 * text; or an optional player name and a command.
	 */
	public void run(File plugins, BufferedReader in) throws Exception {
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.put(name, new World(name));
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(plugins, (String) yml.get("name")));
		Bukkit.setServer(this);
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null; ) {
			String[] w = line.split(" ");
			if (w[0].equals("join")) {
				Player player = new Player(w[1], new Location(worlds.get(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7])), line.endsWith(" op"));
				players.put(w[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (w[0].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(players.get(w[1]), Action.valueOf(w[3] + "_CLICK_BLOCK"), new Block(Material.valueOf(w[2]), new Sign(line.split(" ", 5)[4]))));
			} else if (!line.isEmpty()) {
				int at = w[0].startsWith("/") ? 0 : 1;
				CommandSender sender = at == 0 ? System.out::println : players.get(w[0]);
				String name = w[at].substring(1).toLowerCase();
				if (!commands.containsKey(name)) sender.sendMessage("Unknown command. Type \"/help\" for help.");
				else plugin.onCommand(sender, new Command(name), w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
			}
		}
		plugin.onDisable();
	}
}

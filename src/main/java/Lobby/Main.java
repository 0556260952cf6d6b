/*
 * Stores lobby spawn points in the plugin configuration and teleports players to them. /setlobby
 * writes the player's position, angles and world name under plain keys, or under keys suffixed
 * with "-" and a name, and saves the file. /lobby, joining the server and right-clicking a sign
 * all read those same keys back to build a Location. Each teleport path depends on /setlobby
 * having run first, since it is the only code here that writes the position keys.
 */
package Lobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
		
	@Override
	public void onEnable(){
		// Copies default values from the plugin's resources into the live configuration and saves
		// them, so default keys such as TeleportOnJoin and signword exist before any lookup.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Registers this object as a listener, without which onPlayerJoin and onSignClick would
		// never be called.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable(){
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
        if (sender instanceof Player) {
        	Player player = (Player) sender;
        	if(cmd.getName().equalsIgnoreCase("lobby") || cmd.getName().equalsIgnoreCase("LOBBY")) {
        		if (args.length == 0) {
        			// A teleport needs all five of x, y, z, yaw and pitch; if any is missing the
        			// player gets the error instead.
        			if (!(getConfig().getString("x") == null || getConfig().getString("y") == null || getConfig().getString("z") == null || getConfig().getString("yaw") == null || getConfig().getString("pitch") == null) ) {
        				// Yaw and pitch are stored as decimals but read back with getInt, so a
        				// stored yaw of 37.8 comes back as 37.
        				player.teleport(new Location(Bukkit.getServer().getWorld(getConfig().getString("world")), getConfig().getDouble("x"), getConfig().getDouble("y"), getConfig().getDouble("z"), getConfig().getInt("yaw"), getConfig().getInt("pitch")));
        			} else {
        				sender.sendMessage(ChatColor.RED + "Lobby not found. Use /setlobby to set it.");
        			}
        		}
        		// A single argument selects a named lobby, whose keys carry a suffix: for "pvp"
        		// the lookups are x-pvp, y-pvp, z-pvp, yaw-pvp, pitch-pvp and world-pvp.
        		if (args.length == 1) {
            		String lobby = args[0];
        			if (!(getConfig().getString("x-" + lobby) == null || getConfig().getString("y-" + lobby) == null || getConfig().getString("z-" + lobby) == null || getConfig().getString("yaw-" + lobby) == null || getConfig().getString("pitch-" + lobby) == null) ) {
        				player.teleport(new Location(Bukkit.getServer().getWorld(getConfig().getString("world-" + lobby)), getConfig().getDouble("x-" + lobby), getConfig().getDouble("y-" + lobby), getConfig().getDouble("z-" + lobby), getConfig().getInt("yaw-" + lobby), getConfig().getInt("pitch-" + lobby)));
        			} else {
        				sender.sendMessage(ChatColor.RED + "Lobby not found. Use /setlobby to set it.");
        			}
        		}
        	}
        	if(cmd.getName().equalsIgnoreCase("setlobby") || cmd.getName().equalsIgnoreCase("SETLOBBY")) {
                // Either the lobby.set permission or operator status allows setting a lobby.
                if (player.hasPermission("lobby.set") || player.isOp()) {
            		if (args.length == 0) {
						getConfig().set("x",  player.getLocation().getX());
						getConfig().set("y", player.getLocation().getY());
						getConfig().set("z", player.getLocation().getZ());
						getConfig().set("pitch", player.getLocation().getPitch());
						getConfig().set("yaw", player.getLocation().getYaw());
						getConfig().set("world", player.getWorld().getName());
						// Saving here writes the new position to disk, so it survives a restart.
						saveConfig();
							sender.sendMessage(ChatColor.GREEN + "Lobby set at " + player.getLocation().getX() + ", " + player.getLocation().getY() + ", " + player.getLocation().getZ()); 
                        // The reminder appears only when TeleportOnJoin holds exactly "false",
                        // ignoring case.
                        if (getConfig().getString("TeleportOnJoin").equalsIgnoreCase("false")) sender.sendMessage(ChatColor.RED + "If you want that players teleport to the Lobby when join, set \"TeleportOnJoin: true\" in config.yml");
                    }
            		if (args.length == 1) {
            			String lobby = args[0];
						// Records the name as the default for the Specifics key; each call with a
						// new name replaces the earlier default.
						getConfig().addDefault("Specifics", lobby);
						getConfig().set("x-" + lobby,  player.getLocation().getX());
						getConfig().set("y-" + lobby, player.getLocation().getY());
						getConfig().set("z-" + lobby, player.getLocation().getZ());
						getConfig().set("pitch-" + lobby, player.getLocation().getPitch());
						getConfig().set("yaw-" + lobby, player.getLocation().getYaw());
						getConfig().set("world-" + lobby, player.getWorld().getName());
						saveConfig();
							sender.sendMessage(ChatColor.GREEN + "Lobby " + lobby + " set at " + player.getLocation().getX() + ", " + player.getLocation().getY() + ", " + player.getLocation().getZ()); 
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "No permissions");
                }
        	}
        } else System.out.println("You must be a player!");
		// Returns false on every path, whether or not a command ran.
		return false;
	}


	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		// The join teleport runs only when TeleportOnJoin reads "true", ignoring case.
		if (getConfig().getString("TeleportOnJoin").equalsIgnoreCase("true")) {
			if (!(getConfig().getString("x") == null || getConfig().getString("y") == null || getConfig().getString("z") == null || getConfig().getString("yaw") == null || getConfig().getString("pitch") == null) ) {
				player.teleport(new Location(Bukkit.getServer().getWorld(getConfig().getString("world")), getConfig().getDouble("x"), getConfig().getDouble("y"), getConfig().getDouble("z"), getConfig().getInt("yaw"), getConfig().getInt("pitch")));
			} else player.sendMessage(ChatColor.RED + "Lobby not found.");
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		Block block = event.getClickedBlock();
		// Acts only on right-clicks of sign blocks, and for RIGHT_CLICK_BLOCK a clicked block is
		// present, so the cast to Sign below holds.
		if (action == Action.RIGHT_CLICK_BLOCK && (block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN_POST || block.getType() == Material.SIGN)) {
			Sign sign = (Sign) block.getState();
			String line1 = sign.getLine(0);
			// Matches the first line against signword, either bare or preceded by one of fifteen
			// colour codes; with signword "lobby", a line made of ChatColor.AQUA followed by
			// "lobby" matches.
			if ((line1.equalsIgnoreCase(getConfig().getString("signword"))) 
					|| (line1.equalsIgnoreCase(ChatColor.AQUA + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.BLACK + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.BLUE + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_AQUA + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_BLUE + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_GRAY + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_GREEN + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_PURPLE + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.DARK_RED + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.LIGHT_PURPLE + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.GRAY + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.GREEN + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.RED + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.WHITE + getConfig().getString("signword")))
					|| (line1.equalsIgnoreCase(ChatColor.YELLOW + getConfig().getString("signword")))
){
				// Only the presence of the world key decides here; the other coordinates are read
				// with getDouble and getInt as stored.
				if (getConfig().contains("world") ) {
				player.teleport(new Location(Bukkit.getServer().getWorld(getConfig().getString("world")), getConfig().getDouble("x"), getConfig().getDouble("y"), getConfig().getDouble("z"), getConfig().getInt("yaw"), getConfig().getInt("pitch")));
				} else player.sendMessage(ChatColor.RED + "Lobby not installed. Use \"/setlobby\" to install.");
			
			}
		}
	}
}

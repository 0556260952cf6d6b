// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private File configFile;
	private FileConfiguration config;

	public void init(File dataFolder) throws Exception {
		configFile = new File(dataFolder, "config.yml");
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		try {
			config.save(configFile);
		} catch (Exception e) {
			// Bukkit logs a failed save instead of throwing.
			throw new RuntimeException(e);
		}
	}
}

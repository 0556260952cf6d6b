// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Unlike Bukkit, GOLD and the formatting codes are absent.
	 */
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

	@Override
	public String toString(){
		return "§" + "012345789abcdef".charAt(ordinal());
	}
}

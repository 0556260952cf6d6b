// Bukkit API stand-in.
package org.bukkit.block;

public class Sign {
	private String firstLine;

	public Sign(String firstLine){
		this.firstLine = firstLine;
	}

	/**
	 * Only the first line is kept here, and other lines read as empty, unlike a real sign.
	 */
	public String getLine(int index){
		return index == 0 ? firstLine : "";
	}
}

// Stand-in for the Bukkit API: the chat colours the plugins use.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

// Stand-in for the Bukkit API: whoever types a command. An op holds every permission.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean isOp();

	default boolean hasPermission(String name) {
		return isOp();
	}
}

// Stand-in for the Bukkit API: whoever types a command: a Player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}

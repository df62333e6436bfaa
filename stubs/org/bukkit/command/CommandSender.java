// Stand-in for the Bukkit API: whoever types a command; here always a Player.
package org.bukkit.command;

public interface CommandSender {
}

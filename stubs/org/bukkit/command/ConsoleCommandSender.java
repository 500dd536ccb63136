// Stand-in for the Bukkit interface of that name.
package org.bukkit.command;

public interface ConsoleCommandSender {

    void sendMessage(String message);
}

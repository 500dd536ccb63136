// Stand-in for the Bukkit class of that name: the server's loaded worlds, its console and its version.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    private static final List<World> worlds = new ArrayList<>();
    private static final ConsoleCommandSender console = message -> System.out.println(message);

    private Bukkit() {
    }

    public static List<World> getWorlds() {
        return worlds;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }
}

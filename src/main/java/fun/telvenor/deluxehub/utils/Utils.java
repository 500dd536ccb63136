/*
 * Turns '&'-prefixed colour codes into the section-sign codes Minecraft displays.
 */
package fun.telvenor.deluxehub.utils;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}

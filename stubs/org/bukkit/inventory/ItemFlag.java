// Stand-in for the Bukkit enum of that name.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}

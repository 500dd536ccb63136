// Stand-in for the Bukkit interface of that name.
package org.bukkit.entity;

public interface Player {
}

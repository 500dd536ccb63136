// Stand-in for the Bukkit interface of that name.
package org.bukkit;

public interface World {

    String getName();
}

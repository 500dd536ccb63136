// Stand-in for the Bukkit class of that name.
package org.bukkit.enchantments;

public final class Enchantment {

    public static final Enchantment LURE = new Enchantment();

    private Enchantment() {
    }
}

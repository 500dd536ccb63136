// Stand-in for the Bukkit class of that name: type, amount and a copy of the item's meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private Material type;
    private int amount = 1;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        boolean skull = type.name().endsWith("_HEAD") || type.name().endsWith("_SKULL");
        this.meta = skull ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return this.type;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return this.meta.clone();
    }

    /**
     * Always true here; Bukkit returns false when the meta does not suit the item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta.clone();
        return true;
    }
}

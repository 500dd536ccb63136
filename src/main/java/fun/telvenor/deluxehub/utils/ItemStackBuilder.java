/*
 * Edits one wrapped ItemStack in place through chained calls; each meta edit reads, changes and
 * writes back the meta, and build returns that same stack, not a copy.
 */
package fun.telvenor.deluxehub.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStackBuilder {

    private ItemStack itemStack;

    public ItemStackBuilder(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStackBuilder withAmount(int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    public ItemStackBuilder withName(String name) {
        ItemMeta meta = this.itemStack.getItemMeta();
        meta.setDisplayName(Utils.color(name));
        // getItemMeta returns a copy in Bukkit, so without this write-back the change is lost.
        this.itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * Colour-translates lines into a new list, leaving the caller's list untouched; any earlier
     * lore is replaced.
     */
    public ItemStackBuilder withLore(List<String> lore, Player player) {
        List<String> coloredLore = new ArrayList<>();
        for (String line : lore) {
            coloredLore.add(Utils.color(line));
        }
        ItemMeta meta = this.itemStack.getItemMeta();
        meta.setLore(coloredLore);
        this.itemStack.setItemMeta(meta);
        return this;
    }

    public ItemStackBuilder withGlow() {
        ItemMeta meta = this.itemStack.getItemMeta();
        // Lure at level 1 plus HIDE_ENCHANTS gives the enchantment glint with no enchantment line
        // shown.
        meta.addEnchant(Enchantment.LURE, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        this.itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * Returns void, so it ends a chain; for meta that is not SkullMeta it changes nothing.
     */
    public void setSkullOwner(String owner) {
        ItemMeta meta = this.itemStack.getItemMeta();
        if (meta instanceof SkullMeta) {
            ((SkullMeta) meta).setOwner(owner);
            this.itemStack.setItemMeta(meta);
        }
    }

    public ItemStack build() {
        return this.itemStack;
    }
}

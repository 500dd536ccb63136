// Stand-in for the Bukkit interface of that name: display name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * Returns the stored list itself, so edits to it change the meta; Bukkit's getLore gives a
     * copy.
     */
    public List<String> getLore() {
        return this.lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(this.enchants.put(ench, level), level);
    }

    public int getEnchantLevel(Enchantment ench) {
        return this.enchants.getOrDefault(ench, 0);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(this.itemFlags, itemFlags);
    }

    public boolean hasItemFlag(ItemFlag flag) {
        return this.itemFlags.contains(flag);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta meta = (ItemMeta) super.clone();
            meta.lore = this.lore == null ? null : new ArrayList<>(this.lore);
            meta.enchants = new HashMap<>(this.enchants);
            meta.itemFlags = EnumSet.copyOf(this.itemFlags);
            return meta;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}

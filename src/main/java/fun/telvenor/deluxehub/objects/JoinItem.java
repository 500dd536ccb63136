/*
 * Carries one configured join item: where it goes in the inventory, its cooldown, an optional
 * permission, the built stack and its action strings. Everything is set in the constructor and
 * only read afterwards; the stack and list are stored as passed, not copied, so later changes to
 * them show through the getters.
 */
package fun.telvenor.deluxehub.objects;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class JoinItem {

    private String key;
    private int slot;
    private int cooldown;
    private String permission;
    private ItemStack item;
    private List<String> actions;

    public JoinItem(String key, int slot, int cooldown, String permission, ItemStack item, List<String> actions) {
        this.key = key;
        this.slot = slot;
        this.cooldown = cooldown;
        this.permission = permission;
        this.item = item;
        this.actions = actions;
    }

    public String getKey() {
        return this.key;
    }

    public int getSlot() {
        return this.slot;
    }

    public int getCooldown() {
        return this.cooldown;
    }

    public String getPermission() {
        return this.permission;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public List<String> getActions() {
        return this.actions;
    }
}

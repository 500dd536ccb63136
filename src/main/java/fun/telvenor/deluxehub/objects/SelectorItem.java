/*
 * Carries one server-selector entry: its config key, slot, built stack and command strings, set
 * once in the constructor; the stack and list are kept as passed, not copied.
 */
package fun.telvenor.deluxehub.objects;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class SelectorItem {

    private String key;
    private int slot;
    private ItemStack item;
    private List<String> commands;

    public SelectorItem(String key, int slot, ItemStack item, List<String> commands) {
        this.key = key;
        this.slot = slot;
        this.item = item;
        this.commands = commands;
    }

    public String getKey() {
        return this.key;
    }

    public int getSlot() {
        return this.slot;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public List<String> getCommands() {
        return this.commands;
    }
}

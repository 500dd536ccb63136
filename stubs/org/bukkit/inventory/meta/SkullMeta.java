// Stand-in for the Bukkit interface of that name: the owner of a skull or head.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return this.owner;
    }

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}

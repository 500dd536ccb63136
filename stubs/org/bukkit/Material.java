// Stand-in for the Bukkit enum of that name: one material for each name asked for.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public final class Material {

    private static final Map<String, Material> materials = new HashMap<>();

    private final String name;

    private Material(String name) {
        this.name = name;
    }

    public static Material getMaterial(String name) {
        return materials.computeIfAbsent(name, Material::new);
    }

    public String name() {
        return this.name;
    }
}

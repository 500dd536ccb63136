// Stand-in for the Bukkit interface of that name: values read by dotted path, with the server's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    protected ConfigurationSection(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            this.values.put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /**
     * deep is ignored: this stub gives only top-level keys, while Bukkit with deep true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(this.values.keySet());
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return this.values.get(path);
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            // Every element becomes text here, even null or a map; Bukkit's getStringList keeps
            // only strings and primitive wrappers.
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }
}

// Stand-in for the Bukkit class of that name.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration(Map<?, ?> values) {
        super(values);
    }
}

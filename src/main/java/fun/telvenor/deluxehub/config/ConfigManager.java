/*
 * Loads one YAML file from the plug-in's data folder, first copying the bundled resource of that
 * name only when the file is missing; loading happens once, in the constructor.
 */
package fun.telvenor.deluxehub.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private FileConfiguration config;

    public ConfigManager(JavaPlugin plugin, String fileName) {
        File file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            plugin.saveResource(fileName, false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return this.config;
    }
}

// Stand-in for the Bukkit class of that name: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        Object values = null;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            values = new Yaml().load(reader);
        } catch (IOException | YAMLException ex) {
            // A missing file prints here too; Bukkit stays silent for that case and logs other
            // failures.
            Bukkit.getConsoleSender().sendMessage("Cannot load " + file + ": " + ex);
        }
        return new YamlConfiguration(values instanceof Map ? (Map<?, ?>) values : Collections.emptyMap());
    }
}

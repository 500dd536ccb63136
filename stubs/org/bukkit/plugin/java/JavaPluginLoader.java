// Stand-in for the server's part of starting a plug-in: loads the worlds, then enables the plug-in that plugin.yml names.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin enablePlugin(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        // An exception from onEnable propagates from this stub; Bukkit's loader catches and logs
        // it.
        plugin.onEnable();
        Bukkit.getConsoleSender().sendMessage(description.get("name") + " v" + description.get("version") + " enabled");
        return plugin;
    }

    public static void main(String[] worldNames) throws Exception {
        for (String name : worldNames) {
            Bukkit.getWorlds().add(() -> name);
        }
        enablePlugin(new File("plugins"));
    }
}

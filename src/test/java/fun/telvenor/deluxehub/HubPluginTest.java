package fun.telvenor.deluxehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fun.telvenor.deluxehub.config.SettingsManager;

import java.nio.file.Path;

import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HubPluginTest {

    @TempDir
    Path plugins;

    @Test
    void startWritesTheDefaultConfigAndLoadsIt() throws Exception {
        SettingsManager settings = ((HubPlugin) JavaPluginLoader.enablePlugin(this.plugins.toFile())).getSettingsManager();

        assertTrue(this.plugins.resolve("Hub/config.yml").toFile().isFile());
        assertEquals(2, settings.getBroadcasts().size());
        assertEquals(2, settings.getServerSelectorItems().size());
    }
}

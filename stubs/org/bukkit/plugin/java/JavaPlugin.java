// Stand-in for the Bukkit class of that name: a plug-in's data folder and resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class JavaPlugin {

    File dataFolder;

    public File getDataFolder() {
        return this.dataFolder;
    }

    public void saveResource(String resourcePath, boolean replace) {
        File outFile = new File(this.dataFolder, resourcePath);
        if (outFile.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            Files.createDirectories(outFile.getParentFile().toPath());
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            // An I/O failure throws here; Bukkit's saveResource logs it and returns.
            throw new UncheckedIOException(ex);
        }
    }

    public void onEnable() {
    }
}

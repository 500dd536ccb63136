/*
 * Enables by loading config.yml, copied from the bundled default when absent, into a
 * SettingsManager, running its setup and exposing it; the getter gives null before onEnable.
 */
package fun.telvenor.deluxehub;

import fun.telvenor.deluxehub.config.ConfigManager;
import fun.telvenor.deluxehub.config.SettingsManager;

import org.bukkit.plugin.java.JavaPlugin;

public class HubPlugin extends JavaPlugin {

    private SettingsManager settingsManager;

    @Override
    public void onEnable() {
        this.settingsManager = new SettingsManager(new ConfigManager(this, "config.yml"));
        this.settingsManager.setup();
    }

    public SettingsManager getSettingsManager() {
        return this.settingsManager;
    }
}

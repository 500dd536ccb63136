/*
 * Enables the plug-in with JavaPluginLoader.enablePlugin on a fresh temporary plugins folder and
 * checks what SettingsManager exposes. Most tests call start, which overrides chosen paths of the
 * bundled config.yml and writes it to Hub/config.yml before enabling, so ConfigManager reads that
 * file instead of copying the default. System.out is captured per test so console messages can be
 * asserted.
 */
package fun.telvenor.deluxehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fun.telvenor.deluxehub.config.SettingsManager;
import fun.telvenor.deluxehub.objects.JoinItem;
import fun.telvenor.deluxehub.objects.SelectorItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class HubPluginTest {

    /**
     * JUnit injects a new empty directory for each test, so no config carries over.
     */
    @TempDir
    Path plugins;

    /**
     * The console sender prints to System.out, so each console message of a test collects here.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream standardOut = System.out;

    @BeforeEach
    void captureConsole() {
        System.setOut(new PrintStream(this.console, true));
    }

    @AfterEach
    void restore() {
        System.setOut(this.standardOut);
        // Bukkit's world list is static, so worlds added by one test would leak into later ones.
        Bukkit.getWorlds().clear();
    }

    /**
     * On an empty plugins folder, ConfigManager copies the bundled config.yml into Hub before
     * setup.
     */
    private SettingsManager enable() throws Exception {
        return ((HubPlugin) JavaPluginLoader.enablePlugin(this.plugins.toFile())).getSettingsManager();
    }

    @SuppressWarnings("unchecked")
    private SettingsManager start(Object... pathsAndValues) throws Exception {
        Map<String, Object> config;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            config = new Yaml().load(in);
        }
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            Map<String, Object> section = config;
            // Escaped because split takes a regex: Double_Jump.Launch_Power gives Double_Jump and
            // Launch_Power.
            String[] keys = ((String) pathsAndValues[i]).split("\\.");
            // Walks every key but the last, so each parent must already be a map in the bundled
            // file or NullPointerException follows.
            for (int k = 0; k < keys.length - 1; k++) {
                section = (Map<String, Object>) section.get(keys[k]);
            }
            // Adds or replaces the last key; a map from item inserts a whole entry, and null is
            // dumped as an explicit YAML null.
            section.put(keys[keys.length - 1], pathsAndValues[i + 1]);
        }
        Files.createDirectories(this.plugins.resolve("Hub"));
        // Because the file now exists, ConfigManager skips saveResource and loads these values.
        Files.write(this.plugins.resolve("Hub/config.yml"), new Yaml().dump(config).getBytes(StandardCharsets.UTF_8));
        return enable();
    }

    /**
     * Builds the smallest item entry the tests add: material name, amount 1 and display name,
     * nothing else.
     */
    private static Map<String, Object> item(String material, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("Item", material);
        item.put("Amount", 1);
        item.put("Name", name);
        return item;
    }

    /**
     * Everything captured since the test began, across all its start calls.
     */
    private String console() {
        return new String(this.console.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void startWritesTheDefaultConfigAndLoadsIt() throws Exception {
        // Nothing is written first, so this checks the bundled default: copied, two announcements,
        // two selector entries, and no WARN output while loading.
        SettingsManager settings = enable();

        assertTrue(this.plugins.resolve("Hub/config.yml").toFile().isFile());
        assertEquals(2, settings.getBroadcasts().size());
        assertEquals(2, settings.getServerSelectorItems().size());
        assertTrue(console().contains("Hub v1.0 enabled"));
        assertFalse(console().contains("WARN"));
    }

    @Test
    void plainSettingsAreReadByTheirPaths() throws Exception {
        // Three paths are overridden; every other expected value comes from the bundled file.
        SettingsManager settings = start("Join_Leave_Messages.Join", null, "Join_Events", Arrays.asList("[MESSAGE] hi"),
                "Double_Jump.Launch_Power", 1.5);

        assertTrue(settings.isUpdateCheck());
        assertEquals("dd/MM/yyyy", settings.getDateFormat());
        assertTrue(settings.isAntiWDLNotifyEnabled());
        assertEquals("&b&lHUB", settings.getTablistHeader());
        assertFalse(settings.isTablistRefreshRateEnabled());
        assertEquals(40, settings.getTablistRefreshRate());
        assertEquals(1.5, settings.getDoubleJumpPower());
        assertEquals(2, settings.getDoubleJumpCooldown());
        assertEquals(Arrays.asList("plugins", "pl"), settings.getCommandBlockerCommands());
        assertTrue(settings.isPvPDisabled());
        // The explicit null written by start reads back as null.
        assertNull(settings.getJoinMessage());
        assertEquals(Arrays.asList("[MESSAGE] hi"), settings.getJoinEvents());
        assertTrue(settings.isSpawnHeal());
        assertEquals(Arrays.asList("AQUA", "WHITE"), settings.getFireworkColors());
        assertEquals(1, settings.getFireworkPower());
        assertTrue(settings.isAntiSwearEnabled());
        assertEquals(Arrays.asList("badword"), settings.getAntiSwearWords());
    }

    @Test
    void disabledWorldsAreListedOrInverted() throws Exception {
        for (String name : new String[] {"hub", "survival", "nether"}) {
            Bukkit.getWorlds().add(() -> name);
        }
        // Without the invert flag the list is Disabled_Worlds as written: world_nether stays
        // though no loaded world has that name.
        assertEquals(Arrays.asList("world_nether"), start().getDisabledWorlds());

        SettingsManager inverted = start("Disabled_Worlds_Is_Enabled_Worlds", true, "Disabled_Worlds", Arrays.asList("hub"));
        // With the flag, the result is each loaded world not listed, in load order: hub, survival,
        // nether minus hub leaves survival, nether.
        assertEquals(Arrays.asList("survival", "nether"), inverted.getDisabledWorlds());
        inverted.setup();
        // A second setup yields the same list, so setup rebuilds it rather than adding to it.
        assertEquals(Arrays.asList("survival", "nether"), inverted.getDisabledWorlds());
    }

    @Test
    void scoreboardIsReadOnlyWhenEnabled() throws Exception {
        SettingsManager enabled = start("Scoreboard.Lines", Arrays.asList("a", "b"));
        assertEquals("&b&lHUB", enabled.getScoreTitle());
        assertEquals(20, enabled.getScoreboardRefreshRate());
        assertEquals(Arrays.asList("a", "b"), enabled.getScoreboardLines());
        assertEquals(2, enabled.getScoreLinesCount());

        SettingsManager disabled = start("Scoreboard.Enabled", false);
        // With Scoreboard.Enabled false, title is null, rate 0, and the lines an empty list rather
        // than null.
        assertNull(disabled.getScoreTitle());
        assertEquals(0, disabled.getScoreboardRefreshRate());
        assertTrue(disabled.getScoreboardLines().isEmpty());
        assertEquals(0, disabled.getScoreLinesCount());
    }

    @Test
    void announcementsAreNumberedInFileOrderAndAnEmptySectionWarns() throws Exception {
        SettingsManager settings = start("Announcements.Delay", 30);
        assertEquals(30, settings.getBroadcastDelay());
        // Broadcasts are indexed from 0 in file order, each a list of lines.
        assertEquals(Arrays.asList("&bWelcome to the hub!"), settings.getBroadcasts().get(0));
        assertEquals(Arrays.asList("&aVote for the server to earn rewards."), settings.getBroadcasts().get(1));
        assertFalse(console().contains("no announcements have been found"));

        SettingsManager empty = start("Announcements.Announcements", Collections.emptyMap());
        assertTrue(empty.getBroadcasts().isEmpty());
        // The buffer holds output of both starts and the first printed no warning, so the empty
        // Announcements map caused this one.
        assertTrue(console().contains("no announcements have been found"));
        // Setup does not stop at the warning: the ender butt item is still built.
        assertNotNull(empty.getEnderButtItem());
    }

    @Test
    void launchpadBlocksAreMaterialsAndAnUnknownOneEndsSetup() throws Exception {
        SettingsManager settings = start("Launchpad.Actions", Arrays.asList("jump"), "Launchpad.Launch_Power", 2.5);
        assertEquals("STONE_PRESSURE_PLATE", settings.getLaunchpadTop().name());
        assertEquals("REDSTONE_BLOCK", settings.getLaunchpadBottom().name());
        assertEquals(2.5, settings.getLaunchpadPower());
        assertEquals(Arrays.asList("jump"), settings.getLaunchpadActions());

        // An unknown top block makes enabling throw IllegalArgumentException, which the loader
        // passes on to this assertion.
        assertThrows(IllegalArgumentException.class, () -> start("Launchpad.Top_Block", "NOT_A_BLOCK"));
    }

    @Test
    void customJoinItemsKeepWhatTheConfigGives() throws Exception {
        SettingsManager settings = start("Custom_Join_Items.Items.rules.Amount", 2,
                "Custom_Join_Items.Items.rules.Permission", "hub.rules",
                "Custom_Join_Items.Items.rules.Actions", Arrays.asList("open rules"),
                "Custom_Join_Items.Items.plain", item("STONE", "Plain"));
        // A second setup still gives two items, so entries are not duplicated.
        settings.setup();
        List<JoinItem> items = settings.getCustomJoinItems();
        assertEquals(2, items.size());

        // Items keep section order: the bundled rules entry first, then the appended plain one.
        JoinItem rules = items.get(0);
        ItemMeta meta = rules.getItem().getItemMeta();
        assertEquals("rules", rules.getKey());
        assertEquals("BOOK", rules.getItem().getType().name());
        assertEquals(2, rules.getItem().getAmount());
        // Names and lore come back with & codes turned into section-sign codes.
        assertEquals("\u00a7eRules", meta.getDisplayName());
        assertEquals(Arrays.asList("\u00a77Right-click to read the rules"), meta.getLore());
        assertEquals(1, meta.getEnchantLevel(Enchantment.LURE));
        assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        assertEquals(8, rules.getSlot());
        assertEquals(3, rules.getCooldown());
        assertEquals("hub.rules", rules.getPermission());
        assertEquals(Arrays.asList("open rules"), rules.getActions());

        JoinItem plain = items.get(1);
        // Absent keys give no glow, slot 0, cooldown 0 and a null permission.
        assertEquals(0, plain.getItem().getItemMeta().getEnchantLevel(Enchantment.LURE));
        assertFalse(plain.getItem().getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        assertEquals(0, plain.getSlot());
        assertEquals(0, plain.getCooldown());
        assertNull(plain.getPermission());
    }

    @Test
    void serverSelectorSkipsOnlyABrokenEntry() throws Exception {
        SettingsManager settings = start("Server_Selector.Amount", 2,
                "Server_Selector.GUI.Items.survival.Item", "diamond",
                "Server_Selector.GUI.Items.broken", item("NOT_A_BLOCK", "Broken"));
        settings.setup();

        ItemStack selector = settings.getServerSelectorItem();
        assertEquals("COMPASS", selector.getType().name());
        assertEquals(2, selector.getAmount());
        assertEquals("\u00a7aServer Selector", selector.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("\u00a77Right-click to choose a server"), selector.getItemMeta().getLore());
        assertEquals(4, settings.getServerSelectorItemSlot());
        assertEquals("\u00a78Select a server", settings.getServerSelectorName());
        assertEquals(27, settings.getServerSelectorSlots());

        List<SelectorItem> items = settings.getServerSelectorItems();
        // The broken entry is dropped while both bundled entries still load, so one bad entry does
        // not stop the rest.
        assertEquals(2, items.size());
        // diamond reads as DIAMOND, so lower-case material names are accepted.
        assertEquals("DIAMOND", items.get(0).getItem().getType().name());
        assertEquals(11, items.get(0).getSlot());
        assertEquals(Arrays.asList("server survival"), items.get(0).getCommands());
        assertEquals("PLAYER_HEAD", items.get(1).getItem().getType().name());
        assertEquals("Notch", ((SkullMeta) items.get(1).getItem().getItemMeta()).getOwner());
        // The skipped entry is reported on the console by its key, in colour codes.
        assertTrue(console().contains("'\u00a7fbroken\u00a7c' is not valid"));

        ItemStack filler = settings.getServerSelectorFillerItem();
        assertEquals("GRAY_STAINED_GLASS_PANE", filler.getType().name());
        assertEquals(1, filler.getAmount());
        // The filler's name is only a colour code, so it shows no visible text.
        assertEquals("\u00a77", filler.getItemMeta().getDisplayName());
    }

    @Test
    void playerHiderAndEnderButtItemsComeFromTheirSections() throws Exception {
        // Nothing is overridden; every value here comes from the bundled file.
        SettingsManager settings = start();

        assertEquals("LIME_DYE", settings.getPlayerHiderShownItem().getType().name());
        assertEquals("GRAY_DYE", settings.getPlayerHiderHiddenItem().getType().name());
        assertEquals("\u00a7fPlayers: \u00a7cHidden", settings.getPlayerHiderHiddenItem().getItemMeta().getDisplayName());
        assertEquals(7, settings.getPlayerHiderSlot());
        assertEquals(3, settings.getPlayerHiderCooldown());

        ItemStack enderButt = settings.getEnderButtItem();
        assertEquals("ENDER_PEARL", enderButt.getType().name());
        assertEquals("\u00a75Ender Butt", enderButt.getItemMeta().getDisplayName());
        assertEquals(1, enderButt.getItemMeta().getEnchantLevel(Enchantment.LURE));
        assertEquals(1, settings.getEnderButtSlot());
        assertEquals(2, settings.getEnderButtCooldown());
    }
}

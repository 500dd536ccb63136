/*
 * Reads the plugin's YAML settings into plain fields on each setup() call and exposes them through
 * getters, so the rest of the plugin works from cached values instead of querying the
 * configuration each time. The constructor only stores the ConfigManager. Every field keeps its
 * Java default (false, 0, null, or an empty list) until setup() runs, and setup() must run again
 * for edited settings to take effect. setup() walks the configuration section by section. It turns
 * material names into Materials or ItemStacks through XMaterial, builds display items with
 * ItemStackBuilder, and wraps per-entry data into JoinItem and SelectorItem objects. Several
 * sections read their detail keys only when their Enabled flag is true, so a disabled feature
 * keeps whatever values an earlier load stored.
 */
package fun.telvenor.deluxehub.config;

import fun.telvenor.deluxehub.objects.JoinItem;
import fun.telvenor.deluxehub.objects.SelectorItem;
import fun.telvenor.deluxehub.utils.ItemStackBuilder;
import fun.telvenor.deluxehub.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/**
 * Getters hand out the stored lists, maps and items themselves rather than copies. A caller can
 * therefore change them in place. A list held from an earlier call stops reflecting the settings
 * once setup() assigns a new list to that field.
 */
public class SettingsManager {

    /**
     * Source of every value. setup() calls getConfig() again for each key instead of keeping one
     * reference, so each read sees whatever configuration object the manager returns at that
     * moment.
     */
    private ConfigManager pluginSettings;

    /**
     * Nothing is read here, so every getter returns a default until setup() has been called.
     */
    public SettingsManager(ConfigManager pluginSettings) {
        this.pluginSettings = pluginSettings;
    }

    /*
     * Main
     */
    private boolean updateCheck, disabledWorldsInverted;
    /**
     * World names held for the disabled-worlds feature. In inverted mode the list is computed from
     * the loaded worlds instead of being copied from the config.
     */
    private List<String> disabledWorlds = new ArrayList<>();
    private String dateFormat;

    /*
     * AntiWDL
     */
    private boolean antiWDLEnabled, antiWDLNotify;

    /*
     * Scoreboard
     */
    private boolean scoreboardEnabled;
    /**
     * Scoreboard detail fields are only refreshed while Scoreboard.Enabled is true, so after
     * disabling they keep the previous load's values.
     */
    private int scoreboardRefreshRate;
    private String scoreboardTitle;
    /**
     * Set to the number of entries in Scoreboard.Lines at load time; for example, a five-entry
     * list gives 5.
     */
    private int scoreboardLinesAmount;
    private List<String> scoreboardLines = new ArrayList<>();

    /*
     * Tablist
     */
    private boolean tablistEnabled, tablistRefreshRateEnabled;
    private int tablistRefreshRate;
    private String tablistHeader, tablistFooter;

    /*
     * Broadcast
     */
    private boolean broadcastEnabled;
    private int broadcastDelay;
    /**
     * Maps a zero-based sequence number to the lines of one announcement. Entries are numbered in
     * the order their keys appear under Announcements.Announcements.
     */
    private HashMap<Integer, List<String>> broadcasts = new HashMap<>();

    /*
     * Launchpad
     */
    private boolean launchpadEnabled;
    private double launchpadPower, launchpadPowerY;
    /**
     * Materials named by Launchpad.Top_Block and Launchpad.Bottom_Block, resolved through
     * XMaterial. They stay null on a fresh instance until a load runs with the launchpad enabled.
     */
    private Material launchpadBlockTop, launchpadBlockBottom;
    private List<String> launchpadActions = new ArrayList<>();

    /*
     * Double Jump
     */
    private boolean doublejumpEnabled;
    private double doublejumpLaunch, doublejumpLaunchY;
    private int doublejumpCooldown;
    private List<String> doublejumpActions = new ArrayList<>();

    /*
     * Command Blocker
     */
    private boolean commandBlockerEnabled, commandBlockerEnabledInDisabled;
    private List<String> commandBlockerCommands = new ArrayList<>();

    /*
     * Anti Swear
     */
    private boolean antiSwearEnabled;
    private List<String> antiSwearWords = new ArrayList<>();

    /*
     * WorldSettings
     */
    private boolean hungerLossDisabled, fallDamageDisabled, weatherChangeDisabled, deathMessageDisabled;
    private boolean fireSpreadDisabled, leafDecayDisabled, mobSpawningDisabled, blockBurningDisabled;
    private boolean voidDeathDisabled, itemDropDisabled, itemPickupDisabled, blockBreakDisabled;
    private boolean blockPlaceDisabled, blockInteractDisabled, pvpDisabled;

    /*
     * Join and Quit Messages
     */
    private boolean joinQuitMessagesEnabled;
    private String joinMessage, quitMessage;
    private List<String> joinEvents = new ArrayList<>();

    /*
     * Player Join
     */
    private boolean isSpawnJoin, isSpawnHeal, isSpawnExtinguish, isSpawnClearInventory, isSpawnFirework, isSpawnFireworkFirstJoin;
    /**
     * Not initialised here, unlike the other lists, so getFireworkColors() returns null until
     * setup() has run.
     */
    private List<String> fireworkColors;
    private String fireworkType;
    private int fireworkPower;
    private boolean fireworkTrail, fireworkFlicker;

    /*
     * Custom Join Items
     */
    private boolean isCustomJoinItemsEnabled, isCustomJoinItemsInventoryMovement;
    /**
     * Rebuilt from Custom_Join_Items.Items only while that feature is enabled, with one JoinItem
     * per configured key.
     */
    private List<JoinItem> customJoinItems = new ArrayList<>();

    /*
     * Server Selector
     */
    private boolean isServerSelectorEnabled, isServerSelectorInventoryMovement, isServerSelectorFillerItemEnabled;
    private int serverSelectorItemSlot;
    private ItemStack serverSelectorItem;
    /**
     * Only built while the filler is enabled, so it stays null if no load has ever had the filler
     * enabled.
     */
    private ItemStack serverSelectorFillerItem;
    private String serverSelectorGUIName;
    /**
     * Boxed Integer, so it is null before setup(). After setup() it holds the int read from
     * Server_Selector.GUI.Slots, which is 0 if the key is absent.
     */
    private Integer serverSelectorGUISlots;
    /**
     * Holds only the entries that built without an exception. A malformed entry is skipped, so the
     * list can be shorter than the number of configured keys.
     */
    private List<SelectorItem> serverSelectorItems = new ArrayList<>();

    /*
     * Player Hider
     */
    private boolean isPlayerHiderEnabled;
    private int playerHiderSlot;
    private boolean isPlayerHiderInventoryMovement;
    private int playerHiderCooldown;
    /**
     * Both hider items are built on every load, whatever Player_Hider.Enabled says.
     */
    private ItemStack playerHiderShownItem;
    private ItemStack playerHiderHiddenItem;

    /*
     * Ender Butt
     */
    private boolean isEnderButtEnabled;
    private int enderButtSlot;
    private boolean isEnderButtInventoryMovement;
    private int enderButtCooldown;
    /**
     * Built on every load even when the feature is disabled, so Ender_Butt.Item.Item must always
     * name a valid XMaterial constant.
     */
    private ItemStack enderButtItem;

    /**
     * Reads every section in a fixed order and overwrites the cached fields; it may be called
     * repeatedly. Any step without a guard can throw out of this method: an unknown material name,
     * a non-numeric Amount, or a missing section whose keys are requested. Every section after
     * that point then keeps its previous values. Only the server selector GUI entries are guarded
     * one by one.
     */
    public void setup() {

        /*
         * Main
         */

        this.updateCheck = (pluginSettings.getConfig().getBoolean("Update_Check"));
        // When true, Disabled_Worlds is read as the worlds where features stay on, and the stored
        // list becomes its complement.
        this.disabledWorldsInverted = (pluginSettings.getConfig().getBoolean("Disabled_Worlds_Is_Enabled_Worlds"));
        if (!disabledWorldsInverted) {
            this.disabledWorlds = (pluginSettings.getConfig().getStringList("Disabled_Worlds"));
        } else {
            // Empties the current list in place, because the inverted branch appends to the
            // existing instance instead of assigning a new one.
            disabledWorlds.clear();
            // Only worlds loaded when setup() runs are considered, so a world loaded later never
            // appears in the list. Example: loaded worlds hub, survival and nether with
            // Disabled_Worlds [hub] give [survival, nether].
            for (World world : Bukkit.getWorlds()) {
                // The config list is fetched again for every world. Membership uses List.contains,
                // so it is an exact, case-sensitive name match.
                if (!pluginSettings.getConfig().getStringList("Disabled_Worlds").contains(world.getName())) {
                    this.disabledWorlds.add(world.getName());
                }
            }
        }
        // Stored as the raw string; no pattern checking happens here.
        this.dateFormat = (pluginSettings.getConfig().getString("Date_Format"));

        /*
         * AntiWDL
         */

        this.antiWDLEnabled = (pluginSettings.getConfig().getBoolean("AntiWDL.Enabled"));
        this.antiWDLNotify = (pluginSettings.getConfig().getBoolean("AntiWDL.Notify_Admins"));

        /*
         * Scoreboard
         */

        this.scoreboardEnabled = (pluginSettings.getConfig().getBoolean("Scoreboard.Enabled"));
        // Refresh rate, title and lines are read only when the scoreboard is enabled.
        if (scoreboardEnabled) {
            this.scoreboardRefreshRate = (pluginSettings.getConfig().getInt("Scoreboard.Refresh_Rate"));
            this.scoreboardTitle = (pluginSettings.getConfig().getString("Scoreboard.Title"));
            List<String> linesConfig = pluginSettings.getConfig().getStringList("Scoreboard.Lines");
            // Keeps the line count in its own field for getScoreLinesCount(), taken from the same
            // key as scoreboardLines.
            this.scoreboardLinesAmount = linesConfig.size();
            scoreboardLines.clear();
            this.scoreboardLines = (pluginSettings.getConfig().getStringList("Scoreboard.Lines"));
        }

        /*
         * Tablist
         */

        this.tablistEnabled = (pluginSettings.getConfig().getBoolean("Tablist.Enabled"));
        // Both refresh settings, header and footer are only read while the tablist is enabled.
        if (tablistEnabled) {
            this.tablistRefreshRateEnabled = (pluginSettings.getConfig().getBoolean("Tablist.Refresh_Rate.Enabled"));
            this.tablistRefreshRate = (pluginSettings.getConfig().getInt("Tablist.Refresh_Rate.Rate"));
            this.tablistHeader = (pluginSettings.getConfig().getString("Tablist.Header"));
            this.tablistFooter = (pluginSettings.getConfig().getString("Tablist.Footer"));
        }

        /*
         * Broadcast
         */

        this.broadcastEnabled = (pluginSettings.getConfig().getBoolean("Announcements.Enabled"));
        // Read whether or not announcements are enabled, unlike the detail keys of most other
        // sections.
        this.broadcastDelay = (pluginSettings.getConfig().getInt("Announcements.Delay"));
        broadcasts.clear();
        // Sequence counter that turns the config keys into dense integer map keys.
        int count = 0;
        // Only direct child keys are visited (getKeys(false)), and each becomes one entry.
        // Example: keys welcome and vote map to 0 and 1 with their string lists. If the section is
        // absent, getKeys is called on null and setup() throws here.
        for (String k : pluginSettings.getConfig().getConfigurationSection("Announcements.Announcements").getKeys(false)) {
            this.broadcasts.put(count, pluginSettings.getConfig().getStringList("Announcements.Announcements." + k));
            count++;
        }
        // Only warns on the console and carries on with an empty map; nothing is disabled
        // automatically.
        if(broadcastEnabled && broadcasts.isEmpty()) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[WARN] Server announcements are enabled but no announcements have been found. Please check your configuration is formatted correctly."));
        }

        /*
         * Launchpad
         */

        this.launchpadEnabled = (pluginSettings.getConfig().getBoolean("Launchpad.Enabled"));
        // Launchpad values are read only when it is enabled. Block names go through
        // XMaterial.valueOf without upper-casing, so they must match a constant exactly or an
        // IllegalArgumentException ends setup().
        if (launchpadEnabled) {
            this.launchpadPower = (pluginSettings.getConfig().getDouble("Launchpad.Launch_Power"));
            this.launchpadPowerY = (pluginSettings.getConfig().getDouble("Launchpad.Launch_Power_Y"));
            this.launchpadBlockTop = XMaterial.valueOf(pluginSettings.getConfig().getString("Launchpad.Top_Block"))
                    .parseMaterial();
            this.launchpadBlockBottom = XMaterial.valueOf(pluginSettings.getConfig().getString("Launchpad.Bottom_Block"))
                    .parseMaterial();
            launchpadActions.clear();
            this.launchpadActions = (pluginSettings.getConfig().getStringList("Launchpad.Actions"));
        }

        /*
         * Double Jump
         */

        this.doublejumpEnabled = (pluginSettings.getConfig().getBoolean("Double_Jump.Enabled"));
        // Launch powers, cooldown and actions are read only when double jump is enabled; the
        // cooldown is read as a whole number.
        if (doublejumpEnabled) {
            this.doublejumpLaunch = (pluginSettings.getConfig().getDouble("Double_Jump.Launch_Power"));
            this.doublejumpLaunchY = (pluginSettings.getConfig().getDouble("Double_Jump.Launch_Power_Y"));
            this.doublejumpCooldown = (pluginSettings.getConfig().getInt("Double_Jump.Cooldown"));
            doublejumpActions.clear();
            this.doublejumpActions = (pluginSettings.getConfig().getStringList("Double_Jump.Actions"));
        }

        /*
         * Command Blocker
         */

        this.commandBlockerEnabled = (pluginSettings.getConfig().getBoolean("Command_Blocker.Enabled"));
        // The blocked-command list and its disabled-worlds flag are reread only while the blocker
        // is enabled.
        if (commandBlockerEnabled) {
            this.commandBlockerEnabledInDisabled = (pluginSettings.getConfig()
                    .getBoolean("Command_Blocker.Enabled_In_Disabled_Worlds"));
            commandBlockerCommands.clear();
            this.commandBlockerCommands = (pluginSettings.getConfig().getStringList("Command_Blocker.Blocked_Commands"));
        }

        /*
         * Anti Swear
         */

        this.antiSwearEnabled = (pluginSettings.getConfig().getBoolean("Anti-Swear.Enabled"));
        // Blocked words are reread only when Anti-Swear.Enabled is true; otherwise the list from
        // the previous load remains.
        if (antiSwearEnabled) {
            antiSwearWords.clear();
            this.antiSwearWords = (pluginSettings.getConfig().getStringList("Anti-Swear.Blocked_Words"));
        }

        /*
         * World Settings
         */

        this.hungerLossDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Hunger_Loss"));
        // World settings are read on every load with no enable switch. In Bukkit's configuration
        // API an absent boolean key reads as false.
        this.fallDamageDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Fall_Damage"));
        this.weatherChangeDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Weather_Change"));
        this.deathMessageDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Death_Message"));
        this.fireSpreadDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Fire_Spread"));
        this.leafDecayDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Leaf_Decay"));
        this.mobSpawningDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Mob_Spawning"));
        this.blockBurningDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Block_Burning"));
        this.voidDeathDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Void_Death"));
        this.itemDropDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Item_Drop"));
        this.itemPickupDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Item_Pickup"));
        this.blockBreakDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Block_Break"));
        this.blockPlaceDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Block_Place"));
        this.blockInteractDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Block_Interact"));
        this.pvpDisabled = (pluginSettings.getConfig().getBoolean("World_Settings.Disable_Player_PvP"));

        /*
         * Join Leave Messages
         */

        this.joinQuitMessagesEnabled = (pluginSettings.getConfig().getBoolean("Join_Leave_Messages" + ".Enabled"));
        // The explicit null default means a missing Join or Quit key stores null rather than a
        // string.
        this.joinMessage = (pluginSettings.getConfig().getString("Join_Leave_Messages" + ".Join", null));
        this.quitMessage = (pluginSettings.getConfig().getString("Join_Leave_Messages" + ".Quit", null));
        joinEvents.clear();
        // Join_Events is a top-level key outside Join_Leave_Messages and is read whether or not
        // join messages are enabled.
        this.joinEvents = (pluginSettings.getConfig().getStringList("Join_Events"));

        /*
         * Player Join
         */

        this.isSpawnJoin = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Spawn_Join"));
        this.isSpawnHeal = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Heal"));
        this.isSpawnExtinguish = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Extinguish"));
        this.isSpawnClearInventory = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Clear_Inventory"));
        this.isSpawnFirework = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Firework.Enabled"));
        this.isSpawnFireworkFirstJoin = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Firework.FirstJoinOnly"));
        // Colours are stored as raw strings; no parsing or validation happens in this class.
        this.fireworkColors = (pluginSettings.getConfig().getStringList("Player_Join_Settings.Firework.Colors"));
        this.fireworkType = (pluginSettings.getConfig().getString("Player_Join_Settings.Firework.Type"));
        this.fireworkPower = (pluginSettings.getConfig().getInt("Player_Join_Settings.Firework.Power"));
        this.fireworkFlicker = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Firework.Flicker"));
        this.fireworkTrail = (pluginSettings.getConfig().getBoolean("Player_Join_Settings.Firework.Trail"));

        /*
         * Custom Join Items
         */

        this.isCustomJoinItemsEnabled = (pluginSettings.getConfig().getBoolean("Custom_Join_Items.Enabled"));
        // Join items are rebuilt only when enabled. This loop has no per-entry guard, so one bad
        // material or non-numeric Amount aborts the rest of setup().
        if (isCustomJoinItemsEnabled) {
            this.isCustomJoinItemsInventoryMovement = (pluginSettings.getConfig()
                    .getBoolean("Custom_Join_Items.Disable_Inventory_Movement"));
            customJoinItems.clear();
            for (String entry : pluginSettings.getConfig().getConfigurationSection("Custom_Join_Items.Items").getKeys(false)) {
                // The material name is not upper-cased here, so it must match an XMaterial
                // constant exactly.
                ItemStackBuilder item = new ItemStackBuilder(XMaterial.valueOf(
                        pluginSettings.getConfig().getString("Custom_Join_Items.Items." + entry + ".Item"))
                        .parseItem());
                // Amount is fetched as a string and parsed. A missing key gives parseInt(null),
                // which throws NumberFormatException.
                item.withAmount(Integer
                        .parseInt(pluginSettings.getConfig().getString("Custom_Join_Items.Items." + entry + ".Amount")));
                item.withName(pluginSettings.getConfig().getString("Custom_Join_Items.Items." + entry + ".Name"));
                item.withLore(pluginSettings.getConfig().getStringList("Custom_Join_Items.Items." + entry + ".Lore"), null);
                // Glow is added only when the key exists and is true.
                if (pluginSettings.getConfig().contains("Custom_Join_Items.Items." + entry + ".Glow") && pluginSettings.getConfig().getBoolean("Custom_Join_Items.Items." + entry + ".Glow")) {
                    item.withGlow();
                }

                ItemStack joinItem = item.build();
                // Slot and cooldown read as 0 when their keys are absent.
                Integer slot = pluginSettings.getConfig().getInt("Custom_Join_Items.Items." + entry + ".Slot");
                Integer cooldown = pluginSettings.getConfig().getInt("Custom_Join_Items.Items." + entry + ".Cooldown");
                // Stays null when no Permission key exists, and JoinItem receives it as is.
                String permission = null;
                if(pluginSettings.getConfig().contains("Custom_Join_Items.Items." + entry + ".Permission")) {
                    permission = pluginSettings.getConfig().getString("Custom_Join_Items.Items." + entry + ".Permission");
                }
                // Copies the configured actions into a new list owned by this JoinItem.
                List<String> actions = new ArrayList<>();
                for (String cmd : pluginSettings.getConfig().getStringList("Custom_Join_Items.Items." + entry + ".Actions")) {
                    actions.add(cmd);
                }
                // The configuration key under Items doubles as the item's identifier.
                JoinItem joinItemObject = new JoinItem(entry, slot, cooldown, permission, joinItem, actions);
                customJoinItems.add(joinItemObject);
            }
        }

        /*
         * Server Selector
         */

        this.isServerSelectorEnabled = (pluginSettings.getConfig().getBoolean("Server_Selector.Enabled"));
        // Selector flags are read unconditionally, and the hotbar item below is built even when
        // the selector is disabled.
        this.isServerSelectorInventoryMovement = (pluginSettings.getConfig()
                .getBoolean("Server_Selector.Disable_Inventory_Movement"));
        this.isServerSelectorFillerItemEnabled = (pluginSettings.getConfig().getBoolean("Server_Selector.Filler_Item.Enabled"));

        // Because this item is always built, Server_Selector.Item must name a valid XMaterial and
        // Amount must parse as an integer even when the selector is off.
        this.serverSelectorItem = new ItemStackBuilder(XMaterial.valueOf(pluginSettings.getConfig().getString("Server_Selector.Item"))
                .parseItem())
                .withAmount(Integer.parseInt(pluginSettings.getConfig().getString("Server_Selector.Amount"))).withName(pluginSettings.getConfig().getString("Server_Selector.Name"))
                .withLore(pluginSettings.getConfig().getStringList("Server_Selector.Lore"), null).build();

        this.serverSelectorItemSlot = pluginSettings.getConfig().getInt("Server_Selector.Slot");
        // The GUI title is colour-translated with Utils.color before being stored, while item
        // names are passed raw to ItemStackBuilder.
        this.serverSelectorGUIName = Utils.color(pluginSettings.getConfig().getString("Server_Selector.GUI.Name"));
        this.serverSelectorGUISlots = pluginSettings.getConfig().getInt("Server_Selector.GUI.Slots");

        // YAML items
        serverSelectorItems.clear();
        // Each direct child of GUI.Items becomes one SelectorItem. The section itself must exist,
        // or getKeys is called on null outside the per-entry guard.
        for (String entry : pluginSettings.getConfig().getConfigurationSection("Server_Selector.GUI.Items").getKeys(false)) {
            // Per-entry guard: any exception while building this entry skips only this entry and
            // the loop moves on.
            try {
                // A missing Item key yields null, so the contains call below throws and the entry
                // is skipped.
                String itemStackString = pluginSettings.getConfig().getString("Server_Selector.GUI.Items." + entry + ".Item");
                ItemStack itemStack = null;
                String owner = null;
                // A value of the form MATERIAL:owner names a material plus a skull owner. Example:
                // "player_head:owner1" splits into "player_head", upper-cased to PLAYER_HEAD, and
                // owner "owner1". Only the first two parts are used.
                if(itemStackString.contains(":")) {
                    // "PLAYER_HEAD:" with nothing after the colon splits into a single part,
                    // because split drops trailing empty strings. args[1] then throws, and the
                    // entry is skipped.
                    String[] args = itemStackString.split(":");
                    itemStack = XMaterial.valueOf(args[0].toUpperCase()).parseItem();
                    owner = args[1];
                } else {
                    // Upper-cased before lookup, so selector entries accept lower-case material
                    // names, unlike the other sections.
                    itemStack = XMaterial.valueOf(itemStackString.toUpperCase()).parseItem();
                }
                
                ItemStackBuilder item = new ItemStackBuilder(itemStack);
                // The skull owner is applied only when the colon form supplied one.
                if(owner != null) {
                    item.setSkullOwner(owner);
                }

                // Same string-then-parse pattern as the join items, so a missing Amount rejects
                // this entry.
                item.withAmount(Integer.parseInt(pluginSettings.getConfig().getString("Server_Selector.GUI.Items." + entry + ".Amount")));
                item.withName(pluginSettings.getConfig().getString("Server_Selector.GUI.Items." + entry + ".Name"));
                item.withLore(pluginSettings.getConfig().getStringList("Server_Selector.GUI.Items." + entry + ".Lore"), null);
                if (pluginSettings.getConfig().contains("Server_Selector.GUI.Items." + entry + ".Glow") && pluginSettings.getConfig().getBoolean("Server_Selector.GUI.Items." + entry + ".Glow")) {
                    item.withGlow();
                }

                ItemStack newItem = item.build();
                // Slot reads as 0 when the key is absent.
                Integer slot = pluginSettings.getConfig().getInt("Server_Selector.GUI.Items." + entry + ".Slot");
                List<String> commands = new ArrayList<>();
                for (String cmd : pluginSettings.getConfig().getStringList("Server_Selector.GUI.Items." + entry + ".Commands")) {
                    commands.add(cmd);
                }
                // The key under GUI.Items serves as the selector item's identifier.
                SelectorItem selectorItem = new SelectorItem(entry, slot, newItem, commands);
                serverSelectorItems.add(selectorItem);
            } catch (Exception ex) {
                // The warning names the offending key so it can be found in the configuration, and
                // the stack trace follows.
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&c[WARN] The server selector item '&f" + entry + "&c' is not valid. Please check the configuration to ensure correct YAML formatting and/or material names are valid."));
                ex.printStackTrace();
            }
        }
        // The filler is rebuilt only while enabled. It takes an amount and a name but no lore or
        // glow.
        if(isServerSelectorFillerItemEnabled) {
            // Amount is read with getInt here rather than parsed from a string, so a missing key
            // gives 0 instead of throwing.
            this.serverSelectorFillerItem = new ItemStackBuilder(XMaterial.valueOf(pluginSettings.getConfig().getString("Server_Selector.Filler_Item.Item")).parseItem())
                    .withAmount(pluginSettings.getConfig().getInt("Server_Selector.Filler_Item.Amount"))
                    .withName(pluginSettings.getConfig().getString("Server_Selector.Filler_Item.Name")).build();
        }

        /*
         * Player Hider
         */

        this.isPlayerHiderEnabled = (pluginSettings.getConfig().getBoolean("Player_Hider.Enabled"));
        // Hider flags, cooldown and slot are read on every load regardless of
        // Player_Hider.Enabled.
        this.isPlayerHiderInventoryMovement = (pluginSettings.getConfig()
                .getBoolean("Player_Hider.Disable_Inventory_Movement"));
        this.playerHiderCooldown = (pluginSettings.getConfig().getInt("Player_Hider.Cooldown"));
        this.playerHiderSlot = (pluginSettings.getConfig().getInt("Player_Hider.Slot"));

        // The shown (Not_Hidden) and Hidden items are built the same way: material, amount via
        // getInt, name, lore, and glow only when the key exists and is true.
        ItemStackBuilder shownItem = new ItemStackBuilder(
                XMaterial.valueOf(pluginSettings.getConfig().getString("Player_Hider.Not_Hidden.Item")).parseItem());
        shownItem.withAmount(pluginSettings.getConfig().getInt("Player_Hider.Not_Hidden.Amount"));
        shownItem.withName(pluginSettings.getConfig().getString("Player_Hider.Not_Hidden.Name"));
        shownItem.withLore(pluginSettings.getConfig().getStringList("Player_Hider.Not_Hidden.Lore"), null);
        if (pluginSettings.getConfig().contains("Player_Hider.Not_Hidden.Glow") && pluginSettings.getConfig().getBoolean("Player_Hider.Not_Hidden.Glow"))
            shownItem.withGlow();
        this.playerHiderShownItem = shownItem.build();

        // If Hidden.Item is missing or unknown, the exception comes after playerHiderShownItem was
        // already replaced, so the new shown item sits beside the previous hidden item.
        ItemStackBuilder hiddenItem = new ItemStackBuilder(
                XMaterial.valueOf(pluginSettings.getConfig().getString("Player_Hider.Hidden.Item")).parseItem());
        hiddenItem.withAmount(pluginSettings.getConfig().getInt("Player_Hider.Hidden.Amount"));
        hiddenItem.withName(pluginSettings.getConfig().getString("Player_Hider.Hidden.Name"));
        hiddenItem.withLore(pluginSettings.getConfig().getStringList("Player_Hider.Hidden.Lore"), null);
        if (pluginSettings.getConfig().contains("Player_Hider.Hidden.Glow") && pluginSettings.getConfig().getBoolean("Player_Hider.Hidden.Glow"))
            hiddenItem.withGlow();
        this.playerHiderHiddenItem = hiddenItem.build();

        /*
         * Ender Butt
         */

        this.isEnderButtEnabled = (pluginSettings.getConfig().getBoolean("Ender_Butt.Enabled"));
        // Ender butt flags, cooldown and slot are read whether or not the feature is enabled.
        this.isEnderButtInventoryMovement = (pluginSettings.getConfig().getBoolean("Ender_Butt.Disable_Inventory_Movement"));
        this.enderButtCooldown = (pluginSettings.getConfig().getInt("Ender_Butt.Cooldown"));
        this.enderButtSlot = (pluginSettings.getConfig().getInt("Ender_Butt.Slot"));

        // Material lookup is exact and not upper-cased, so the name must match an XMaterial
        // constant.
        ItemStackBuilder enderButt = new ItemStackBuilder(
                XMaterial.valueOf(pluginSettings.getConfig().getString("Ender_Butt.Item.Item")).parseItem());
        enderButt.withAmount(pluginSettings.getConfig().getInt("Ender_Butt.Item.Amount"));
        enderButt.withName(pluginSettings.getConfig().getString("Ender_Butt.Item.Name"));
        enderButt.withLore(pluginSettings.getConfig().getStringList("Ender_Butt.Item.Lore"), null);
        if (pluginSettings.getConfig().contains("Ender_Butt.Item.Glow") && pluginSettings.getConfig().getBoolean("Ender_Butt.Item.Glow"))
            enderButt.withGlow();
        this.enderButtItem = enderButt.build();
    }

    @SuppressWarnings("unused")
    private ItemStack invalidItem(String text) {
        ItemStackBuilder item = new ItemStackBuilder(XMaterial.BARRIER.parseItem());
        item.withName(Utils.color("&f" + text + " &cis not valid"));
        return item.build();
    }

    /*
     * Getters
     */

    /*
     * Main
     */
    public boolean isUpdateCheck() {
        return updateCheck;
    }

    /**
     * Returns the live list. In inverted mode its contents reflect only the worlds loaded at the
     * last setup() call.
     */
    public List<String> getDisabledWorlds() {
        return disabledWorlds;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /*
     * AntiWDL
     */
    public boolean isAntiWDLEnabled() {
        return antiWDLEnabled;
    }

    public boolean isAntiWDLNotifyEnabled() {
        return antiWDLNotify;
    }

    /*
     * Scoreboard
     */
    public boolean isScoreboardEnabled() {
        return scoreboardEnabled;
    }

    /**
     * Holds the value from the last load that had the scoreboard enabled, or 0 if none did.
     */
    public int getScoreboardRefreshRate() {
        return scoreboardRefreshRate;
    }

    /**
     * Returns the stored list itself, which is replaced only when setup() runs with the scoreboard
     * enabled.
     */
    public List<String> getScoreboardLines() {
        return scoreboardLines;
    }

    public String getScoreTitle() {
        return scoreboardTitle;
    }

    /**
     * Taken at load time from the same key as getScoreboardLines(), so right after such a load it
     * equals that list's size.
     */
    public int getScoreLinesCount() {
        return scoreboardLinesAmount;
    }

    /*
     * Tablist
     */
    public boolean isTablistEnabled() {
        return tablistEnabled;
    }

    public boolean isTablistRefreshRateEnabled() {
        return tablistRefreshRateEnabled;
    }

    /**
     * Read together with the refresh-enabled flag, and only while the tablist is enabled.
     */
    public int getTablistRefreshRate() {
        return tablistRefreshRate;
    }

    public String getTablistHeader() {
        return tablistHeader;
    }

    public String getTablistFooter() {
        return tablistFooter;
    }

    /*
     * Broadcast
     */

    public boolean isBroadcastEnabled() {
        return broadcastEnabled;
    }

    public int getBroadcastDelay() {
        return broadcastDelay;
    }

    /**
     * Keys run from 0 to size minus 1 with no gaps, so callers can step through announcements by
     * index.
     */
    public HashMap<Integer, List<String>> getBroadcasts() {
        return broadcasts;
    }

    /*
     * Launchpad
     */

    public boolean isLaunchpadEnabled() {
        return launchpadEnabled;
    }

    public double getLaunchpadPower() {
        return launchpadPower;
    }

    public double getLaunchpadPowerY() {
        return launchpadPowerY;
    }

    /**
     * Null on a fresh instance, or if no load has had the launchpad enabled.
     */
    public Material getLaunchpadTop() {
        return launchpadBlockTop;
    }

    public Material getLaunchpadBottom() {
        return launchpadBlockBottom;
    }

    /**
     * Returns the live list; it is replaced only by a load with the launchpad enabled.
     */
    public List<String> getLaunchpadActions() {
        return launchpadActions;
    }

    /*
     * Double Jump
     */

    public boolean isDoubleJumpEnabled() {
        return doublejumpEnabled;
    }

    public double getDoubleJumpPower() {
        return doublejumpLaunch;
    }

    public double getDoubleJumpPowerY() {
        return doublejumpLaunchY;
    }

    /**
     * Cooldown as a whole number read from Double_Jump.Cooldown, or 0 when the key is absent.
     */
    public int getDoubleJumpCooldown() {
        return doublejumpCooldown;
    }

    public List<String> getDoubleJumpActions() {
        return doublejumpActions;
    }

    /*
     * Command Blocker
     */

    public boolean isCommandBlockerEnabled() {
        return commandBlockerEnabled;
    }

    /**
     * Returns Command_Blocker.Enabled_In_Disabled_Worlds as last read while the blocker was
     * enabled, and false if it never was.
     */
    public boolean isCommandBlockerEnabledinDisabled() {
        return commandBlockerEnabledInDisabled;
    }

    public List<String> getCommandBlockerCommands() {
        return commandBlockerCommands;
    }

    /*
     * Anti Swear
     */

    public boolean isAntiSwearEnabled() {
        return antiSwearEnabled;
    }

    public List<String> getAntiSwearWords() {
        // Returns the live list from the last load with Anti-Swear enabled, or an empty list if
        // none did.
        return antiSwearWords;
    }

    /*
     * WorldSettings
     */

    public boolean isHungerLossDisabled() {
        return hungerLossDisabled;
    }

    public boolean isFallDamageDisabled() {
        return fallDamageDisabled;
    }

    public boolean isWeatherChangeDisabled() {
        return weatherChangeDisabled;
    }

    public boolean isDeathMessagesDisabled() {
        return deathMessageDisabled;
    }

    public boolean isFireSpreadDisabled() {
        return fireSpreadDisabled;
    }

    public boolean isLeafDecayDisabled() {
        return leafDecayDisabled;
    }

    public boolean isMobSpawningDisabled() {
        return mobSpawningDisabled;
    }

    public boolean isBlockBurningDisabled() {
        return blockBurningDisabled;
    }

    public boolean isVoidDeathDisabled() {
        return voidDeathDisabled;
    }

    public boolean isItemDropDisabled() {
        return itemDropDisabled;
    }

    public boolean isItemPickupDisabled() {
        return itemPickupDisabled;
    }

    public boolean isBlockBreakDisabled() {
        return blockBreakDisabled;
    }

    public boolean isBlockPlaceDisabled() {
        return blockPlaceDisabled;
    }

    public boolean isBlockInteractDisabled() {
        return blockInteractDisabled;
    }

    public boolean isPvPDisabled() {
        return pvpDisabled;
    }

    /*
     * Join Leave Messages
     */

    public boolean isJoinQuitMessagesEnabled() {
        return joinQuitMessagesEnabled;
    }

    /**
     * Null when the Join key is absent, because of the explicit null default in setup().
     */
    public String getJoinMessage() {
        return joinMessage;
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public List<String> getJoinEvents() {
        // Read on every load, independent of the join message switch.
        return joinEvents;
    }

    /*
     * Player Join
     */

    public boolean isSpawnJoin() {
        return isSpawnJoin;
    }

    public boolean isSpawnHeal() {
        return isSpawnHeal;
    }

    public boolean isSpawnExtinguish() {
        return isSpawnExtinguish;
    }

    public boolean isSpawnClearInventory() {
        return isSpawnClearInventory;
    }

    public boolean isSpawnFirework() {
        return isSpawnFirework;
    }

    public boolean isSpawnFireworkFirstJoin() {
        return isSpawnFireworkFirstJoin;
    }

    /**
     * Null before the first setup() call, since this field has no initial list.
     */
    public List<String> getFireworkColors() {
        return this.fireworkColors;
    }

    public String getFireworkType() {
        return fireworkType;
    }

    public int getFireworkPower() {
        return this.fireworkPower;
    }

    public boolean isFireworkTrail() {
        return fireworkTrail;
    }

    public boolean isFireworkFlicker() {
        return fireworkFlicker;
    }

    /*
     * Custom Join Items
     */

    public List<JoinItem> getCustomJoinItems() {
        // Empty until setup() runs with join items enabled; it keeps the old items after a load
        // with the feature disabled.
        return customJoinItems;
    }

    public boolean isCustomJoinItemsInventoryMovement() {
        return isCustomJoinItemsInventoryMovement;
    }

    public boolean isCustomJoinItemsEnabled() {
        return this.isCustomJoinItemsEnabled;
    }

    /*
     * Server Selector
     */

    public boolean isServerSelectorEnabled() {
        return isServerSelectorEnabled;
    }

    public boolean isServerSelectorInventoryMovement() {
        return isServerSelectorInventoryMovement;
    }

    public boolean isServerSelectorFillerItemEnabled() {
        return isServerSelectorFillerItemEnabled;
    }

    public int getServerSelectorItemSlot() {
        return serverSelectorItemSlot;
    }

    public ItemStack getServerSelectorItem() {
        // Rebuilt on every load, enabled or not.
        return serverSelectorItem;
    }

    /**
     * May be null when the filler has never been enabled in any load.
     */
    public ItemStack getServerSelectorFillerItem() {
        return serverSelectorFillerItem;
    }

    public String getServerSelectorName() {
        return this.serverSelectorGUIName;
    }

    /**
     * Returns a boxed Integer that is null until setup() has run, so unboxing it earlier throws
     * NullPointerException.
     */
    public Integer getServerSelectorSlots() {
        return this.serverSelectorGUISlots;
    }

    public List<SelectorItem> getServerSelectorItems() {
        // Excludes entries that failed to build and were reported on the console during setup().
        return serverSelectorItems;
    }

    /*
     * Player Hider
     */

    public boolean isPlayerHiderEnabled() {
        return isPlayerHiderEnabled;
    }

    public boolean isPlayerHiderInventoryMovement() {
        return isPlayerHiderInventoryMovement;
    }

    public int getPlayerHiderCooldown() {
        return playerHiderCooldown;
    }

    public int getPlayerHiderSlot() {
        return playerHiderSlot;
    }

    /**
     * Built from the Player_Hider.Hidden keys on every load.
     */
    public ItemStack getPlayerHiderHiddenItem() {

        return playerHiderHiddenItem;
    }

    public ItemStack getPlayerHiderShownItem() {
        // Built from the Player_Hider.Not_Hidden keys on every load.
        return playerHiderShownItem;
    }

    /*
     * Ender Butt
     */

    public boolean isEnderButtInventoryMovement() {
        return isEnderButtInventoryMovement;
    }

    public int getEnderButtSlot() {
        return enderButtSlot;
    }

    public boolean isEnderButtEnabled() {
        return this.isEnderButtEnabled;
    }

    public ItemStack getEnderButtItem() {
        // Built from the Ender_Butt.Item keys on every load, enabled or not.
        return this.enderButtItem;
    }

    public int getEnderButtCooldown() {
        return this.enderButtCooldown;
    }
}

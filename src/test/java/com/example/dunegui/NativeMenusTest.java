/*
 * Tests NativeMenus.show and NativeMenus.inventory against stub players, a tick scheduler and a
 * plug-in set, then read back what each player saw with shown() or the Floodgate form map. Choices
 * are queued on the scheduler rather than run on click, so tests call tick before checking ran.
 * The plug-in set and Via.api are static and are cleared before each test. The scheduler's tick
 * and the Floodgate singleton's maps carry over between tests, but JUnit builds a fresh instance
 * per test, so every test gets players with new random ids.
 */
package com.example.dunegui;

import static org.junit.jupiter.api.Assertions.*;

import com.viaversion.viaversion.api.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.geysermc.floodgate.api.FloodgateApi;
import org.junit.jupiter.api.*;

class NativeMenusTest {
    final List<String> ran = new ArrayList<>();
    final Player player = new Player(771);
    /**
     * B has an empty tooltip. It gives the chat line "[B] " and a form button labelled just "B".
     */
    final List<NativeMenus.Choice> choices = List.of(new NativeMenus.Choice("A", "a", () -> ran.add("A")),
            new NativeMenus.Choice("B", "", () -> ran.add("B")));

    @BeforeEach void reset() { Bukkit.getPluginManager().clear(); Via.api = null; }

    void show(Player to, String content) { NativeMenus.show(new JavaPlugin() {}, to, "T", content, choices); }
    static void tick(long ticks) { Bukkit.getScheduler().advance(ticks); }
    static ItemStack item(String name, String... lore) { return new ItemStack(new ItemMeta(name, lore)); }

    @Test void dialogShowsTheMenuAndRunsOneChoiceOnceAfterATick() {
        show(player, "C");
        assertEquals(List.of("T", "C", "A", "a", "B", ""), player.shown());
        player.click(0);
        assertEquals(List.of(), ran);
        player.click(0);
        player.click(1);
        // Three clicks on one menu run one choice, the first, and only once the next tick has
        // passed.
        tick(1);
        assertEquals(List.of("A"), ran);
        // The overload without content shows no body line.
        NativeMenus.show(new JavaPlugin() {}, player, "T", choices);
        assertEquals(List.of("T", "A", "a", "B", ""), player.shown());
    }

    @Test void inventoryTurnsNamedItemsIntoButtonsAndText() {
        NativeMenus.inventory(new JavaPlugin() {}, player, "§6Chest", new Inventory(item("§aInfo", "§7one", "two"), new ItemStack(null),
                item("§bGo"), item("§r "), item("Note"), null, item("Stop", "§cend")), Map.of(6, () -> {}, 3, () -> {}, 2, () -> {}, 1, () -> {}));
        assertEquals(List.of("Chest", "Info\none\ntwo\n\nNote", "Go", "", "Stop", "end"), player.shown());
    }

    @Test void olderClientsGetChatLinesUnlessViaVersionKnowsBetter() {
        Player older = new Player(770);
        show(older, "C");
        // Chat form: the title with a hint, the content, then one "[label] tooltip" line per
        // choice.
        assertEquals(List.of("T (select an option below)", "C", "[A] a", "[B] "), older.shown());
        // Another player's click on older's A line runs nothing, so only older's B click counts.
        player.click(older.chat.get(2));
        older.click(older.chat.get(3));
        tick(1);
        assertEquals(List.of("B"), ran);
        Bukkit.getPluginManager().add("ViaVersion");
        show(player, "");
        // With ViaVersion enabled but its API not loaded, even a 771 player gets no dialog.
        assertNull(player.dialog);
        Via.api = new ViaAPI();
        // The version ViaVersion reports, 771, overrides older's own 770, so older now gets a
        // dialog.
        Via.api.versions.put(older.getUniqueId(), 771);
        show(older, "");
        assertNotNull(older.dialog);
    }

    @Test void bedrockPlayersGetAFormWhileFloodgateIsEnabled() {
        FloodgateApi floodgate = FloodgateApi.getInstance();
        UUID id = player.getUniqueId();
        floodgate.connected.put(id, true);
        show(player, "");
        // A Bedrock player still gets a dialog while the floodgate plug-in is not enabled.
        assertNotNull(player.dialog);
        Bukkit.getPluginManager().add("floodgate");
        show(player, "C");
        var form = floodgate.forms.get(id);
        // Each form button is the label, plus a newline and the tooltip when the tooltip is
        // non-empty.
        assertEquals(List.of("T", "C", List.of("A\na", "B")), List.of(form.title(), form.content(), form.buttons()));
        // Id 2 is past the two buttons and runs nothing; id 1 picks B.
        floodgate.answer(id, 2);
        floodgate.answer(id, 1);
        tick(1);
        assertEquals(List.of("B"), ran);
        floodgate.connected.put(id, false);
        show(player, "");
        // When sendForm returns false, this chat line is sent instead.
        assertEquals("The menu could not be sent. Close your current screen and try again.", player.shown().get(0));
    }

    @Test void onlyTheOwnersNewestMenuRunsWithinTwoMinutesWhileOnline() {
        show(player, "");
        var old = player.dialog.type().buttons().get(0);
        // A click from a player who does not own the menu is ignored.
        old.action().accept(null, new Player(771));
        show(player, "");
        // The owner's older menu is ignored once a newer one has been shown.
        old.action().accept(null, player);
        // 2400 ticks is two minutes at 20 ticks a second, after which even the newest menu runs
        // nothing.
        tick(2400);
        player.click(0);
        tick(1);
        assertEquals(List.of(), ran);
        show(player, "");
        player.click(0);
        // The choice is queued, but the player is offline when the tick comes, so it is dropped.
        player.online = false;
        tick(1);
        assertEquals(List.of(), ran);
    }
}

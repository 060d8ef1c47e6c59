/*
 * Shows menu choices on whatever screen the player's client supports: a Floodgate form for Bedrock
 * players, a native dialog for protocol 771 or above, and clickable chat lines otherwise.
 * inventory turns a chest-style model into choices and plain text, then hands them to show. show
 * wraps every action in a session check, so only the first click from the player's newest menu
 * runs, on the main thread, while the player is online.
 */
package com.example.dunegui;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;
import net.kyori.adventure.text.event.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.geysermc.cumulus.form.SimpleForm;
import org.geysermc.floodgate.api.FloodgateApi;

public final class NativeMenus {
    private NativeMenus() {}
    public record Choice(String label, String description, Runnable action) {}

    public static void inventory(JavaPlugin plugin, Player player, String title,
                                 Inventory model, Map<Integer, Runnable> actions) {
        List<Choice> choices = new ArrayList<>();
        List<String> information = new ArrayList<>();
        // Slots are scanned in index order, so button order follows slot order; empty slots, items
        // without meta and items whose stripped name is blank are skipped.
        for (int slot = 0; slot < model.getSize(); slot++) {
            ItemStack item = model.getItem(slot);
            if (item == null || !item.hasItemMeta()) continue;
            ItemMeta meta = item.getItemMeta();
            String label = ChatColor.stripColor(meta.getDisplayName());
            if (label == null || label.isBlank()) continue;
            String description = meta.hasLore()
                    ? String.join("\n", meta.getLore().stream().map(ChatColor::stripColor).toList()) : "";
            Runnable action = actions.get(slot);
            // A named item with no mapped action becomes body text, not a button; for example, a
            // slot 4 item with lore but no entry in actions adds its name and lore to the content.
            if (action == null) information.add(label + (description.isBlank() ? "" : "\n" + description));
            else choices.add(new Choice(label, description, action));
        }
        show(plugin, player, ChatColor.stripColor(title),
                String.join("\n\n", information), choices);
    }

    public static void show(JavaPlugin plugin, Player player, String title, List<Choice> choices) {
        show(plugin, player, title, "", choices);
    }

    public static void show(JavaPlugin plugin, Player player, String title,
                            String content, List<Choice> choices) {
        // Building the session replaces any earlier one for this player, so buttons from an older
        // menu stop working at once.
        MenuSession session = new MenuSession(player.getUniqueId());
        // 20 ticks per second times 120 gives 2400 ticks, matching the session's two-minute
        // lifetime; expire removes only this session.
        Bukkit.getScheduler().runTaskLater(plugin, session::expire, 20L * 120L);
        List<Choice> guarded = choices.stream().map(c -> new Choice(c.label(), c.description(), () -> {
            // All buttons share one session, so the first successful click consumes the whole menu
            // and later clicks on any button do nothing.
            if (!session.claim(player.getUniqueId())) return;
            // The action runs as a scheduler task on the main thread on a later tick, whichever
            // thread delivered the click.
            Bukkit.getScheduler().runTask(plugin, () -> {
                // The player may have left during the tick delay.
                if (player.isOnline()) c.action().run();
            });
        })).toList();
        // The plugin check comes first so the nested Bedrock class, which uses Floodgate types, is
        // only reached when Floodgate is enabled.
        if (Bukkit.getPluginManager().isPluginEnabled("floodgate") && Bedrock.isPlayer(player)) {
            Bedrock.show(player, title, content, guarded); return;
        }
        // A failed ViaVersion lookup returns -1 and so falls through to chat.
        if (protocol(player) >= 771) {
            List<ActionButton> buttons = guarded.stream().map(c -> ActionButton.builder(Component.text(c.label()))
                    .tooltip(Component.text(c.description()))
                    .action(DialogAction.customClick((view, audience) -> {
                        // Only the player the dialog was shown to can trigger the wrapped action.
                        if (audience instanceof Player actor && actor.getUniqueId().equals(player.getUniqueId())) {
                            c.action().run();
                        }
                    }, ClickCallback.Options.builder().uses(1).lifetime(Duration.ofMinutes(2)).build()))
                    .build()).toList();
            // A blank content string yields a dialog with no body.
            player.showDialog(Dialog.create(builder -> builder.empty()
                    .base(DialogBase.builder(Component.text(title))
                            .body(content.isBlank() ? List.of()
                                    : List.of(DialogBody.plainMessage(Component.text(content))))
                            .build())
                    .type(DialogType.multiAction(buttons).build())));
            return;
        }
        player.sendMessage(Component.text(title + " (select an option below)"));
        if (!content.isBlank()) player.sendMessage(Component.text(content));
        for (Choice choice : guarded) {
            player.sendMessage(Component.text("[" + choice.label() + "] " + choice.description())
                    .clickEvent(ClickEvent.callback(audience -> {
                        if (audience instanceof Player actor && actor.getUniqueId().equals(player.getUniqueId())) {
                            choice.action().run();
                        }
                    }, ClickCallback.Options.builder().uses(1).lifetime(Duration.ofMinutes(2)).build())));
        }
    }

    /**
     * Reads the client's version through ViaVersion by reflection when that plugin is enabled; any
     * reflective or linkage failure returns -1.
     */
    static int protocol(Player player) {
        if (Bukkit.getPluginManager().isPluginEnabled("ViaVersion")) {
            try {
                Class<?> via = Class.forName("com.viaversion.viaversion.api.Via");
                Object api = via.getMethod("getAPI").invoke(null);
                return (int) Class.forName("com.viaversion.viaversion.api.ViaAPI")
                        .getMethod("getPlayerVersion", UUID.class).invoke(api, player.getUniqueId());
            } catch (ReflectiveOperationException | LinkageError ex) { return -1; }
        }
        // Without ViaVersion, the version the server reports for the connection is used.
        return player.getProtocolVersion();
    }

    private static final class Bedrock {
        static boolean isPlayer(Player player) {
            return FloodgateApi.getInstance().isFloodgatePlayer(player.getUniqueId());
        }

        static void show(Player player, String title, String content, List<Choice> choices) {
            SimpleForm.Builder form = SimpleForm.builder().title(title).content(content);
            for (Choice choice : choices) {
                // The description goes on a second line of the button only when non-blank.
                form.button(choice.label() + (choice.description().isBlank() ? "" : "\n"
                        + choice.description()));
            }
            form.validResultHandler(response -> {
                int index = response.clickedButtonId();
                // The index is bounds-checked against the choices list before running the matching
                // action.
                if (index >= 0 && index < choices.size()) choices.get(index).action().run();
            });
            // If sending fails, the player is told, and the session stays until its timer removes
            // it.
            if (!FloodgateApi.getInstance().sendForm(player.getUniqueId(), form.build())) {
                player.sendMessage("The menu could not be sent. Close your current screen and try again.");
            }
        }
    }
}

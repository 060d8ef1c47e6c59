// The library's start: one chest menu shown to three kinds of player.
package com.example.dunegui.example;

import com.example.dunegui.NativeMenus;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.geysermc.floodgate.api.FloodgateApi;

public final class Example {
    public static void main(String[] args) {
        // Slots 0 and 3 get actions below and become the buttons Spawn and Shop. Rules has no
        // action, so it becomes body text.
        Inventory model = new Inventory(new ItemStack(new ItemMeta("§aSpawn", "§7Teleport")),
                new ItemStack(new ItemMeta("§eRules", "Be kind")), new ItemStack(new ItemMeta(" ")), new ItemStack(new ItemMeta("§cShop")));
        // The tests show that protocol 771 gets a dialog and 770 gets chat lines. The -1 player is
        // marked below as a connected Floodgate player.
        Player java = new Player(771), older = new Player(770), bedrock = new Player(-1);
        FloodgateApi floodgate = FloodgateApi.getInstance();
        // Forms are sent only while floodgate is enabled, so this must come before the menus are
        // shown.
        Bukkit.getPluginManager().add("floodgate");
        floodgate.connected.put(bedrock.getUniqueId(), true);
        // Map.of has no fixed order, so the three menus go out in varying order.
        Map.of("Java 771", java, "Java 770", older, "Bedrock", bedrock).forEach((name, player) -> NativeMenus.inventory(new JavaPlugin() {},
                player, "§6Menu", model, Map.of(0, () -> System.out.println(name + " ran Spawn"), 3, () -> System.out.println(name + " ran Shop"))));
        var form = floodgate.forms.get(bedrock.getUniqueId());
        System.out.println("Dialog: " + java.shown() + "\nChat: " + older.shown()
                + "\nForm: " + form.title() + ", " + form.content() + ", " + form.buttons());
        java.click(0);
        // Chat index 3 is the Shop line: the title, the body, then [Spawn] at 2 and [Shop] at 3.
        older.click(older.chat.get(3));
        floodgate.answer(bedrock.getUniqueId(), 1);
        // Choices run one tick after their click, so nothing prints until this advance.
        Bukkit.getScheduler().advance(1);
    }
}

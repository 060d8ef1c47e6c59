// Stand-in for a Paper player.
package org.bukkit.entity;

import io.papermc.paper.dialog.Dialog;
import java.util.*;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.dialog.DialogLike;
import net.kyori.adventure.text.*;
import net.kyori.adventure.text.event.*;

public class Player implements Audience {
    private static final Map<ClickEvent, ClickCallback<Audience>> CALLBACKS = new HashMap<>();
    private final UUID id = UUID.randomUUID();
    private final int protocol;
    public boolean online = true;
    public final List<Component> chat = new ArrayList<>();
    public Dialog dialog;
    public Player(int protocol) { this.protocol = protocol; }
    public UUID getUniqueId() { return id; }
    public boolean isOnline() { return online; }
    public int getProtocolVersion() { return protocol; }
    public void sendMessage(String message) { sendMessage(Component.text(message)); }
    @Override public void sendMessage(Component message) { chat.add(message); }
    @Override public void showDialog(DialogLike dialog) { this.dialog = (Dialog) dialog; }
    public void click(Component line) { CALLBACKS.get(line.clickEvent()).accept(this); }
    public void click(int button) { dialog.type().buttons().get(button).action().accept(null, this); }

    public List<String> shown() {
        List<Component> shown = new ArrayList<>(chat);
        if (dialog != null) {
            shown.add(dialog.base().title());
            dialog.base().body().forEach(body -> shown.add(body.contents()));
            dialog.type().buttons().forEach(button -> shown.addAll(List.of(button.label(), button.tooltip())));
        }
        return shown.stream().map(line -> ((TextComponent) line).content()).toList();
    }

    public static final class Callbacks implements ClickCallback.Provider {
        /**
         * The options are ignored, so the callback never expires and runs on every click, unlike
         * Paper, which enforces their uses and lifetime.
         */
        @Override public ClickEvent create(ClickCallback<Audience> callback, ClickCallback.Options options) {
            ClickEvent event = ClickEvent.runCommand("/callback " + CALLBACKS.size());
            CALLBACKS.put(event, callback);
            return event;
        }
    }
}

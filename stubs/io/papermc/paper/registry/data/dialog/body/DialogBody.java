// Stand-in for Paper's dialog body.
package io.papermc.paper.registry.data.dialog.body;

import net.kyori.adventure.text.Component;

public record DialogBody(Component contents) {
    public static DialogBody plainMessage(Component contents) { return new DialogBody(contents); }
}

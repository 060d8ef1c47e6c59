// Stand-in for Paper's dialog base.
package io.papermc.paper.registry.data.dialog;

import io.papermc.paper.registry.data.dialog.body.DialogBody;
import java.util.List;
import net.kyori.adventure.text.Component;

public record DialogBase(Component title, List<DialogBody> body) {
    public static DialogBase builder(Component title) { return new DialogBase(title, List.of()); }
    public DialogBase body(List<DialogBody> body) { return new DialogBase(title, body); }
    public DialogBase build() { return this; }
}

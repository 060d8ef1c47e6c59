// Stand-in for Paper's dialog action.
package io.papermc.paper.registry.data.dialog.action;

import java.util.function.BiConsumer;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.event.ClickCallback;

public interface DialogAction extends BiConsumer<Object, Audience> {
    /**
     * The options are dropped here; Paper enforces their use count and lifetime.
     */
    static DialogAction customClick(DialogAction callback, ClickCallback.Options options) { return callback; }
}

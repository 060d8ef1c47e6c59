// Stand-in for Floodgate's API.
package org.geysermc.floodgate.api;

import java.util.*;
import org.geysermc.cumulus.form.SimpleForm;

public final class FloodgateApi {
    private static final FloodgateApi INSTANCE = new FloodgateApi();
    public final Map<UUID, Boolean> connected = new HashMap<>(); // Bedrock players: connection open?
    public final Map<UUID, SimpleForm> forms = new HashMap<>();
    public static FloodgateApi getInstance() { return INSTANCE; }
    public boolean isFloodgatePlayer(UUID player) { return connected.containsKey(player); }
    public boolean sendForm(UUID player, SimpleForm form) {
        if (!connected.getOrDefault(player, false)) return false;
        forms.put(player, form);
        return true;
    }
    /**
     * Any id reaches the handler; Cumulus calls it only for a button that exists.
     */
    public void answer(UUID player, int buttonId) { forms.get(player).handler().accept(new SimpleForm.Response(buttonId)); }
}

// Stand-in for ViaVersion's API.
package com.viaversion.viaversion.api;

import java.util.*;

public final class ViaAPI {
    public final Map<UUID, Integer> versions = new HashMap<>();
    public int getPlayerVersion(UUID player) { return versions.getOrDefault(player, -1); }
}

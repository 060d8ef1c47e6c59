// Stand-in for ViaVersion's entry point.
package com.viaversion.viaversion.api;

import java.util.Objects;

public final class Via {
    public static ViaAPI api; // null until ViaVersion has loaded
    public static ViaAPI getAPI() { return Objects.requireNonNull(api, "ViaVersion has not loaded"); }
}

// Stand-in for Bukkit's item meta.
package org.bukkit.inventory.meta;

import java.util.List;

public record ItemMeta(String displayName, String... lore) {
    public String getDisplayName() { return displayName; }
    public boolean hasLore() { return lore.length > 0; }
    /**
     * Returns an empty list when there is no lore; Bukkit's getLore returns null then.
     */
    public List<String> getLore() { return List.of(lore); }
}

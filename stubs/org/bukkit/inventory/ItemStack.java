// Stand-in for a Bukkit item stack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public record ItemStack(ItemMeta meta) {
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Returns null when there is no meta; Bukkit returns a fresh meta for any item but air.
     */
    public ItemMeta getItemMeta() { return meta; }
}

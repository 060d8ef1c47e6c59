// Stand-in for a Bukkit inventory.
package org.bukkit.inventory;

public record Inventory(ItemStack... items) {
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
}

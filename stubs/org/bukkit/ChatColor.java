// Stand-in for Bukkit's chat colours.
package org.bukkit;

public final class ChatColor {
    public static String stripColor(String text) { return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-orx]", ""); }
}

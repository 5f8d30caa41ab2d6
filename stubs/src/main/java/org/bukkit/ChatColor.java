// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit;

/** Colour codes as text, so that ChatColor.RED + anything is string concatenation. */
public final class ChatColor {
    public static final String GREEN = "§a";
    public static final String RED = "§c";

    private ChatColor() {
    }
}

// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.inventory;

public interface Inventory {
}

// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}

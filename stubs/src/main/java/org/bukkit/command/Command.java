// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Commands here declare no permission of their own, so the server never shows this message. */
    public void setPermissionMessage(String message) {
    }
}

// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

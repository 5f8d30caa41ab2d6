// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the server once, right after it creates the plug-in. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        // Null until reloadConfig runs, unlike Bukkit, which loads the config on first use.
        return config;
    }

    /** Reads config.yml in the data folder anew; a missing file gives an empty config. */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            config.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

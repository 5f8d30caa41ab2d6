// Stand-in for the Minecraft server and its Bukkit API, for the StopTL plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads one plug-in from its jar (or classes folder) and feeds it the console lines that the README lists. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Creates the plug-in named by plugin.yml, with its data folder in plugins/ under the folder given. */
    public Server(File pluginJar, File folder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, Server.class.getClassLoader());
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(new Yaml().load(yml));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.getName()));
    }

    public static void main(String[] args) throws Exception {
        new Server(new File(args[0]), new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Enables the plug-in, runs each line until stop or the end of input, then disables it. */
    public void run(BufferedReader in) throws Exception {
        plugin.onEnable();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("op") && words.length == 2) {
                players.computeIfAbsent(words[1], Player::new).setOp(true);
            } else if (words[0].equals("decay") && words.length == 5) {
                World world = worlds.computeIfAbsent(words[1], World::new);
                Location location = new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                LeavesDecayEvent event = new LeavesDecayEvent(new Block(world, location));
                pluginManager.callEvent(event);
                System.out.println(event.isCancelled() ? "leaf decay cancelled" : "leaf decayed");
            } else if (words[0].startsWith("@") && words.length > 1) {
                dispatch(players.computeIfAbsent(words[0].substring(1), Player::new), Arrays.copyOfRange(words, 1, words.length));
            } else if (!words[0].isEmpty()) {
                dispatch(console, words);
            }
        }
        plugin.onDisable();
    }

    /** Hands a command to the plug-in by its plugin.yml name in any case; false sends its usage. */
    private void dispatch(CommandSender sender, String[] words) {
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            // Unlike Bukkit, a permission declared for the command in plugin.yml is not checked
            // before the plug-in runs.
            if (command.getKey().equalsIgnoreCase(words[0])) {
                String[] args = Arrays.copyOfRange(words, 1, words.length);
                if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], args)) {
                    // The usage goes out as written, where Bukkit replaces <command> with the
                    // label and sends nothing if no usage is set.
                    sender.sendMessage(String.valueOf(command.getValue().get("usage")));
                }
                return;
            }
        }
        System.out.println("Unknown command");
    }
}

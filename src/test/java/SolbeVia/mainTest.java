/*
 * Runs the plug-in built into target/classes end to end and checks what it prints and what it
 * saves. Each test may seed config.yml in a temporary plugins/StopTL folder, then passes console
 * lines to Server.run and captures System.out. The lines take four forms: "op NAME", "decay WORLD
 * x y z", "@NAME command" for a player, or a bare command from the console. Later runs in the same
 * test reuse the file that earlier runs saved.
 */
package SolbeVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class mainTest {
    /**
     * Each test gets a fresh root, so a config saved in one test never reaches another; runs
     * within one test share it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Written to config.yml before each console line, once the plug-in is enabled. */
    private String edit;

    /**
     * Server puts the data folder at plugins/ plus the plugin.yml name under the root, so this
     * assumes that name is StopTL; the folders are created so a test can write the file before the
     * plug-in ever does.
     */
    private Path config() throws IOException {
        Path config = folder.getRoot().toPath().resolve("plugins/StopTL/config.yml");
        Files.createDirectories(config.getParent());
        return config;
    }

    /** Runs the lines through the stand-in server as the start does and returns what it printed. */
    private String run(String... lines) throws Exception {
        Iterator<String> next = List.of(lines).iterator();
        // Server.run calls only readLine, so just that method is overridden; the null reader
        // behind it is never read.
        BufferedReader console = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() throws IOException {
                // Server.run calls onEnable before its first read, so the plug-in enables with the
                // file as it was, and edit takes effect only on a reload. The last read, which
                // returns null, writes it once more.
                if (edit != null) {
                    Files.writeString(config(), edit);
                }
                // Null ends the loop in Server.run, which then calls onDisable.
                return next.hasNext() ? next.next() : null;
            }
        };
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 on both ends keep each § intact when the buffer is decoded below.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            new Server(new File("target/classes"), folder.getRoot()).run(console);
        } finally {
            // Restoring in finally keeps a throwing plug-in from leaving later tests printing into
            // this buffer.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so the result is pieces minus one: "a x b x"
        // split on "x" gives "a ", " b ", "" and so 2, where the default limit would drop the last
        // piece and give 1. Pattern.quote makes "[StopTL]" and "(Debug)" literal.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void enableBlocksConfiguredAndDefaultWorldsAndSavesTheConfig() throws Exception {
        Files.writeString(config(), "Config:\n  AlwaysEnabled:\n  - Farm\n");
        // Farm is blocked by the file and AsianLobby only by the defaults that the plug-in adds,
        // so both must be cancelled.
        String printed = run("decay Farm 1 64 1", "decay AsianLobby 1 64 1");
        assertTrue(printed.contains("[StopTL]Enabled"));
        assertEquals(2, count(printed, "leaf decay cancelled"));
        String saved = Files.readString(config());
        assertTrue(saved.startsWith("# StopThatLeafes Config - by Birch042\n"));
        // The values are quoted because SnakeYAML quotes strings that would otherwise load as
        // booleans.
        for (String line : List.of("- Farm", "- Lobby", "- AsianLobby", "enabled: 'true'", "DebugAnKonsole: 'true'")) {
            assertTrue(line, saved.contains(line));
        }
    }

    @Test
    public void leafTestAnswers() throws Exception {
        assertTrue(run("leaftest").contains("§a[StopTL]The Plugin works"));
    }

    @Test
    public void leafReloadReadsTheEditedFile() throws Exception {
        edit = "Config:\n  DebugAnKonsole: 'false'\n";
        // Only the first decay runs under the config loaded at enable time, so exactly one debug
        // line proves the reload read the edited file.
        String printed = run("decay Lobby 1 64 1", "LeafReload", "decay Lobby 1 64 1");
        assertTrue(printed.contains("§a[StopTL]Config reloaded"));
        assertEquals(1, count(printed, "(Debug)"));
    }

    @Test
    public void leafDebugTogglesForPlayersAndRefusesTheConsole() throws Exception {
        // The first LeafDebug turns the messages on and the second turns them off, so the decay
        // that follows must send Steve nothing.
        String printed = run("op Steve", "@Steve LeafDebug", "@Steve LeafDebug", "decay Lobby 1 64 1", "LeafDebug");
        assertTrue(printed.contains("[Steve] §a[StopTL]Debug-Messages : OFF"));
        assertFalse(printed.contains("[Steve] §a[StopTL]§4(Debug)"));
        // The leading newline matches the console's own line, not a copy prefixed with [Steve].
        assertTrue(printed.contains("\n§a§a[StopTL]Keine Rechte | No Permissions"));
    }

    @Test
    public void stopTLTogglesAWorld() throws Exception {
        String printed = run("StopTL Farm", "decay Farm 1 64 1", "StopTL Farm", "decay Farm 1 64 1");
        // (?s) lets . cross line ends, so the regex also checks that the cancel comes before the
        // decay.
        assertTrue(printed.matches("(?s).*leaf decay cancelled.*leaf decayed.*"));
    }

    @Test
    public void leafConfigWithoutArgumentsShowsTheUsage() throws Exception {
        String printed = run("LeafConfig");
        assertTrue(printed.contains("§a[StopTL]/LeafConfig <Path> <true/false>\n§a[StopTL]Paths:"));
    }

    @Test
    public void leafConfigSetsAndSavesTheValue() throws Exception {
        // The second run starts a new server that reads the saved file, so the setting must
        // survive a restart.
        assertTrue(run("LeafConfig Config.DebugAnKonsole false").contains("§a[StopTL]Config.DebugAnKonsole is now false"));
        assertTrue(Files.readString(config()).contains("DebugAnKonsole: 'false'"));
        String printed = run("decay Lobby 1 64 1");
        assertTrue(printed.contains("leaf decay cancelled"));
        assertFalse(printed.contains("(Debug)"));
    }

    @Test
    public void leafDecayIsCancelledOnlyInBlockedWorlds() throws Exception {
        String printed = run("op Steve", "@Steve LeafDebug", "decay Lobby 2 64 2", "decay Farm 1 64 1");
        assertEquals(2, count(printed, "[Steve] §a[StopTL]§4(Debug)"));
        // The newline anchor counts only the console's copy; the location text comes from
        // Location.toString.
        assertEquals(1, count(printed, "\n§a[StopTL]§4(Debug)§aBlatt in Welt Lobby bei (2, 64, 2) aufgehalten"));
        assertTrue(printed.contains("leaf decay cancelled\nleaf decayed"));
    }

    @Test
    public void disablePrintsItsBanner() throws Exception {
        // With no lines, the first read ends the loop, so the run only enables and disables the
        // plug-in.
        assertTrue(run().contains("[StopTL]Disabled"));
    }

    @Test
    public void wrongArgumentCountsGetTheUsage() throws Exception {
        // Zero and two arguments for StopTL, one and three for LeafConfig: each line must produce
        // its usage exactly once.
        String printed = run("StopTL", "StopTL Farm Lobby", "LeafConfig Config.enabled", "LeafConfig Config.enabled false true");
        assertEquals(2, count(printed, "§a[StopTL]/StopTL <world>"));
        assertEquals(2, count(printed, "§a[StopTL]/LeafConfig <Path> <true/false>"));
    }

    @Test
    public void aPlayerWithoutPermissionIsRefusedAndNothingMore() throws Exception {
        // Bob is never opped, so Player.hasPermission is false for every command.
        String printed = run("@Bob LeafTest", "@Bob LeafReload", "@Bob LeafDebug", "@Bob StopTL Farm",
                "@Bob LeafConfig Config.enabled false", "decay Farm 1 64 1");
        // Five prefixes for five commands means each command got just the refusal and nothing
        // more.
        assertEquals(5, count(printed, "[Bob] "));
        assertEquals(5, count(printed, "[StopTL]Keine Rechte | No Permissions\n"));
        assertTrue(printed.contains("leaf decayed"));
        assertTrue(Files.readString(config()).contains("enabled: 'true'"));
    }

    @Test
    public void theSwitchedOffPluginAnswersNotEnabledAndBlocksNoDecay() throws Exception {
        Files.writeString(config(), "Config:\n  enabled: 'false'\n");
        // The LeafConfig line tries to switch the plug-in back on and must be refused like the
        // others.
        String printed = run("LeafTest", "LeafReload", "LeafDebug", "StopTL Farm", "LeafConfig Config.enabled true", "decay Lobby 1 64 1");
        assertTrue(printed.contains("leaf decayed"));
        assertEquals(5, count(printed, "§a[StopTL]Plugin not enabled! - Check the Config!\n"));
        // No usage text means none of the five commands reached its usage output while switched
        // off.
        assertFalse(printed.contains("/LeafConfig <Path>"));
        assertTrue(Files.readString(config()).contains("enabled: 'false'"));
    }
}

// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file on disk; a dotted path such as Config.enabled names nested keys. */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private String header;
    private boolean copyDefaults;

    public FileConfiguration(File file) throws IOException {
        this.file = file;
        Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
        values = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    public class Options {
        public Options header(String text) {
            header = text;
            return this;
        }

        public Options copyDefaults(boolean copy) {
            copyDefaults = copy;
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /** The value's text, else the default's, else null. */
    public String getString(String path) {
        Object value = get(path);
        if (value == null) {
            value = defaults.get(path);
        }
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Unlike Bukkit, whose getStringList falls back to a list added by addDefault, this stub reads
     * only the stored values. It also turns every item into text, where Bukkit skips items that
     * are neither strings nor primitive wrappers.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> items) {
            for (Object item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(map.get(keys[i]) instanceof Map)) {
                map.put(keys[i], new LinkedHashMap<String, Object>());
            }
            map = (Map<String, Object>) map.get(keys[i]);
        }
        map.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** Writes the header as # lines, then the values, with copyDefaults also the defaults not set. */
    public void save() throws IOException {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                if (get(path) == null) {
                    set(path, value);
                }
            });
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String text = (header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n") + new Yaml(options).dump(values);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }
}

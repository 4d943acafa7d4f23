// Stand-in for Fabric Loader's FabricLoader: the config folder and the entrypoints of fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ in the game directory: the system property gameDir, else run/. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("gameDir", "run"), "config");
    }

    /** The classes named under key in the entrypoints of each fabric.mod.json on the class path, created. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL mod : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                    JsonArray names = JsonParser.parseReader(in).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray(key);
                    if (names == null) continue;
                    for (JsonElement name : names) {
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}

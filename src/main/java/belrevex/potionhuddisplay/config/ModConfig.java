/*
 * Holds the HUD settings as mutable static fields shared by the renderer and the editor screen,
 * and mirrors them to a pretty-printed JSON file in the Fabric config directory. load() replaces a
 * field only when its key is present in the file and keeps the current value otherwise; save()
 * writes all five fields back. Callers change the fields directly and then call save() to persist
 * them.
 */
package belrevex.potionhuddisplay.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("potion_hud_display.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static int hudX = 10;
    public static int hudY = 10;
    public static float hudScale = 1.0f;
    public static float backgroundOpacity = 0.3f;
    /**
     * The renderer and preview treat any value other than exactly "right" as left-aligned.
     */
    public static String hudAlignment = "left"; // "left" or "right"

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
                // Each key is optional, so a file that lacks some keys still loads and the missing
                // fields keep their defaults.
                hudX = obj.has("hudX") ? obj.get("hudX").getAsInt() : hudX;
                hudY = obj.has("hudY") ? obj.get("hudY").getAsInt() : hudY;
                hudScale = obj.has("hudScale") ? obj.get("hudScale").getAsFloat() : hudScale;
                backgroundOpacity = obj.has("backgroundOpacity") ? obj.get("backgroundOpacity").getAsFloat() : backgroundOpacity;
                hudAlignment = obj.has("hudAlignment") ? obj.get("hudAlignment").getAsString() : hudAlignment;
            } catch (Exception e) {
                save();
            }
        } else {
            // On first run this creates the file with the defaults.
            save();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject obj = new JsonObject();
            obj.addProperty("hudX", hudX);
            obj.addProperty("hudY", hudY);
            obj.addProperty("hudScale", hudScale);
            obj.addProperty("backgroundOpacity", backgroundOpacity);
            obj.addProperty("hudAlignment", hudAlignment);
            // A failed write is ignored, so the values then live only in memory until the next
            // successful save.
            Files.writeString(CONFIG_PATH, GSON.toJson(obj));
        } catch (IOException ignored) {}
    }
}

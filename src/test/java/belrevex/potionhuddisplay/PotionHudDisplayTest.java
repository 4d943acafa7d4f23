/*
 * Tests the potion HUD mod end to end. One shared Start runs the mod's client entrypoint, then
 * each test feeds it text commands and compares the draw lines it returns, the static ModConfig
 * fields and the JSON settings file. Tests share four things: the static START, the ModConfig
 * statics, the single client from class_310.method_1551() and the settings file. For that reason
 * reset() clears the player, world and screen and writes the default settings back before every
 * test, so no test depends on the ones run before it.
 */
package belrevex.potionhuddisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import belrevex.potionhuddisplay.config.ModConfig;
import belrevex.potionhuddisplay.screen.PositionEditorScreen;

import host.Start;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod through the start, as the game joins it. The mod registers its listeners once, so
 * one start serves every test; its settings file lies under target/game (see pom.xml).
 */
class PotionHudDisplayTest {
    /**
     * The settings file under FabricLoader's config folder, which is the gameDir system property
     * or run/, then config/.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("potion_hud_display.json");
    /**
     * These two fields have no initializer on purpose. Static initializers run in text order, so
     * an "= null" placed here would be harmless, but one placed after START would wipe the values
     * that start() sets.
     */
    static String startOutput;
    static String configAtStart;
    static final Start START = start();

    /**
     * Deleting the file first means configAtStart must be what the mod wrote while starting.
     * Standard output is captured only around the constructor and is restored in finally, even on
     * failure. IOException is wrapped because a static initializer cannot throw a checked
     * exception.
     */
    static Start start() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            Files.deleteIfExists(CONFIG);
            System.setOut(new PrintStream(printed, true));
            Start start = new Start();
            startOutput = printed.toString();
            configAtStart = Files.readString(CONFIG);
            return start;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(out);
        }
    }

    @BeforeEach
    void reset() {
        // This is the client that Start's field created, since the stub's class_310 constructor
        // records itself as the instance.
        class_310 client = class_310.method_1551();
        client.field_1724 = null;
        client.field_1687 = null;
        client.field_1755 = null;
        ModConfig.hudX = 10;
        ModConfig.hudY = 10;
        ModConfig.hudScale = 1f;
        ModConfig.backgroundOpacity = 0.3f;
        ModConfig.hudAlignment = "left";
        // Saving makes the file match the defaults, which the saved() checks below compare
        // against.
        ModConfig.save();
    }

    /**
     * Outputs of all commands are joined in order. A command the start cannot read adds a "cannot
     * read" line instead of throwing, so a typo shows up as a mismatched list.
     */
    static List<String> run(String... commands) {
        List<String> printed = new ArrayList<>();
        for (String command : commands) printed.addAll(START.command(command));
        return printed;
    }

    static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    // Start and settings

    @Test
    void startCreatesDefaultSettingsAndPrintsStartLine() {
        assertEquals("[PotionHUDDisplay] Mod inicializado.", startOutput.strip());
        // Whitespace is stripped so that only keys, their order and values are compared, not the
        // file's layout.
        assertEquals("{\"hudX\":10,\"hudY\":10,\"hudScale\":1.0,\"backgroundOpacity\":0.3,\"hudAlignment\":\"left\"}",
            configAtStart.replaceAll("\\s", ""));
    }

    @Test
    void settingsAreReadAndKeysMissingKeepTheirValues() throws IOException {
        // hudY is set away from its default so the test shows that a key missing from the file
        // keeps the value in memory.
        ModConfig.hudY = 70;
        Files.writeString(CONFIG, "{\"hudX\": 50, \"hudAlignment\": \"right\"}");
        ModConfig.load();
        assertEquals(50, ModConfig.hudX);
        assertEquals(70, ModConfig.hudY);
        assertEquals("right", ModConfig.hudAlignment);
    }

    @Test
    void unreadableSettingsFileIsRewritten() throws IOException {
        // After failing to read this text, the file is written back from the current values, here
        // hudX 10 from reset().
        Files.writeString(CONFIG, "not json");
        ModConfig.load();
        assertEquals(10, saved().get("hudX").getAsInt());
    }

    // HUD

    @Test
    void hudDrawsActiveEffectsAtSavedPosition() {
        ModConfig.hudX = 30;
        ModConfig.hudY = 20;
        // Speed has amplifier 1, shown as II, and 1660 ticks at 20 a second: 83 s, shown as 01:23.
        // Strength with 40000 ticks is expected to show as **:**. Rows sit 22 apart (24, then 46),
        // icons at hudX + 4 and text at icon + 22.
        assertEquals(List.of(
            "fill 30 20 120 72 #2D000000",
            "texture minecraft:textures/mob_effect/speed.png 34 24 18 18",
            "text \"Speed II\" 56 25 #FFFFFF",
            "text \"01:23\" 56 35 #CCCCCC",
            "texture minecraft:textures/mob_effect/strength.png 34 46 18 18",
            "text \"Strength I\" 56 47 #FFFFFF",
            "text \"**:**\" 56 57 #CCCCCC"),
            run("join", "effect speed 1 1660", "effect strength 0 40000", "frame"));
    }

    @Test
    void hudDrawsNothingWithoutPlayerWorldOrEffects() {
        // Three empty cases follow: no world, then no player, then a fresh join whose new player
        // has no effects.
        run("join", "effect speed 0 100");
        class_310 client = class_310.method_1551();
        client.field_1687 = null;
        assertEquals(List.of(), run("frame"));
        client.field_1687 = new class_638();
        client.field_1724 = null;
        assertEquals(List.of(), run("frame"));
        assertEquals(List.of(), run("join", "frame"));
    }

    @Test
    void hudRightAlignedEndsAtHudXPlus160WhereThePreviewEnds() {
        ModConfig.hudAlignment = "right";
        ModConfig.hudScale = 0.5f;
        ModConfig.backgroundOpacity = 0f;
        // No background; the icon ends at 168 and its 2 of scaled padding at 10 + 160 = 170.
        // Level 11 is above X, so it shows as digits.
        assertEquals(List.of(
            "texture minecraft:textures/mob_effect/speed.png 159 12 9 9",
            "text \"Speed 11\" 132 12.5 #FFFFFF",
            "text \"00:05\" 132 17.5 #CCCCCC"),
            run("join", "effect speed 10 100", "frame"));
    }

    // The M key and ModMenu

    @Test
    void keyMOpensEditor() {
        // The press only queues on the binding; the tick listener consumes it, so without "tick"
        // no screen would open.
        run("key M", "tick");
        assertInstanceOf(PositionEditorScreen.class, screen());
    }

    @Test
    void keyPressesWhileScreenIsOpenAreUsedUp() {
        run("key M", "tick");
        class_437 editor = screen();
        // Presses made while the editor is open are used up by the tick without replacing the
        // screen. The final tick after esc would reopen the editor if any press were still queued.
        run("key M", "key M", "tick");
        assertSame(editor, screen());
        run("esc", "tick");
        assertNull(screen());
    }

    @Test
    void modMenuOpensEditor() {
        // ModMenu opens the editor at once, without waiting for a tick.
        run("modmenu");
        assertInstanceOf(PositionEditorScreen.class, screen());
    }

    // Editor: buttons at x 200 are Save & Close (y 70), HUD Scale (95), Reset Position (120),
    // Bg Opacity (145) and Alignment (170).

    @Test
    void dragMovesPreviewInsideScreenAndSaveAndCloseSavesIt() throws IOException {
        // The drag far past the corner is clamped. 427 - 267 = 160 and 240 - 160 = 80, so the 160
        // x 80 preview stays inside the 427 x 240 screen. The fill checked afterwards is the HUD
        // drawn at that saved position.
        run("key M", "tick", "click 20 20", "drag 1000 1000", "release 1000 1000", "click 200 70");
        assertNull(screen());
        assertEquals(267, saved().get("hudX").getAsInt());
        assertEquals(160, saved().get("hudY").getAsInt());
        assertEquals("fill 267 160 339 190 #2D000000", run("join", "effect speed 0 100", "frame").get(0));
    }

    @Test
    void onlyLeftClickInsidePreviewDragsItAndNotPastTheEdge() throws IOException {
        // The right click (button 1) does not start a drag, and the click at 300,20 lies right of
        // the preview, which spans x 10 to 170. Esc then saves the unchanged 10,10.
        run("key M", "tick", "click 20 20 1", "drag 300 200 1", "release 300 200 1",
            "click 300 20", "drag 350 220", "release 350 220", "esc");
        assertEquals(10, saved().get("hudX").getAsInt());
        assertEquals(10, saved().get("hudY").getAsInt());
        // A drag past the top left clamps to 0,0.
        run("key M", "tick", "click 20 20", "drag -50 -50", "release -50 -50", "esc");
        assertEquals(0, saved().get("hudX").getAsInt());
        assertEquals(0, saved().get("hudY").getAsInt());
    }

    @Test
    void resetPositionReachesFileOnlyWhenEscapeSaves() throws IOException {
        ModConfig.hudX = 200;
        ModConfig.hudY = 150;
        ModConfig.save();
        // Reset Position changes the values in memory only; the file keeps 200 until esc saves.
        run("key M", "tick", "click 200 120");
        assertEquals(200, saved().get("hudX").getAsInt());
        run("esc");
        assertNull(screen());
        assertEquals(10, saved().get("hudX").getAsInt());
        assertEquals(10, saved().get("hudY").getAsInt());
    }

    @Test
    void appearanceButtonsCycleSaveAndRedraw() throws IOException {
        // One click on each button: scale goes 1 to 1.25, opacity 0.3 to 0.4, and left to right.
        run("join", "key M", "tick", "click 200 95", "click 200 145", "click 200 170");
        JsonObject saved = saved();
        assertEquals(1.25f, saved.get("hudScale").getAsFloat());
        assertEquals(0.4f, saved.get("backgroundOpacity").getAsFloat());
        assertEquals("right", saved.get("hudAlignment").getAsString());
        List<String> frame = run("frame");
        // The preview is 160 x 1.25 = 200 wide and ends at hudX + 160 = 170, so it starts at -30;
        // it is 80 x 1.25 = 100 high, from 10 to 110.
        assertTrue(frame.containsAll(List.of(
            "text \"HUD Scale: 1.25x\" 165 91 #FFFFFF",
            "text \"Bg Opacity: 40%\" 168 141 #FFFFFF",
            "text \"Alignment: Right\" 165 166 #FFFFFF",
            "fill -30 10 170 110 #3C000000")), frame::toString);
    }

    @Test
    void appearanceSettingsWrapAround() {
        // Each setting starts at the last value of its cycle: 1.5 wraps to 0.5, 1 to 0, and right
        // to left.
        ModConfig.hudScale = 1.5f;
        ModConfig.backgroundOpacity = 1f;
        ModConfig.hudAlignment = "right";
        run("key M", "tick", "click 200 95", "click 200 145", "click 200 170");
        assertEquals(0.5f, ModConfig.hudScale);
        assertEquals(0f, ModConfig.backgroundOpacity);
        assertEquals("left", ModConfig.hudAlignment);
    }
}

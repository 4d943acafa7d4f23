// The start: a stand-in for the game, Fabric Loader and ModMenu, doing for this mod what they do and
// no more, driven by commands typed one a line on standard input (see README.md).
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Start {
    private final class_310 client = new class_310();
    private double mouseX, mouseY;

    public static void main(String[] args) throws IOException {
        Start start = new Start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            start.command(line).forEach(System.out::println);
        }
    }

    /** Creates the client and runs each `client` entrypoint, as the game and its loader do. */
    public Start() {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    /** Runs one command and returns the lines it prints. */
    public List<String> command(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> {
                    client.field_1724 = new class_746();
                    client.field_1687 = new class_638();
                }
                case "effect" -> effect(words);
                case "key" -> {
                    if (words.length != 2 || !words[1].matches("[A-Za-z0-9]")) throw new IllegalArgumentException();
                    for (class_304 binding : KeyBindingHelper.BINDINGS) {
                        if (binding.keyCode == words[1].toUpperCase().charAt(0)) binding.press();
                    }
                }
                // The game fires END_CLIENT_TICK on its own every tick; here listeners run only on
                // a tick command, so queued key presses wait until then.
                case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                case "frame" -> {
                    return frame();
                }
                case "click", "drag", "release" -> mouse(words);
                case "esc" -> {
                    if (client.field_1755 != null) client.field_1755.method_25419();
                }
                case "modmenu" -> {
                    for (ModMenuApi mod : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        // Every modmenu entrypoint's screen opens in turn, each over the one
                        // before, so with several mods the last one stays open. ModMenu itself
                        // opens a mod's screen only when that mod is picked from its list.
                        client.method_1507(mod.getModConfigScreenFactory().create(client.field_1755));
                    }
                }
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return List.of("cannot read: " + line + (e.getMessage() == null ? "" : " (" + e.getMessage() + ")"));
        }
        return List.of();
    }

    private void effect(String[] words) {
        if (words.length != 4) throw new IllegalArgumentException();
        class_1291 type = class_2378.field_11159.method_10223(new class_2960("minecraft", words[1]));
        if (type == null) throw new IllegalArgumentException("no effect " + words[1]);
        if (client.field_1724 == null) throw new IllegalArgumentException("no player: join first");
        client.field_1724.effects.put(type, new class_1293(type, Integer.parseInt(words[3]), Integer.parseInt(words[2])));
    }

    /** The HUD callbacks, then the open screen at the last mouse position. */
    private List<String> frame() {
        HudRenderCallback.EVENT.invoker().onHudRender(new class_4587(), 0f);
        if (client.field_1755 != null) client.field_1755.method_25394(new class_4587(), (int) mouseX, (int) mouseY, 0f);
        List<String> drawn = List.copyOf(class_332.LINES);
        class_332.LINES.clear();
        return drawn;
    }

    private void mouse(String[] words) {
        double x = Double.parseDouble(words[1]);
        double y = Double.parseDouble(words[2]);
        int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        class_437 screen = client.field_1755;
        if (screen != null) {
            switch (words[0]) {
                case "click" -> screen.method_25402(x, y, button);
                case "drag" -> screen.method_25403(x, y, button, x - mouseX, y - mouseY);
                default -> screen.method_25406(x, y, button);
            }
        }
        mouseX = x;
        mouseY = y;
    }
}

/*
 * Registers a key binding, default key M in its own category, and checks it at the end of every
 * client tick, opening a PositionEditorScreen with no parent when client.field_1755 is null.
 */
package belrevex.potionhuddisplay.keybind;

import belrevex.potionhuddisplay.screen.PositionEditorScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class KeybindHandler {
    private static final String CATEGORY = "key.categories.potionhuddisplay";
    /**
     * Assigned by register(); the tick listener reads it, so it must be set before the listener
     * first runs.
     */
    private static class_304 openEditorKey;

    public static void register() {
        openEditorKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.potionhuddisplay.open_editor",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, CATEGORY)
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436() returns false; a press that arrives while field_1755 is
            // non-null opens nothing.
            while (openEditorKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new PositionEditorScreen());
                }
            }
        });
    }
}

/*
 * Client entry point that loads ModConfig, hooks one shared PotionHudRenderer into
 * HudRenderCallback so it draws on every HUD render, and registers the editor key binding.
 */
package belrevex.potionhuddisplay;

import belrevex.potionhuddisplay.config.ModConfig;
import belrevex.potionhuddisplay.hud.PotionHudRenderer;
import belrevex.potionhuddisplay.keybind.KeybindHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class PotionHudDisplay implements ClientModInitializer {
    private static final PotionHudRenderer hudRenderer = new PotionHudRenderer();

    @Override
    public void onInitializeClient() {
        // Loading comes first so the renderer's first frame and the editor key see saved values
        // instead of the field defaults.
        ModConfig.load();
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            hudRenderer.render(matrixStack, tickDelta);
        });
        KeybindHandler.register();
        System.out.println("[PotionHUDDisplay] Mod inicializado.");
    }
}

/*
 * Interactive HUD editor: it draws a 160x80 preview box holding three sample effects, lets the
 * user drag it with the left mouse button, and offers buttons that cycle scale, background opacity
 * and alignment. Those three settings are written to ModConfig and saved the moment a button is
 * clicked, and the widgets are rebuilt so their labels show the new values. The dragged position
 * lives only in previewX/previewY and reaches ModConfig when method_25419 runs, which saveAndClose
 * also reaches.
 */
package belrevex.potionhuddisplay.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import belrevex.potionhuddisplay.config.ModConfig;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_2378;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class PositionEditorScreen extends class_437 {
    /**
     * Box size in unscaled pixels; PotionHudRenderer hardcodes 160 to match PREVIEW_WIDTH for
     * right alignment.
     */
    private static final int PREVIEW_WIDTH = 160;
    private static final int PREVIEW_HEIGHT = 80;

    /**
     * True from a left press inside the box until the left button is released.
     */
    private boolean isDragging = false;
    /**
     * Cursor position relative to the box's top-left at press time, so the box keeps that offset
     * instead of jumping to the cursor.
     */
    private int dragOffsetX, dragOffsetY;
    /**
     * Read from ModConfig when the screen object is created; Reset Position changes only these
     * fields.
     */
    private int previewX = ModConfig.hudX;
    private int previewY = ModConfig.hudY;
    /** The screen that closing returns to, or null to go back to the game. */
    private class_437 parent;

    /**
     * Sample data for the preview: level is already one-based and remainingTicks goes straight to
     * formatTime.
     */
    private record FakeEffect(class_1291 effect, int level, int remainingTicks) {}

    private static final List<FakeEffect> FAKE_EFFECTS = new ArrayList<>();
    static {
        FAKE_EFFECTS.add(new FakeEffect(class_1294.field_5904, 2, 1660));
        FAKE_EFFECTS.add(new FakeEffect(class_1294.field_5910, 1, 5920));
        FAKE_EFFECTS.add(new FakeEffect(class_1294.field_5918, 1, 9800));
    }

    public PositionEditorScreen() {
        super(new class_2585("Potion HUD Editor"));
    }

    /**
     * ModMenuIntegration passes its parent screen here; the key binding uses the no-argument
     * constructor, leaving parent null.
     */
    public PositionEditorScreen(class_437 parent) {
        this();
        this.parent = parent;
    }

    /**
     * Creates five centered 150x20 buttons spaced 25 px apart, starting at centerY - 60; each
     * label reads ModConfig at this moment, so the buttons must be created again after any setting
     * changes.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int btnW = 150;
        int btnH = 20;

        this.method_37063(new class_4185(centerX - btnW / 2, centerY - 60, btnW, btnH,
            new class_2585("Save & Close"), b -> saveAndClose()));
        this.method_37063(new class_4185(centerX - btnW / 2, centerY - 35, btnW, btnH,
            new class_2585("HUD Scale: " + ModConfig.hudScale + "x"), b -> cycleScale()));
        this.method_37063(new class_4185(centerX - btnW / 2, centerY - 10, btnW, btnH,
            new class_2585("Reset Position"), b -> resetPosition()));
        // Opacity 0.3 is labeled "Bg Opacity: 30%".
        String opLabel = "Bg Opacity: " + String.format("%.0f%%", ModConfig.backgroundOpacity * 100);
        this.method_37063(new class_4185(centerX - btnW / 2, centerY + 15, btnW, btnH,
            new class_2585(opLabel), b -> cycleOpacity()));
        // Any value other than "left" is labeled Right.
        String alignLabel = ModConfig.hudAlignment.equals("left") ? "Alignment: Left" : "Alignment: Right";
        this.method_37063(new class_4185(centerX - btnW / 2, centerY + 40, btnW, btnH,
            new class_2585(alignLabel), b -> cycleAlignment()));
    }

    /**
     * Draws the background, then the widgets through super, resets the shader color to opaque
     * white so the preview draws untinted, and finally the instruction text at y = 20.
     */
    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        renderMockPreview(matrices, mouseX, mouseY);
        method_27534(matrices, this.field_22793,
            new class_2585("Drag the preview below to position the HUD"),
            this.field_22789 / 2, 20, 0xFFFFFF);
    }

    /**
     * Hover and drag hit tests use the unscaled 160x80 box at previewX/previewY, while the drawn
     * box is scaled and, when right-aligned, shifted so its right edge stays at previewX + 160.
     */
    private void renderMockPreview(class_4587 matrices, int mouseX, int mouseY) {
        if (class_310.method_1551().field_1724 == null) return;
        boolean rightAligned = ModConfig.hudAlignment.equals("right");
        float scale = ModConfig.hudScale;
        // Truncating cast: at scale 0.75 the width is 120, so drawX = previewX + 40; at 1.5 it is
        // 240 and drawX = previewX - 80.
        int drawX = rightAligned ? previewX + PREVIEW_WIDTH - (int)(PREVIEW_WIDTH * scale) : previewX;
        matrices.method_22903();
        matrices.method_22904(drawX, previewY, 0);
        matrices.method_22905(scale, scale, 1f);
        // The border is opaque yellow while hovered or dragging and faint yellow (alpha 0x44)
        // otherwise.
        int borderColor = (mouseX >= previewX && mouseX <= previewX + PREVIEW_WIDTH &&
            mouseY >= previewY && mouseY <= previewY + PREVIEW_HEIGHT) || isDragging
            ? 0xFFFFFF00 : 0x44FFFF00;
        // Same alpha formula as the renderer, so the preview tint matches the live HUD.
        if (ModConfig.backgroundOpacity > 0.01f) {
            int alpha = (int)(ModConfig.backgroundOpacity * 150);
            class_332.method_25294(matrices, 0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT, alpha << 24);
        }
        // Four 1-unit fills trace the top, bottom, left and right edges of the box.
        class_332.method_25294(matrices, 0, 0, PREVIEW_WIDTH, 1, borderColor);
        class_332.method_25294(matrices, 0, PREVIEW_HEIGHT-1, PREVIEW_WIDTH, PREVIEW_HEIGHT, borderColor);
        class_332.method_25294(matrices, 0, 0, 1, PREVIEW_HEIGHT, borderColor);
        class_332.method_25294(matrices, PREVIEW_WIDTH-1, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT, borderColor);
        class_2585 previewText = new class_2585("PREVIEW");
        previewText.method_10862(class_2583.field_24360.method_36139(0xAAAAAA));
        // The label is centered 12 scaled units above the box.
        method_27534(matrices, this.field_22793, previewText, PREVIEW_WIDTH/2, -12, 0xAAAAAA);
        // Rows start 8 units in and step 22 like ROW_HEIGHT, so the three rows end at 8 + 66 = 74,
        // inside the 80-unit box.
        int yOff = 8;
        for (FakeEffect fakeEffect : FAKE_EFFECTS) {
            renderFakeEffect(matrices, fakeEffect, 8, yOff, rightAligned);
            yOff += 22;
        }
        matrices.method_22909();
    }

    /**
     * Lays out a row like PotionHudRenderer.renderEffect, with the same 18-unit icon, 6-unit gap
     * before a right-hand icon and text at x + 22 on the left, but takes level and ticks from the
     * FakeEffect and has no "**:**" case.
     */
    private void renderFakeEffect(class_4587 matrices, FakeEffect e, int x, int y, boolean right) {
        if (class_310.method_1551().field_1724 == null) return;
        class_1291 effect = e.effect();
        class_2960 effectId = class_2378.field_11159.method_10221(effect);
        class_2960 textureId = effectId != null ? new class_2960(effectId.method_12836(), "textures/mob_effect/" + effectId.method_12832() + ".png") : null;
        String displayName = effect.method_5560().getString() + " " + getRomanNumeral(e.level());
        String timeStr = formatTime(e.remainingTicks());
        int nameW = this.field_22793.method_1727(displayName);
        int timeW = this.field_22793.method_1727(timeStr);
        int textW = Math.max(nameW, timeW);
        if (right) {
            if (textureId != null) {
                RenderSystem.setShaderTexture(0, textureId);
                class_332.method_25290(matrices, x + textW + 6, y, 0, 0, 18, 18, 18, 18);
            }
            this.field_22793.method_30881(matrices, new class_2585(displayName), x, y+1, 0xFFFFFF);
            this.field_22793.method_30881(matrices, new class_2585(timeStr), x, y+11, 0xCCCCCC);
        } else {
            if (textureId != null) {
                RenderSystem.setShaderTexture(0, textureId);
                class_332.method_25290(matrices, x, y, 0, 0, 18, 18, 18, 18);
            }
            this.field_22793.method_30881(matrices, new class_2585(displayName), x+22, y+1, 0xFFFFFF);
            this.field_22793.method_30881(matrices, new class_2585(timeStr), x+22, y+11, 0xCCCCCC);
        }
    }

    /**
     * A left click inside the unscaled box starts a drag and consumes the event, even where it
     * overlaps a button; other clicks go to super so the buttons still respond.
     */
    @Override
    public boolean method_25402(double mx, double my, int btn) {
        if (btn == 0 && mx >= previewX && mx <= previewX + PREVIEW_WIDTH &&
            my >= previewY && my <= previewY + PREVIEW_HEIGHT) {
            isDragging = true;
            dragOffsetX = (int)mx - previewX;
            dragOffsetY = (int)my - previewY;
            return true;
        }
        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25403(double mx, double my, int b, double dx, double dy) {
        if (isDragging) {
            // Clamps the box to stay fully on screen: x from 0 to width - 160 and y from 0 to
            // height - 80; when the screen is smaller than the box, max wins and the coordinate
            // stays 0.
            previewX = Math.max(0, Math.min((int)mx - dragOffsetX, this.field_22789 - PREVIEW_WIDTH));
            previewY = Math.max(0, Math.min((int)my - dragOffsetY, this.field_22790 - PREVIEW_HEIGHT));
            return true;
        }
        return super.method_25403(mx, my, b, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int b) {
        // Only a left release ends the drag, matching the button that starts it.
        if (b == 0 && isDragging) {
            isDragging = false;
            return true;
        }
        return super.method_25406(mx, my, b);
    }

    /**
     * Copies the position and saves, then method_25419 repeats the same copy and save before
     * switching to parent.
     */
    private void saveAndClose() {
        ModConfig.hudX = previewX;
        ModConfig.hudY = previewY;
        ModConfig.save();
        this.method_25419();
    }

    /**
     * Saves the changed setting, clears the widgets, then calls method_25423 with the current
     * client and size so the buttons are created again with fresh labels; previewX/previewY are
     * fields and keep their values.
     */
    private void rebuild() {
        ModConfig.save();
        this.method_37067();
        this.method_25423(this.field_22787, this.field_22789, this.field_22790);
    }

    /**
     * Moves to the next step and wraps 1.5 back to 0.5, e.g. 1.0 becomes 1.25; matching allows
     * 0.01 of error, and a loaded scale far from every step stays unchanged, so the click only
     * re-saves.
     */
    private void cycleScale() {
        float[] scales = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f};
        for (int i = 0; i < scales.length; i++)
            if (Math.abs(ModConfig.hudScale - scales[i]) < 0.01f) {
                ModConfig.hudScale = scales[(i+1)%scales.length]; break;
            }
        rebuild();
    }

    /**
     * Steps by 0.1 from 0 to 1 and wraps back to 0, with the same tolerance and no-match behavior
     * as cycleScale.
     */
    private void cycleOpacity() {
        float[] ops = {0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};
        for (int i = 0; i < ops.length; i++)
            if (Math.abs(ModConfig.backgroundOpacity - ops[i]) < 0.01f) {
                ModConfig.backgroundOpacity = ops[(i+1)%ops.length]; break;
            }
        rebuild();
    }

    private void cycleAlignment() {
        // Any value other than "left", including an unexpected one from the file, becomes "left".
        ModConfig.hudAlignment = ModConfig.hudAlignment.equals("left") ? "right" : "left";
        rebuild();
    }

    /**
     * Moves only the preview; ModConfig gets the position when the screen closes.
     */
    private void resetPosition() { previewX = 10; previewY = 10; }

    /**
     * Numerals go only up to V here, against X in the renderer; the sample levels are 1 and 2.
     */
    private String getRomanNumeral(int level) {
        return switch (level) { case 1->"I"; case 2->"II"; case 3->"III"; case 4->"IV"; case 5->"V"; default->String.valueOf(level); };
    }

    /**
     * Same mm:ss conversion at 20 ticks per second as the renderer.
     */
    private String formatTime(int ticks) { int s = ticks/20; return String.format("%02d:%02d", s/60, s%60); }

    @Override public boolean method_25421() { return true; }

    /**
     * Every call copies the dragged position into ModConfig, saves it and switches to parent,
     * which is null when the screen was opened by the key binding.
     */
    @Override
    public void method_25419() { ModConfig.hudX = previewX; ModConfig.hudY = previewY; ModConfig.save(); this.field_22787.method_1507(parent); }
}

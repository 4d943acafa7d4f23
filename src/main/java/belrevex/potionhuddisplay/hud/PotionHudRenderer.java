/*
 * Draws the effect list from client.field_1724 at the configured HUD position on every frame,
 * reading ModConfig each call so editor changes show at once. render() measures every row first to
 * find the widest, pushes a translate to hudX/hudY plus a scale, shifts the content for right
 * alignment, fills a translucent black background sized to all rows, and hands each row to
 * renderEffect(). Both methods build the same "name level" and time strings, so the widths
 * measured in the first pass match what is drawn.
 */
package belrevex.potionhuddisplay.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collection;

import belrevex.potionhuddisplay.config.ModConfig;

import net.minecraft.class_1293;
import net.minecraft.class_2378;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class PotionHudRenderer {
    /**
     * Icons are 18 px squares; ROW_HEIGHT 22 leaves a 4 px gap between rows.
     */
    private static final int ICON_SIZE = 18;
    private static final int ROW_HEIGHT = 22;

    public void render(class_4587 matrices, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn until both client fields are set.
        if (client.field_1724 == null || client.field_1687 == null) return;

        Collection<class_1293> effects = client.field_1724.method_6026();
        // With no effects nothing is drawn, not even the background.
        if (effects.isEmpty()) return;

        int x = ModConfig.hudX;
        int y = ModConfig.hudY;
        float scale = ModConfig.hudScale;
        float bgOpacity = ModConfig.backgroundOpacity;
        boolean rightAligned = ModConfig.hudAlignment.equals("right");

        // Three effects give 66, and the background adds 8 for 4 px padding above and below, so it
        // is 74 tall.
        int totalHeight = effects.size() * ROW_HEIGHT;
        int maxWidth = 0;
        for (class_1293 effect : effects) {
            String name = effect.method_5579().method_5560().getString();
            String levelStr = getRomanNumeral(effect.method_5578() + 1);
            String displayName = name + " " + levelStr;
            // Durations above 32767 ticks show "**:**" instead of a clock.
            String timeStr = effect.method_5584() > 32767 ? "**:**" : formatTime(effect.method_5584());
            int nameWidth = client.field_1772.method_1727(displayName);
            int timeWidth = client.field_1772.method_1727(timeStr);
            // Width of one row: text 70 px wide gives 18 + 4 + 70 = 92 left-aligned, or 70 + 18 +
            // 6 = 94 right-aligned, where 6 is the gap renderEffect puts before the icon.
            int totalWidth = rightAligned
                ? Math.max(nameWidth, timeWidth) + ICON_SIZE + 6
                : ICON_SIZE + 4 + Math.max(nameWidth, timeWidth);
            maxWidth = Math.max(maxWidth, totalWidth);
        }
        // Adds 4 px padding on each side, so maxWidth 92 gives contentWidth 100.
        int contentWidth = maxWidth + 8;

        // The push/pop pair keeps the translate and scale off other HUD drawing; everything until
        // the pop is in scaled units with its origin at hudX, hudY.
        matrices.method_22903();
        matrices.method_22904(x, y, 0);
        matrices.method_22905(scale, scale, 1f);

        // Example: at scale 0.5 with contentWidth 100 the shift is 320 - 100 = 220 scaled units,
        // which is 110 screen pixels, and the 50-pixel-wide content then ends at hudX + 160.
        if (rightAligned) {
            // Content is shifted so its right edge sits 160 unscaled pixels from hudX, where the
            // editor's preview (PREVIEW_WIDTH) ends at any scale.
            matrices.method_22904(160 / scale - contentWidth, 0, 0);
        }

        // Opacity at or below 0.01 skips the fill; alpha is at most 150 of 255, so opacity 0.3
        // gives alpha 45, a black color with no RGB bits set.
        if (bgOpacity > 0.01f) {
            int alpha = (int)(bgOpacity * 150);
            int bgColor = (alpha << 24);
            class_332.method_25294(matrices, 0, 0, contentWidth, totalHeight + 8, bgColor);
        }

        // Rows start 4 units inside the background, matching the padding added to totalHeight.
        int yOffset = 4;
        for (class_1293 effect : effects) {
            renderEffect(matrices, client, effect, 4, yOffset, rightAligned);
            yOffset += ROW_HEIGHT;
        }

        matrices.method_22909();
    }

    /**
     * Draws one row whose top-left is (x, y) in the scaled space: an 18 px icon plus a name line
     * at y + 1 and a time line at y + 11.
     */
    private void renderEffect(class_4587 matrices, class_310 cl, class_1293 e, int x, int y, boolean right) {
        // Get the correct texture identifier
        class_2960 effectId = class_2378.field_11159.method_10221(e.method_5579());
        // Stays null when the id lookup returns null; the icon is then skipped and only the text
        // is drawn.
        class_2960 textureId = null;
        if (effectId != null) {
            // Vanilla effect textures live in the mob_effect subfolder
            textureId = new class_2960(effectId.method_12836(), "textures/mob_effect/" + effectId.method_12832() + ".png");
        }
        
        String name = e.method_5579().method_5560().getString();
        String levelStr = getRomanNumeral(e.method_5578() + 1);
        String displayName = name + " " + levelStr;
        String timeStr = e.method_5584() > 32767 ? "**:**" : formatTime(e.method_5584());
        int nameW = cl.field_1772.method_1727(displayName);
        int timeW = cl.field_1772.method_1727(timeStr);
        // The text column is as wide as the wider string, the same value render() used for this
        // row.
        int textW = Math.max(nameW, timeW);
        
        if (right) {
            // The icon sits 6 px after this row's own text width, so textW 70 puts it at x + 76.
            int iconX = x + textW + 6;
            // Icon goes to the right of the text
            if (textureId != null) {
                RenderSystem.setShaderTexture(0, textureId);
                class_332.method_25290(matrices, iconX, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            }
            cl.field_1772.method_30881(matrices, new class_2585(displayName), x, y + 1, 0xFFFFFF);
            cl.field_1772.method_30881(matrices, new class_2585(timeStr), x, y + 11, 0xCCCCCC);
        } else {
            if (textureId != null) {
                RenderSystem.setShaderTexture(0, textureId);
                class_332.method_25290(matrices, x, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            }
            // Text starts 4 px past the left-hand icon, at x + 22.
            cl.field_1772.method_30881(matrices, new class_2585(displayName), x + ICON_SIZE + 4, y + 1, 0xFFFFFF);
            cl.field_1772.method_30881(matrices, new class_2585(timeStr), x + ICON_SIZE + 4, y + 11, 0xCCCCCC);
        }
    }

    /**
     * Levels 1 to 10 become numerals and any other value, including 0, prints as digits; callers
     * pass method_5578() + 1, so a value of 1 shows as II.
     */
    private String getRomanNumeral(int level) {
        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> String.valueOf(level);
        };
    }

    /**
     * 20 ticks per second, truncated: 1660 ticks is 83 s, shown as 01:23; minutes are not capped
     * at 59.
     */
    private String formatTime(int ticks) {
        int totalSeconds = ticks / 20;
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}

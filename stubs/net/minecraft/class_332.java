// Stand-in for Minecraft's DrawableHelper (class_332), the stand-in renderer: each draw call becomes
// one line of LINES (fill X1 Y1 X2 Y2 #AARRGGBB, texture NAMESPACE:PATH X Y W H), for the host to read.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** What was drawn since the host last read it. */
    public static final List<String> LINES = new ArrayList<>();

    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        LINES.add("fill " + matrices.at(x1, y1) + " " + matrices.at(x2, y2) + String.format(" #%08X", color));
    }

    public static void method_25290(class_4587 matrices, int x, int y, float u, float v, int width, int height,
                                    int textureWidth, int textureHeight) {
        LINES.add("texture " + RenderSystem.texture + " " + matrices.at(x, y) + " " + matrices.size(width, height));
    }

    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y,
                                    int color) {
        textRenderer.method_30881(matrices, text, centerX - textRenderer.method_1727(text.getString()) / 2, y, color);
    }
}

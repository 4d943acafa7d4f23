// Stand-in for Minecraft's ButtonWidget (class_4185): drawn as a fill with its label centred.
package net.minecraft;

public class class_4185 {
    public interface PressAction {
        void onPress(class_4185 button);
    }

    private final int x, y, width, height;
    private final class_2561 message;
    final PressAction onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    void render(class_4587 matrices, class_327 textRenderer) {
        class_332.method_25294(matrices, x, y, x + width, y + height, 0xFF6F6F6F);
        class_332.method_27534(matrices, textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /**
     * Unlike Minecraft's widgets, this ignores whether the button is active or visible.
     */
    boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}

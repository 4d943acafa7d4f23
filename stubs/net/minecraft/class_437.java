// Stand-in for Minecraft's Screen (class_437): its size, its buttons and the mouse events they take.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 extends class_332 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected class_4185 method_37063(class_4185 widget) {
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_4185 button : children) {
            button.render(matrices, field_22793);
        }
    }

    /**
     * This is always a flat fill; Minecraft draws a gradient over a world and a texture when there
     * is none.
     */
    public void method_25420(class_4587 matrices) {
        method_25294(matrices, 0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** A left click inside a button presses it. */
    public boolean method_25402(double x, double y, int button) {
        for (class_4185 widget : children) {
            if (button == 0 && widget.isInside(x, y)) {
                widget.onPress.onPress(widget);
                return true;
            }
        }
        return false;
    }

    /**
     * Drags are dropped here, while Minecraft's Screen passes them to its focused child.
     */
    public boolean method_25403(double x, double y, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double x, double y, int button) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}

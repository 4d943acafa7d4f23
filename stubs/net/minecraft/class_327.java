// Stand-in for Minecraft's TextRenderer (class_327), part of the stand-in renderer: 6 pixels a
// character, and each text drawn becomes the line: text "STRING" X Y #RRGGBB
package net.minecraft;

public class class_327 {
    public int method_1727(String string) {
        return 6 * string.length();
    }

    public void method_30881(class_4587 matrices, class_2561 text, float x, float y, int color) {
        class_332.LINES.add("text \"" + text.getString() + "\" " + matrices.at(x, y) + String.format(" #%06X", color));
    }
}

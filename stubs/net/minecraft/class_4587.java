// Stand-in for Minecraft's MatrixStack (class_4587): the translates and scales of a 2D GUI.
package net.minecraft;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> saved = new ArrayDeque<>();
    /** Translate x, translate y, scale x, scale y. */
    private double[] top = {0, 0, 1, 1};

    public void method_22903() {
        saved.push(top.clone());
    }

    public void method_22909() {
        top = saved.pop();
    }

    public void method_22904(double x, double y, double z) {
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    public void method_22905(float x, float y, float z) {
        top[2] *= x;
        top[3] *= y;
    }

    /** The point, in GUI pixels, as "X Y". */
    public String at(double x, double y) {
        return number(top[0] + x * top[2]) + " " + number(top[1] + y * top[3]);
    }

    /** The size, in GUI pixels, as "W H". */
    public String size(double width, double height) {
        return number(width * top[2]) + " " + number(height * top[3]);
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}

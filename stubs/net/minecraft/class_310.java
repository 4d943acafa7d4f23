// Stand-in for Minecraft's MinecraftClient (class_310): the player, world, font and open screen.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens the screen in the 427 x 240 GUI, or closes the open one when given null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}

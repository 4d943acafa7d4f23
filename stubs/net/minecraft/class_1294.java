// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod names, from the registry.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = get("speed");
    public static final class_1291 field_5910 = get("strength");
    public static final class_1291 field_5918 = get("fire_resistance");

    private static class_1291 get(String path) {
        return class_2378.field_11159.method_10223(new class_2960("minecraft", path));
    }
}

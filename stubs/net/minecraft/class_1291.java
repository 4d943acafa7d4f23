// Stand-in for Minecraft's StatusEffect (class_1291): an effect type and its display name.
package net.minecraft;

public class class_1291 {
    private final class_2561 name;

    public class_1291(String name) {
        this.name = new class_2585(name);
    }

    public class_2561 method_5560() {
        return name;
    }
}

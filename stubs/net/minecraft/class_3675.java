// Stand-in for Minecraft's InputUtil (class_3675): the key type a binding takes.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}

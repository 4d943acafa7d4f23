// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its ticks left and amplifier.
package net.minecraft;

public record class_1293(class_1291 type, int duration, int amplifier) {
    public class_1291 method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }

    public int method_5584() {
        return duration;
    }
}

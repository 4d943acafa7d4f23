// Stand-in for Minecraft's ClientPlayerEntity (class_746): its active status effects.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_746 {
    /** One active effect for each effect type. */
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public Collection<class_1293> method_6026() {
        return effects.values();
    }
}

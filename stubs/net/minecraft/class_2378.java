// Stand-in for Minecraft's Registry (class_2378): the status effect registry, ids to entries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public static final class_2378<class_1291> field_11159 = new class_2378<>();
    static {
        field_11159.entries.put(new class_2960("minecraft", "speed"), new class_1291("Speed"));
        field_11159.entries.put(new class_2960("minecraft", "strength"), new class_1291("Strength"));
        field_11159.entries.put(new class_2960("minecraft", "fire_resistance"), new class_1291("Fire Resistance"));
    }

    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /** The entry with this id, or null. */
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    /** The id of this entry, or null when it is not registered. */
    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }
}

// Stand-in for Minecraft's NbtCompound: named numbers, booleans stored as 1 or 0.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    /**
     * Holds only ints, where the game's compound keeps typed elements, booleans as bytes.
     */
    private final Map<String, Integer> values = new HashMap<>();

    public void method_10556(String key, boolean value) {
        values.put(key, value ? 1 : 0);
    }

    public boolean method_10577(String key) {
        return method_10550(key) != 0;
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.getOrDefault(key, 0);
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}

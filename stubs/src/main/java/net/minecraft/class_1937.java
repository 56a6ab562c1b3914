// Stand-in for Minecraft's World: block states (air where none was set), a random, and the stacks dropped in it with their places.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final class_5819 random = new class_5819();
    public final List<Dropped> drops = new ArrayList<>();

    public record Dropped(class_2338 pos, class_1799 stack) {}

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        return true;
    }

    public class_5819 method_8409() {
        return random;
    }

    // The stand-in has server worlds only
    public boolean method_8608() {
        return false;
    }
}

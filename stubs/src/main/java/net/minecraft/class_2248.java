// Stand-in for Minecraft's Block: a hardness (-1: unbreakable), the item it is and the item it normally drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 {
    final float hardness;
    private final class_1792 item = new class_1792(new class_1792.class_1793());
    private final class_1792 drop;
    private final class_2680 defaultState = new class_2680(this);

    // A null drop: the block drops itself
    public class_2248(float hardness, class_1792 drop) {
        this.hardness = hardness;
        this.drop = drop != null ? drop : item;
    }

    public class_1792 asItem() {
        return item;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    // The stand-in has no particles, sounds or game events to set off
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {}

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        world.drops.add(new class_1937.Dropped(pos, stack));
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, Object blockEntity, class_1657 entity, class_1799 tool) {
        return new ArrayList<>(List.of(new class_1799(state.method_26204().drop)));
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, Object blockEntity, class_1657 entity, class_1799 tool) {
        method_9609(state, (class_3218) world, pos, blockEntity, entity, tool).forEach(stack -> method_9577(world, pos, stack));
    }

    @Override
    public String toString() {
        return item.toString();
    }
}

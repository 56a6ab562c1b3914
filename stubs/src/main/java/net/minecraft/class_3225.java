// Stand-in for Minecraft's ServerPlayerInteractionManager: block breaking as in the game, without the timing.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;
    public class_3218 field_14007;

    public class_3225(class_3222 player, class_3218 world) {
        this.field_14008 = player;
        this.field_14007 = world;
    }

    public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
        class_2680 state = field_14007.method_8320(pos);
        float hardness = state.method_26204().hardness;
        if (hardness < 0) return;
        if (action == class_2846.class_2847.field_12968) {
            // Broken at once only when one tick of mining is enough
            float delta = field_14008.method_7351(state) / hardness / (field_14008.method_7305(state) ? 30 : 100);
            if (delta < 1) return;
        }
        method_14266(pos);
    }

    public boolean method_14266(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(field_14007, pos, state, field_14008);
        field_14007.method_8501(pos, class_2246.field_10124.method_9564());
        if (field_14008.method_7305(state)) {
            // Drops the stacks directly; the game calls the block's afterBreak, which also counts
            // the stat and adds exhaustion, after the tool's postMine.
            class_2248.method_9511(state, field_14007, pos, null, field_14008, field_14008.method_6047());
        }
        return true;
    }
}

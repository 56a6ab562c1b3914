// Stand-in for Minecraft's PlayerEntity: what the player holds, where it faces, and how it harvests by its held item.
package net.minecraft;

public abstract class class_1657 {
    public class_1799 mainHand = new class_1799(class_2246.field_10124);
    public class_2350 facing = class_2350.NORTH;
    public float pitch;

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public class_2350 method_5735() {
        return facing;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_7305(class_2680 state) {
        return mainHand.method_7909().method_7856(state);
    }

    public float method_7351(class_2680 state) {
        return mainHand.method_7909().method_7865(mainHand, state);
    }
}

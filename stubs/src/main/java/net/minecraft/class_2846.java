// Stand-in for Minecraft's PlayerActionC2SPacket: the block-breaking actions a client sends.
package net.minecraft;

public class class_2846 {
    // Action
    public enum class_2847 {
        field_12968, STOP_DESTROY_BLOCK
    }
}

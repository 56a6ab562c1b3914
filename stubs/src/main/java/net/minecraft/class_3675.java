// Stand-in for Minecraft's InputUtil: the kinds of key.
package net.minecraft;

public class class_3675 {
    // Type
    public enum class_307 {
        field_1668
    }
}

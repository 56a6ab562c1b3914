// Stand-in for Minecraft's Hand: the stand-in's players have a main hand only.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}

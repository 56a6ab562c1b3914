// Stand-in for Minecraft's TypedActionResult: how an action ended, and its value.
package net.minecraft;

public record class_1271<T>(Result result, T value) {
    public enum Result { SUCCESS, CONSUME, PASS }

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? Result.SUCCESS : Result.CONSUME, value);
    }
}

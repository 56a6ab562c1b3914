// Stand-in for Minecraft's Random: java.util.Random under the game's name.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    public int method_43048(int bound) {
        return nextInt(bound);
    }
}

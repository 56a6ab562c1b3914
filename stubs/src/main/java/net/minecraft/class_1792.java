// Stand-in for Minecraft's Item: the members the pickaxe overrides, with the base game's plain answers.
package net.minecraft;

import java.util.List;

public class class_1792 {
    final int maxDamage;

    public class_1792(class_1793 settings) {
        // Only the durability is kept from the settings; the game's Item also takes stack size,
        // rarity and the rest.
        this.maxDamage = settings.maxDamage;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1271.Result.PASS, user.method_5998(hand));
    }

    public boolean method_7856(class_2680 state) {
        return false;
    }

    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0f;
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.idOf(this));
    }

    // Item settings
    public static class class_1793 {
        int maxDamage;

        // The stand-in does not stack items
        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}

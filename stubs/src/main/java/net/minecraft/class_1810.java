// Stand-in for Minecraft's PickaxeItem: an item made of a tool material.
package net.minecraft;

public class class_1810 extends class_1792 {
    public class_1810(class_1834 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // Material, damage and speed are ignored here, unlike Minecraft's PickaxeItem.
        super(settings);
    }
}

// Stand-in for Minecraft's ItemStack: an item, a count and an NBT compound that is null until set.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int count = 1;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1799(class_2248 block) {
        this(block.asItem());
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7936() {
        return item.maxDamage;
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    // A new stack with the same item, count and NBT, as a slot update from the server gives the client
    public class_1799 copy() {
        class_1799 copy = new class_1799(item);
        copy.count = count;
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

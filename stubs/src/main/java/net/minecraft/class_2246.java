// Stand-in for Minecraft's Blocks: air, stone, iron ore and the ten unobtainable blocks, each with its item registered.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", 0, null);
    public static final class_2248 field_10340 = register("stone", 1.5f, null);
    public static final class_2248 IRON_ORE = register("iron_ore", 3, item("raw_iron"));
    public static final class_2248 field_9987 = register("bedrock", -1, null);
    public static final class_2248 field_10027 = register("end_portal", -1, null);
    public static final class_2248 field_10398 = register("end_portal_frame", -1, null);
    public static final class_2248 field_38420 = register("reinforced_deepslate", -1, null);
    public static final class_2248 field_10499 = register("barrier", -1, null);
    public static final class_2248 field_10525 = register("command_block", -1, null);
    public static final class_2248 field_10263 = register("repeating_command_block", -1, null);
    public static final class_2248 field_10395 = register("chain_command_block", -1, null);
    public static final class_2248 field_10465 = register("structure_block", -1, null);
    public static final class_2248 field_16540 = register("jigsaw", -1, null);

    private static class_1792 item(String name) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), new class_1792(new class_1792.class_1793()));
    }

    /**
     * Puts only the block's item into the item registry under the block's name; the game's Blocks
     * fills the block registry, and Items registers block items.
     */
    private static class_2248 register(String name, float hardness, class_1792 drop) {
        class_2248 block = new class_2248(hardness, drop);
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), block.asItem());
        return block;
    }
}

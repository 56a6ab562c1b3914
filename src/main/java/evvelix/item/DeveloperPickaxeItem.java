/*
 * Defines a configurable pickaxe item whose behaviour comes from flags and an efficiency level
 * stored in the stack's NBT compound. The default stack writes every key. The static readers and
 * getEfficiencyLevel read the keys back, falling back to false or 5 when the compound or key is
 * missing, and updateSetting writes them. method_7865 turns those values into a mining speed,
 * isUnobtainable checks a fixed set of ten blocks, and the tooltip shows each flag as ON or OFF.
 * The player mixin reads the same static helpers while harvesting, computing breaking speed and
 * area mining.
 */
package evvelix.item;

import evvelix.DeveloperPickaxe;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public class DeveloperPickaxeItem extends class_1810 {
    /**
     * Passed to the superclass constructor together with the shared tool material from
     * DeveloperPickaxe.
     */
    private static final int EXTRA_DAMAGE = 4;
    private static final float ATTACK_SPEED = -2.8f;

    public DeveloperPickaxeItem(class_1792.class_1793 settings) {
        // The value 9999 is applied through method_7895 on the settings before they reach the
        // superclass.
        super(DeveloperPickaxe.DEVELOPER_TOOL_MATERIAL, EXTRA_DAMAGE, ATTACK_SPEED, settings.method_7895(9999));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever its NBT holds.
        return true;
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = new class_1799(this);
        class_2487 nbt = new class_2487();

        // Initialize with all toggles off and efficiency 5
        nbt.method_10556("fortune", false);
        nbt.method_10569("efficiency", 5);
        nbt.method_10556("silktouch", false);
        nbt.method_10556("area_mining", false);
        nbt.method_10556("insta_mine", false);
        nbt.method_10556("vein_mine", false);
        nbt.method_10556("allow_unobtainable", false);
        // The compound is attached only after all seven keys are written. These values match the
        // readers' fallbacks, so the flags read the same as on a stack without NBT.
        stack.method_7980(nbt);
        return stack;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Hands back the held stack unchanged, without editing its NBT; the result flag comes from
        // world.method_8608().
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public boolean method_7856(class_2680 state) {
        // Accepts every block state.
        return true;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        class_2487 nbt = stack.method_7969();
        // Without a compound the speed is a flat 9.0, not the formula below, even though
        // getEfficiencyLevel would report 5 for the same stack.
        if (nbt != null) {
            // Insta-mine takes priority, so the efficiency value is ignored while it is on.
            if (nbt.method_10577("insta_mine")) {
                return 1000.0f;
            }
            float baseSpeed = 9.0f;
            int efficiency = nbt.method_10545("efficiency") ? nbt.method_10550("efficiency") : 5;
            // Speed grows with the square of the level: efficiency 5 gives 9 + 26 = 35, 0 gives
            // 10, and 10 gives 110. The square is computed in int before it becomes a float.
            return baseSpeed + (efficiency * efficiency + 1);
        }
        return 9.0f;
    }

    /**
     * Like the other flag readers, returns false when the stack has no compound or the key is
     * absent.
     */
    public static boolean hasAreaMining(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("area_mining");
    }

    public static boolean hasVeinMine(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("vein_mine");
    }

    public static boolean allowsUnobtainable(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("allow_unobtainable");
    }

    public static boolean hasInstaMine(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("insta_mine");
    }

    public static boolean hasFortune(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("fortune");
    }

    public static boolean hasSilkTouch(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("silktouch");
    }

    /**
     * Checks ten fixed blocks. The mixin uses it to refuse harvesting and insta speed on them
     * unless allow_unobtainable is on.
     */
    public static boolean isUnobtainable(class_2680 state) {
        return state.method_27852(class_2246.field_9987) ||
               state.method_27852(class_2246.field_10027) ||
               state.method_27852(class_2246.field_10398) ||
               state.method_27852(class_2246.field_38420) ||
               state.method_27852(class_2246.field_10499) ||
               state.method_27852(class_2246.field_10525) ||
               state.method_27852(class_2246.field_10395) ||
               state.method_27852(class_2246.field_10263) ||
               state.method_27852(class_2246.field_10465) ||
               state.method_27852(class_2246.field_16540);
    }

    public static int getEfficiencyLevel(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // Returns 5 when the compound or the key is missing, the same default that method_7854
        // writes.
        return (nbt != null && nbt.method_10545("efficiency")) ? nbt.method_10550("efficiency") : 5;
    }

    /**
     * Updates a setting in the pickaxe
     * @param stack The ItemStack to update
     * @param key The setting to change
     * @param value The new value
     */
    public static void updateSetting(class_1799 stack, String key, Object value) {
        // Writes into the compound returned by method_7948 without a null check. A Boolean or an
        // Integer is stored, and a value of any other type, such as a String, writes nothing.
        class_2487 nbt = stack.method_7948();
        if (value instanceof Boolean) {
            nbt.method_10556(key, (Boolean) value);
        } else if (value instanceof Integer) {
            nbt.method_10569(key, (Integer) value);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Three translated lines, keyed by the item's translation prefix, come before the settings
        // block.
        tooltip.add(class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix.tooltip")
            .method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix.tooltip.durability")
            .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix.tooltip.keybind")
            .method_27692(class_124.field_1054));

        tooltip.add(class_2561.method_43470("━━━ Current Settings ━━━")
            .method_27695(class_124.field_1080, class_124.field_1067));

        // Each flag row has a label styled with field_1068 and a value styled with field_1060 when
        // on and field_1061 when off.
        boolean hasFortune = hasFortune(stack);
        tooltip.add(class_2561.method_43470("⛏ Fortune III: ").method_10852(
                class_2561.method_43470(hasFortune ? "ON" : "OFF")
                    .method_27692(hasFortune ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        boolean hasSilk = hasSilkTouch(stack);
        tooltip.add(class_2561.method_43470("🪶 Silk Touch: ").method_10852(
                class_2561.method_43470(hasSilk ? "ON" : "OFF")
                    .method_27692(hasSilk ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        // Shows getEfficiencyLevel's value, so a stack without NBT displays 5.
        int efficiency = getEfficiencyLevel(stack);
        tooltip.add(class_2561.method_43470("⚡ Efficiency: ").method_10852(
                class_2561.method_43470(String.valueOf(efficiency))
                    .method_27692(class_124.field_1065)
            ).method_27692(class_124.field_1068));

        boolean hasArea = hasAreaMining(stack);
        // The 9x9 label matches the -4..4 offsets that the mixin's area mining uses.
        tooltip.add(class_2561.method_43470("⬜ 9x9 Mining: ").method_10852(
                class_2561.method_43470(hasArea ? "ON" : "OFF")
                    .method_27692(hasArea ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        boolean hasVein = hasVeinMine(stack);
        tooltip.add(class_2561.method_43470("⛓ Vein Mine: ").method_10852(
                class_2561.method_43470(hasVein ? "ON" : "OFF")
                    .method_27692(hasVein ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        boolean hasInsta = hasInstaMine(stack);
        tooltip.add(class_2561.method_43470("💥 Insta-Mine: ").method_10852(
                class_2561.method_43470(hasInsta ? "ON" : "OFF")
                    .method_27692(hasInsta ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        boolean allowUnobtain = allowsUnobtainable(stack);
        tooltip.add(class_2561.method_43470("🛡 Unobtainables: ").method_10852(
                class_2561.method_43470(allowUnobtain ? "ON" : "OFF")
                    .method_27692(allowUnobtain ? class_124.field_1060 : class_124.field_1061)
            ).method_27692(class_124.field_1068));

        // Warning message if both insta-mine and unobtainables are on
        if (hasInsta && allowUnobtain) {
            tooltip.add(class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix.tooltip.bedrock")
                .method_27695(class_124.field_1064, class_124.field_1056));
        }

        // Debug lines appear only when the context's method_8035 returns true.
        if (context.method_8035()) {
            tooltip.add(class_2561.method_43470("━━━ Debug Info ━━━").method_27692(class_124.field_1063));
            // Remaining durability is method_7936 minus method_7919, shown over method_7936.
            tooltip.add(class_2561.method_43470("Durability: " + (stack.method_7936() - stack.method_7919()) + "/" + stack.method_7936())
                .method_27692(class_124.field_1080));
            // method_7865 ignores the block state, so the value sampled on field_10340 is the same
            // for any block.
            tooltip.add(class_2561.method_43470("Mining Speed: " + method_7865(stack, class_2246.field_10340.method_9564()))
                .method_27692(class_124.field_1080));
        }
    }
}

/*
 * Hooks into the player class so that the pickaxe's NBT flags take effect. A HEAD hook on
 * canHarvest decides harvestability outright, a RETURN hook on getBlockBreakingSpeed replaces the
 * computed speed, and mineAdditionalBlocks breaks an extra 9x9 plane around a mined position.
 * Every setting is read through DeveloperPickaxeItem's static helpers. Only the stack returned by
 * method_6047 is examined, and with any other item there the vanilla result stands.
 */
package evvelix.mixin;

import evvelix.DeveloperPickaxe;
import evvelix.item.DeveloperPickaxeItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Inject(method = "canHarvest", at = @At("HEAD"), cancellable = true)
    private void allowDeveloperPickaxeHarvest(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not declared as a player
        // subtype, yet at runtime this is the player.
        class_1657 player = (class_1657) (Object) this;
        class_1799 mainHand = player.method_6047();

        // Any other item leaves the callback untouched, so the original method runs.
        if (mainHand.method_7909() == DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM) {
            boolean allowUnobtain = DeveloperPickaxeItem.allowsUnobtainable(mainHand);
            if (!allowUnobtain && DeveloperPickaxeItem.isUnobtainable(state)) {
                // Setting a value on the cancellable callback cancels the original method and
                // returns this value.
                cir.setReturnValue(false);
                return;
            }
            // Every block outside the unobtainable set counts as harvestable.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void modifyDeveloperPickaxeSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        class_1799 mainHand = player.method_6047();

        if (mainHand.method_7909() == DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM) {
            if (DeveloperPickaxeItem.hasInstaMine(mainHand)) {
                // Only allow insta-mine if unobtainables are enabled or it's not unobtainable
                boolean allowUnobtain = DeveloperPickaxeItem.allowsUnobtainable(mainHand);
                if (!allowUnobtain && DeveloperPickaxeItem.isUnobtainable(state)) {
                    // Leaves the value computed by the original method, since this hook runs at
                    // RETURN.
                    return; // Don't modify the speed
                }
                cir.setReturnValue(1000.0f);
            } else {
                // Replaces the vanilla speed with the item's formula, for example 35 at efficiency
                // 5.
                cir.setReturnValue(mainHand.method_7909().method_7865(mainHand, state));
            }
        }
    }

    public void mineAdditionalBlocks(class_2338 originalPos, class_1799 tool, class_1937 world) {
        // Runs only on a server world, and the pattern binding supplies serverWorld for the drop
        // calculation in the fortune branch.
        if (!(world instanceof class_3218 serverWorld)) return;
        if (!DeveloperPickaxeItem.hasAreaMining(tool)) return;

        class_1657 player = (class_1657) (Object) this;
        class_2350 facing = player.method_5735();
        class_2350.class_2351 axis = facing.method_10166();

        List<class_2338> blocksToMine = new ArrayList<>();

        // 9x9 plane perpendicular to the facing axis
        for (int x = -4; x <= 4; x++) {
            for (int y = -4; y <= 4; y++) {
                class_2338 targetPos;
                // On axis field_11048 the plane spans the y and z offsets, otherwise x and y. For
                // example, with origin (10,64,10), x=-4 and y=2 give (10,66,6) in the first case
                // and (6,66,10) in the second.
                if (axis == class_2350.class_2351.field_11048) {
                    targetPos = originalPos.method_10069(0, y, x);
                } else {
                    targetPos = originalPos.method_10069(x, y, 0);
                }

                // This leaves 80 of the 81 positions, because the origin itself is skipped.
                if (targetPos.equals(originalPos)) continue;
                blocksToMine.add(targetPos);
            }
        }

        for (class_2338 pos : blocksToMine) {
            class_2680 state = world.method_8320(pos);
            // A position is processed if method_26215 is false and either method_7305 accepts the
            // state or insta-mine is on.
            if (!state.method_26215() && (player.method_7305(state) || DeveloperPickaxeItem.hasInstaMine(tool))) {
                if (DeveloperPickaxeItem.hasSilkTouch(tool)) {
                    // Drops one stack built from the block itself. This branch does not call
                    // method_9576.
                    class_2248.method_9577(world, pos, new class_1799(state.method_26204()));
                } else {
                    if (DeveloperPickaxeItem.hasFortune(tool)) {
                        // Fortune effect - Get drops and multiply them
                        state.method_26204().method_9576(world, pos, state, player);
                        List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, player, tool);
                        for (class_1799 drop : drops) {
                            // A separate roll is made for each drop: a roll of 2 gives a
                            // multiplier of 3, so 1 item becomes 3.
                            int multiplier = world.method_8409().method_43048(4) + 1;
                            drop.method_7939(drop.method_7947() * multiplier);
                            class_2248.method_9577(world, pos, drop);
                        }
                    } else {
                        // Normal drop
                        state.method_26204().method_9576(world, pos, state, player);
                        class_2248.method_9511(state, world, pos, null, player, tool);
                    }
                }
                // Each accepted position is set to field_10124's default state, whichever drop
                // branch ran.
                world.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
    }
}

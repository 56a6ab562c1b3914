/*
 * Injects at the head of two methods of class_3225 and, when the main-hand stack is
 * DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM, performs the break itself and suppresses the original
 * method. Both handlers take the same path. They read the target state and fall back to the
 * original code if the target is unobtainable and the stack does not allow that. Then they either
 * flood-fill an ore vein and break it, or break the single block and optionally a 9 by 9 plane
 * around it. Each break picks a drop mode from the stack's flags in the order silk touch, fortune,
 * plain, and the two shadowed fields supply the acting player and world for every read and write.
 */
package evvelix.mixin;

import evvelix.DeveloperPickaxe;
import evvelix.item.DeveloperPickaxeItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v1.ConventionalBlockTags;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow @Final protected class_3222 field_14008;
    /**
     * Bound likewise to the target's class_3218 field; all block state reads, drop calls, random
     * rolls and replacements go through it.
     */
    @Shadow public class_3218 field_14007;
    
    /**
     * Runs before processBlockBreakingAction: a plain return lets the original method run, while
     * ci.cancel() skips it entirely. It acts only for the pickaxe item, the action constant
     * field_12968 and stacks with insta-mine enabled, and falls through untouched otherwise.
     */
    @Inject(method = "processBlockBreakingAction", at = @At("HEAD"), cancellable = true)
    private void developerPickaxe$startDestroy(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence, CallbackInfo ci) {
        class_1799 mainHand = field_14008.method_6047();
        if (mainHand.method_7909() == DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM && action == class_2846.class_2847.field_12968 && DeveloperPickaxeItem.hasInstaMine(mainHand)) {
            class_2680 state = field_14007.method_8320(pos);
            if (state.method_26215()) return; // let vanilla handle
            // The allow flag is read once here and reused for every block of the area pass below.
            boolean allowUnobtain = DeveloperPickaxeItem.allowsUnobtainable(mainHand);
            boolean targetIsUnobtain = DeveloperPickaxeItem.isUnobtainable(state);
            if (targetIsUnobtain && !allowUnobtain) {
                return; // let vanilla handle while blocked
            }
            // identical vein-mining logic
            if (DeveloperPickaxeItem.hasVeinMine(mainHand) && state.method_26164(ConventionalBlockTags.ORES)) {
                // Vein membership compares method_26204 results by reference with !=, so any state
                // whose method_26204 returns this same object joins the vein and anything else is
                // rejected.
                var targetBlock = state.method_26204();
                // Breadth-first search: visited keeps a position from entering the queue twice,
                // and only matching positions enqueue neighbours, so the fill stays within the
                // connected vein plus one ring of rejected neighbours.
                Set<class_2338> visited = new HashSet<>();
                ArrayDeque<class_2338> queue = new ArrayDeque<>();
                List<class_2338> vein = new ArrayList<>();
                visited.add(pos); queue.add(pos);
                // The cap is tested before each poll, so vein never exceeds 512 entries; a
                // 600-block vein yields the first 512 in search order and the rest stay in the
                // world.
                final int limit = 512;
                while(!queue.isEmpty() && vein.size() < limit){
                    class_2338 p = queue.poll();
                    class_2680 s = field_14007.method_8320(p);
                    // Empty or non-matching positions are dropped here without expanding, which is
                    // what bounds the search.
                    if (s.method_26215() || s.method_26204() != targetBlock) continue;
                    vein.add(p);
                    for(class_2350 dir : class_2350.values()){
                        class_2338 np = p.method_10093(dir);
                        if (visited.add(np)) queue.add(np);
                    }
                }
                // The state is read again at break time, so a position that is already empty is
                // skipped rather than producing drops.
                for(class_2338 vPos : vein){
                    class_2680 vState = field_14007.method_8320(vPos);
                    if (vState.method_26215()) continue;
                    // Silk-touch spawns one stack built from the block itself and calls neither
                    // method_9576 nor method_9609.
                    if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
                        class_2248.method_9577(field_14007, vPos, new class_1799(vState.method_26204()));
                    } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
                        vState.method_26204().method_9576(field_14007, vPos, vState, field_14008);
                        List<class_1799> drops = class_2248.method_9609(vState, field_14007, vPos, null, field_14008, mainHand);
                        for (class_1799 drop : drops) {
                            // bonus is the method_43048(4) result plus one; if that call returns
                            // 2, a stack of 3 is set to 9.
                            int bonus = field_14007.method_8409().method_43048(4) + 1;
                            drop.method_7939(drop.method_7947() * bonus);
                            class_2248.method_9577(field_14007, vPos, drop);
                        }
                    } else {
                        vState.method_26204().method_9576(field_14007, vPos, vState, field_14008);
                        // The plain break passes state, world, position, player and tool to
                        // method_9511, which handles the dropping itself.
                        class_2248.method_9511(vState, field_14007, vPos, null, field_14008, mainHand);
                    }
                    // Drops are produced while the original state is still in place; only
                    // afterwards is the position overwritten with the default state of
                    // class_2246.field_10124.
                    field_14007.method_8501(vPos, class_2246.field_10124.method_9564());
                }
                // Vein mining cancels and returns here, so area mining never runs for an ore that
                // started a vein.
                ci.cancel();
                return;
            }
            // Single block instant mine
            if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
                class_2248.method_9577(field_14007, pos, new class_1799(state.method_26204()));
            } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
                state.method_26204().method_9576(field_14007, pos, state, field_14008);
                List<class_1799> drops = class_2248.method_9609(state, field_14007, pos, null, field_14008, mainHand);
                for (class_1799 drop : drops) {
                    int bonus = field_14007.method_8409().method_43048(4) + 1;
                    drop.method_7939(drop.method_7947() * bonus);
                    class_2248.method_9577(field_14007, pos, drop);
                }
            } else {
                state.method_26204().method_9576(field_14007, pos, state, field_14008);
                class_2248.method_9511(state, field_14007, pos, null, field_14008, mainHand);
            }
            // The target is overwritten before the area pass; that pass also excludes it by
            // position.
            field_14007.method_8501(pos, class_2246.field_10124.method_9564());
            if (DeveloperPickaxeItem.hasAreaMining(mainHand)) {
                // The plane comes from the player: the axis of the method_5735 direction picks a
                // side plane, and a method_36455 magnitude above 50 overrides it with the plane
                // that varies the first and third offsets.
                class_2350 facing = field_14008.method_5735();
                class_2350.class_2351 axis = facing.method_10166();
                boolean verticalFace = Math.abs(field_14008.method_36455()) > 50f;
                List<class_2338> blocksToMine = new ArrayList<>();
                // i and j each run from -4 to 4, giving 81 offsets; skipping the centre leaves 80
                // positions. Example: pos (10,64,10), not vertical and axis not field_11048, with
                // i=-4 and j=4 gives (6,68,10).
                for (int i = -4; i <= 4; i++) {
                    for (int j = -4; j <= 4; j++) {
                        class_2338 targetPos;
                        if (verticalFace) {
                            targetPos = pos.method_10069(i,0,j);
                        } else if (axis == class_2350.class_2351.field_11048) {
                            targetPos = pos.method_10069(0,j,i);
                        } else {
                            targetPos = pos.method_10069(i,j,0);
                        }
                        // Only the zero offset equals pos, so exactly one entry is skipped.
                        if (targetPos.equals(pos)) continue;
                        blocksToMine.add(targetPos);
                    }
                }
                for (class_2338 areaPos : blocksToMine) {
                    class_2680 areaState = field_14007.method_8320(areaPos);
                    // Each area block is checked on its own: empty ones are skipped, and
                    // unobtainable ones are skipped unless the stack allows them, whereas an
                    // unobtainable target returned early.
                    if (areaState.method_26215()) continue;
                    if (!allowUnobtain && DeveloperPickaxeItem.isUnobtainable(areaState)) continue;
                    if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
                        class_2248.method_9577(field_14007, areaPos, new class_1799(areaState.method_26204()));
                    } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
                        areaState.method_26204().method_9576(field_14007, areaPos, areaState, field_14008);
                        List<class_1799> drops = class_2248.method_9609(areaState, field_14007, areaPos, null, field_14008, mainHand);
                        for (class_1799 drop : drops) {
                            int bonus = field_14007.method_8409().method_43048(4) + 1;
                            drop.method_7939(drop.method_7947() * bonus);
                            class_2248.method_9577(field_14007, areaPos, drop);
                        }
                    } else {
                        areaState.method_26204().method_9576(field_14007, areaPos, areaState, field_14008);
                        class_2248.method_9511(areaState, field_14007, areaPos, null, field_14008, mainHand);
                    }
                    field_14007.method_8501(areaPos, class_2246.field_10124.method_9564());
                }
            }
            // Reached only after the single-block break, so the original action handling is
            // skipped.
            ci.cancel();
        }
    }
    
    /**
     * Runs before tryBreakBlock; setting a return value of true cancels it and reports the break
     * as done. Unlike the handler above, it checks only the item, not an action constant or the
     * insta-mine flag.
     */
    @Inject(method = "tryBreakBlock", at = @At("HEAD"), cancellable = true)
    private void handleDeveloperPickaxeBreaking(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_1799 mainHand = field_14008.method_6047();
        if (mainHand.method_7909() != DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM) return;
        // When the target is unobtainable and the stack disallows it, returning without a value
        // lets the original tryBreakBlock run.
        class_2680 state = field_14007.method_8320(pos);
        // Skip if target unobtainable unless the pickaxe allows it
        boolean allowUnobtain = DeveloperPickaxeItem.allowsUnobtainable(mainHand);
        boolean targetIsUnobtain = DeveloperPickaxeItem.isUnobtainable(state);
        if (targetIsUnobtain && !allowUnobtain) {
            return; // let vanilla handle
        }
        // Vein mining (branch order higher than area mining)
        if (DeveloperPickaxeItem.hasVeinMine(mainHand) && state.method_26164(ConventionalBlockTags.ORES)) {
            // Same vein search as in the handler above, seeded at pos with the same 512 cap and
            // reference comparison on the block.
            var targetBlock = state.method_26204();
            Set<class_2338> visited = new HashSet<>();
            ArrayDeque<class_2338> queue = new ArrayDeque<>();
            List<class_2338> vein = new ArrayList<>();
            visited.add(pos); queue.add(pos);
            final int limit = 512; // safety cap
            while(!queue.isEmpty() && vein.size() < limit){
                class_2338 p = queue.poll();
                class_2680 s = field_14007.method_8320(p);
                if (s.method_26215() || s.method_26204() != targetBlock) continue;
                vein.add(p);
                for(class_2350 dir : class_2350.values()){
                    class_2338 np = p.method_10093(dir);
                    if (visited.add(np)) queue.add(np);
                }
            }
            // If vein mining active, process all ores directly and kill vanilla break
            for(class_2338 vPos : vein){
                class_2680 vState = field_14007.method_8320(vPos);
                if (vState.method_26215()) continue;
                if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
                    class_2248.method_9577(field_14007, vPos, new class_1799(vState.method_26204()));
                } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
                    vState.method_26204().method_9576(field_14007, vPos, vState, field_14008);
                    List<class_1799> drops = class_2248.method_9609(vState, field_14007, vPos, null, field_14008, mainHand);
                    for (class_1799 drop : drops) {
                        int bonus = field_14007.method_8409().method_43048(4) + 1;
                        drop.method_7939(drop.method_7947() * bonus);
                        class_2248.method_9577(field_14007, vPos, drop);
                    }
                } else {
                    vState.method_26204().method_9576(field_14007, vPos, vState, field_14008);
                    class_2248.method_9511(vState, field_14007, vPos, null, field_14008, mainHand);
                }
                field_14007.method_8501(vPos, class_2246.field_10124.method_9564());
            }
            // Returns true without reaching the single-block or area code.
            cir.setReturnValue(true);
            return;
        }
        // Single-block break with the same three drop modes; under fortune each stack is
        // multiplied by its own method_43048(4) + 1 roll.
        if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
            class_2248.method_9577(field_14007, pos, new class_1799(state.method_26204()));
        } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
            state.method_26204().method_9576(field_14007, pos, state, field_14008);
            List<class_1799> drops = class_2248.method_9609(state, field_14007, pos, null, field_14008, mainHand);
            for (class_1799 drop : drops) {
                int bonus = field_14007.method_8409().method_43048(4) + 1; // Base fortune bonus
                drop.method_7939(drop.method_7947() * bonus);
                class_2248.method_9577(field_14007, pos, drop);
            }
        } else {
            state.method_26204().method_9576(field_14007, pos, state, field_14008);
            class_2248.method_9511(state, field_14007, pos, null, field_14008, mainHand);
        }
        // Clearing follows the drops here too, so drop calls see the original state.
        field_14007.method_8501(pos, class_2246.field_10124.method_9564());
        // The area pass matches the insta-mine handler: 80 positions in a 9 by 9 plane chosen from
        // the player's facing and method_36455.
        if (DeveloperPickaxeItem.hasAreaMining(mainHand)) {
            class_2350 facing = field_14008.method_5735();
            class_2350.class_2351 axis = facing.method_10166();
            boolean verticalFace = Math.abs(field_14008.method_36455()) > 50f;
            List<class_2338> blocksToMine = new ArrayList<>();
            for (int i = -4; i <= 4; i++) {
                for (int j = -4; j <= 4; j++) {
                    class_2338 targetPos;
                    if (verticalFace) {
                        // Breaking a top/bottom face (looking up/down)
                        targetPos = pos.method_10069(i,0,j);
                    } else if (axis == class_2350.class_2351.field_11048) {
                        // Breaking a west/east face
                        targetPos = pos.method_10069(0,j,i);
                    } else {
                        // Breaking a north/south face (Z axis) or any other orientation using X as width
                        targetPos = pos.method_10069(i,j,0);
                    }
                    if (targetPos.equals(pos)) continue;
                    blocksToMine.add(targetPos);
                }
            }
            // Process area mining blocks respecting unobtainable restrictions
            for (class_2338 areaPos : blocksToMine) {
                class_2680 areaState = field_14007.method_8320(areaPos);
                if (areaState.method_26215()) continue;
                if (!allowUnobtain && DeveloperPickaxeItem.isUnobtainable(areaState)) continue;
                if (DeveloperPickaxeItem.hasSilkTouch(mainHand)) {
                    class_2248.method_9577(field_14007, areaPos, new class_1799(areaState.method_26204()));
                } else if (DeveloperPickaxeItem.hasFortune(mainHand)) {
                    areaState.method_26204().method_9576(field_14007, areaPos, areaState, field_14008);
                    List<class_1799> drops = class_2248.method_9609(areaState, field_14007, areaPos, null, field_14008, mainHand);
                    for (class_1799 drop : drops) {
                        int bonus = field_14007.method_8409().method_43048(4) + 1;
                        drop.method_7939(drop.method_7947() * bonus);
                        class_2248.method_9577(field_14007, areaPos, drop);
                    }
                } else {
                    areaState.method_26204().method_9576(field_14007, areaPos, areaState, field_14008);
                    class_2248.method_9511(areaState, field_14007, areaPos, null, field_14008, mainHand);
                }
                field_14007.method_8501(areaPos, class_2246.field_10124.method_9564());
            }
        }
        // Reached on every non-vein path past the unobtainable check, so the original
        // tryBreakBlock never runs for this item in that case.
        cir.setReturnValue(true);
    }
}

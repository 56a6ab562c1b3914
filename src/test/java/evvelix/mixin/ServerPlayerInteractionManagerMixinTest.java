/*
 * Drives the server's block-breaking actions through Game.act at POS and checks what the pickaxe
 * settings do to the world and its drop list. Blocks are placed and read at offsets from POS, and
 * drops are compared as "count id" strings. STOP is finished mining and breaks at once; without
 * insta-mine, START leaves the block standing.
 */
package evvelix.mixin;

import static org.junit.jupiter.api.Assertions.*;

import evvelix.Game;
import evvelix.item.DeveloperPickaxeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerPlayerInteractionManagerMixinTest {
    private static final class_2846.class_2847 START = class_2846.class_2847.field_12968;
    private static final class_2846.class_2847 STOP = class_2846.class_2847.STOP_DESTROY_BLOCK;
    private static final class_2338 POS = new class_2338(0, 64, 0);
    private Game game;

    @BeforeEach
    void start() throws Exception {
        game = Game.start();
    }

    @Test
    void finishedMiningBreaksTheBlockWithItsNormalDrop() {
        place(0, 0, 0, class_2246.field_10340);
        game.act(STOP, POS);
        assertSame(class_2246.field_10124, blockAt(0, 0, 0));
        assertEquals(List.of("1 minecraft:stone"), drops());
    }

    @Test
    void silkTouchDropsTheOreAndFortuneMultipliesItsDrop() {
        set("silktouch", true);
        place(0, 0, 0, class_2246.IRON_ORE);
        game.act(STOP, POS);
        assertEquals(List.of("1 minecraft:iron_ore"), drops());

        // The world and its drop list last the whole test, so the silk-touch drop is cleared and
        // the ore placed again before the fortune half.
        game.world().drops.clear();
        set("silktouch", false);
        set("fortune", true);
        place(0, 0, 0, class_2246.IRON_ORE);
        game.act(STOP, POS);
        assertEquals(1, game.world().drops.size());
        assertEquals("minecraft:raw_iron", game.world().drops.get(0).stack().method_7909().toString());
        int count = game.world().drops.get(0).stack().method_7947();
        // The fortune count is random, so only its range of 1 to 4 is checked.
        assertTrue(count >= 1 && count <= 4, "count " + count);
    }

    @Test
    void areaMiningClearsThe9x9PlaneAcrossTheFacing() throws Exception {
        // Facing north on the level clears the plane z == 0, and facing east clears x == 0, across
        // the facing. At pitch 60, looking steeply down while facing east, it clears the
        // horizontal plane y == 0 instead, so the steep pitch wins over the facing.
        assertPlane(mineInStone(class_2350.NORTH, 0), offset -> offset.z() == 0);
        assertPlane(mineInStone(class_2350.EAST, 0), offset -> offset.x() == 0);
        assertPlane(mineInStone(class_2350.EAST, 60), offset -> offset.y() == 0);
    }

    @Test
    void veinMiningTakesTheConnectedVeinOnly() {
        set("vein_mine", true);
        set("area_mining", true);
        // Four ores link face to face: (0,0,0), (1,0,0), (1,1,0), (1,1,1). The ore at (-1,1,0)
        // touches (0,0,0) only at an edge, so it stays and four raw iron drop. The stone below
        // stays though it lies inside the north-facing area plane, and (1,1,1) goes though it lies
        // outside it, so vein mining takes over from area mining when both are on.
        for (int[] ore : new int[][] {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {-1, 1, 0}}) place(ore[0], ore[1], ore[2], class_2246.IRON_ORE);
        place(0, -1, 0, class_2246.field_10340);
        game.act(STOP, POS);
        assertEquals(List.of("1 minecraft:raw_iron", "1 minecraft:raw_iron", "1 minecraft:raw_iron", "1 minecraft:raw_iron"), drops());
        assertSame(class_2246.field_10124, blockAt(1, 1, 1));
        assertSame(class_2246.IRON_ORE, blockAt(-1, 1, 0));
        assertSame(class_2246.field_10340, blockAt(0, -1, 0));
    }

    @Test
    void instaMineBreaksAtTheStartOfMining() {
        place(0, 0, 0, class_2246.field_10340);
        game.act(START, POS);
        assertSame(class_2246.field_10340, blockAt(0, 0, 0));

        set("insta_mine", true);
        game.act(START, POS);
        assertSame(class_2246.field_10124, blockAt(0, 0, 0));
        assertEquals(List.of("1 minecraft:stone"), drops());
    }

    @Test
    void unobtainablesStayUnlessAllowed() {
        set("area_mining", true);
        place(0, 0, 0, class_2246.field_10340);
        place(1, 0, 0, class_2246.field_9987);
        game.act(STOP, POS);
        // Area mining spares the bedrock beside the mined stone while unobtainables are barred.
        assertSame(class_2246.field_9987, blockAt(1, 0, 0));

        set("insta_mine", true);
        // Insta-mining the bedrock directly is refused as well, until allow_unobtainable is set.
        game.act(START, POS.method_10069(1, 0, 0));
        assertSame(class_2246.field_9987, blockAt(1, 0, 0));

        set("allow_unobtainable", true);
        game.act(START, POS.method_10069(1, 0, 0));
        assertSame(class_2246.field_10124, blockAt(1, 0, 0));

        set("insta_mine", false);
        place(0, 0, 0, class_2246.field_10340);
        place(1, 0, 0, class_2246.field_9987);
        game.act(STOP, POS);
        assertSame(class_2246.field_10124, blockAt(1, 0, 0));
    }

    // Mines the middle of an 11x11x11 cube of stone; gives the offsets of what was cleared
    private Set<class_2338> mineInStone(class_2350 facing, float pitch) throws Exception {
        // Each call needs its own world, so it replaces the test's Game with a fresh one before
        // building the cube.
        game = Game.start();
        set("area_mining", true);
        game.player().facing = facing;
        game.player().pitch = pitch;
        List<class_2338> cube = new ArrayList<>();
        // Offsets from -5 to 5 give 11³ = 1331 stone blocks, one more in each direction than the
        // area's reach of 4, so an area that overshot would show.
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) cube.add(new class_2338(x, y, z));
            }
        }
        cube.forEach(offset -> place(offset.x(), offset.y(), offset.z(), class_2246.field_10340));
        game.act(STOP, POS);
        return cube.stream().filter(offset -> blockAt(offset.x(), offset.y(), offset.z()) == class_2246.field_10124).collect(Collectors.toSet());
    }

    private static void assertPlane(Set<class_2338> cleared, Predicate<class_2338> inPlane) {
        // There must be 81 = 9 × 9 cleared blocks, all in the plane and within 4 on every axis.
        // The plane holds exactly 81 such offsets, so this pins the cleared set to that square.
        assertEquals(81, cleared.size());
        assertTrue(cleared.stream().allMatch(inPlane.and(offset -> Math.max(Math.abs(offset.x()), Math.max(Math.abs(offset.y()), Math.abs(offset.z()))) <= 4)), cleared.toString());
    }

    private void set(String setting, boolean value) {
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), setting, value);
    }

    private void place(int dx, int dy, int dz, class_2248 block) {
        game.world().method_8501(POS.method_10069(dx, dy, dz), block.method_9564());
    }

    private class_2248 blockAt(int dx, int dy, int dz) {
        return game.world().method_8320(POS.method_10069(dx, dy, dz)).method_26204();
    }

    private List<String> drops() {
        return game.world().drops.stream().map(drop -> drop.stack().toString()).toList();
    }
}

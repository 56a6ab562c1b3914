/*
 * Checks the player's harvest and break-speed checks with the pickaxe held: stone harvests,
 * bedrock only once unobtainables are allowed, and speed follows the item's settings, first 35 and
 * then 1000 with insta-mine.
 */
package evvelix.mixin;

import static org.junit.jupiter.api.Assertions.*;

import evvelix.Game;
import evvelix.item.DeveloperPickaxeItem;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class PlayerEntityMixinTest {
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final class_2680 BEDROCK = class_2246.field_9987.method_9564();

    @Test
    void harvestsAllButBarredUnobtainablesAtThePickaxeSpeed() throws Exception {
        Game game = Game.start();
        class_3222 player = game.player();
        assertTrue(player.method_7305(STONE));
        // Unlike the item's own check, which accepts bedrock, the player's check refuses it while
        // allow_unobtainable is off.
        assertFalse(player.method_7305(BEDROCK));
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "allow_unobtainable", true);
        assertTrue(player.method_7305(BEDROCK));

        assertEquals(35f, player.method_7351(STONE));
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "insta_mine", true);
        assertEquals(1000f, player.method_7351(STONE));
    }
}

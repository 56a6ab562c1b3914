/*
 * Checks the item itself on the default pickaxe stack a fresh Game puts in the player's hand: the
 * stored toggles, break speed under each setting, its block checks, use result, name and tooltip.
 * Settings are changed with updateSetting on the held stack before each reading.
 */
package evvelix.item;

import static org.junit.jupiter.api.Assertions.*;

import evvelix.DeveloperPickaxe;
import evvelix.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeveloperPickaxeItemTest {
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private Game game;
    private class_1792 item;

    @BeforeEach
    void start() throws Exception {
        game = Game.start();
        item = DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM;
    }

    @Test
    void defaultStackMinesEverythingAtItsSettingsSpeed() {
        class_2487 nbt = game.pickaxe().method_7969();
        // Each toggle must pass method_10545 and read false through method_10577, the same read
        // DeveloperPickaxeTest uses for the packet's booleans.
        for (String toggle : List.of("fortune", "silktouch", "area_mining", "insta_mine", "vein_mine", "allow_unobtainable")) {
            assertTrue(nbt.method_10545(toggle) && !nbt.method_10577(toggle), toggle);
        }
        // Speed follows the settings: 35 at the default efficiency of 5, 11 at efficiency 1, and
        // 1000 once insta-mine is on. A fresh stack of the item, whose NBT is null, gives 9.
        assertEquals(35f, item.method_7865(game.pickaxe(), STONE));
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "efficiency", 1);
        assertEquals(11f, item.method_7865(game.pickaxe(), STONE));
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "insta_mine", true);
        assertEquals(1000f, item.method_7865(game.pickaxe(), STONE));
        assertEquals(9f, item.method_7865(new class_1799(item), STONE));

        assertTrue(item.method_7886(game.pickaxe()));
        // Bedrock passes the item's own check even with unobtainables off; PlayerEntityMixinTest
        // shows the player-level check refusing it.
        assertTrue(item.method_7856(class_2246.field_9987.method_9564()));
        class_1271<class_1799> used = item.method_7836(game.world(), game.player(), class_1268.MAIN_HAND);
        assertEquals(class_1271.Result.CONSUME, used.result());
        assertSame(game.pickaxe(), used.value());
        assertEquals("Developer Pickaxe", class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix").asString());
    }

    @Test
    void tooltipShowsTranslatedLinesAndEachSetting() {
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "fortune", true);
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "insta_mine", true);
        // The tooltip has three fixed lines and a header, then the seven settings in an order
        // unlike the screen's, with Vein Mine and Insta-Mine coming before Unobtainables.
        assertEquals(List.of(
            "A pickaxe for developers: mines anything, as you set it",
            "Durability: 9999",
            "Press G to open the settings",
            "━━━ Current Settings ━━━",
            "⛏ Fortune III: ON",
            "🪶 Silk Touch: OFF",
            "⚡ Efficiency: 5",
            "⬜ 9x9 Mining: OFF",
            "⛓ Vein Mine: OFF",
            "💥 Insta-Mine: ON",
            "🛡 Unobtainables: OFF"), tooltip(false));
    }

    @Test
    void tooltipWarnsOfBedrockAndShowsDebugLinesWhenAdvanced() {
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "insta_mine", true);
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "allow_unobtainable", true);
        List<String> lines = tooltip(true);
        // The first 11 lines are the three fixed lines, the header and the seven settings, so the
        // bedrock warning and the advanced-only debug block follow them. Mining Speed shows 1000.0
        // because insta-mine is on.
        assertEquals(List.of(
            "Warning: breaks bedrock and other unobtainable blocks!",
            "━━━ Debug Info ━━━",
            "Durability: 9999/9999",
            "Mining Speed: 1000.0"), lines.subList(11, lines.size()));
    }

    private List<String> tooltip(boolean advanced) {
        List<class_2561> tooltip = new ArrayList<>();
        item.method_7851(game.pickaxe(), game.world(), tooltip, new class_1836(advanced));
        return tooltip.stream().map(class_2561::asString).toList();
    }
}

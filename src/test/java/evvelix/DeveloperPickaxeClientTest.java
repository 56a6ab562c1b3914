/*
 * Checks the client half of the mod on a fresh Game per test: the registered key binding, the
 * settings screen that key G opens only while the pickaxe is held, the screen's labels and drawn
 * titles, and its buttons, which write settings into the held stack and relabel themselves. A
 * screen appears only once a key press is followed by a client tick.
 */
package evvelix;

import static org.junit.jupiter.api.Assertions.*;

import evvelix.gui.DeveloperPickaxeScreen;
import evvelix.item.DeveloperPickaxeItem;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeveloperPickaxeClientTest {
    /**
     * 71 is GLFW's key code for G, and the first test checks that the binding's default code
     * matches it.
     */
    private static final int KEY_G = 71;
    private Game game;

    @BeforeEach
    void start() throws Exception {
        game = Game.start();
    }

    @Test
    void keyGOpensTheScreenOnlyWithThePickaxeInHand() {
        class_304 binding = class_304.REGISTERED.get(0);
        assertEquals(List.of("key.evvelix.open_gui", KEY_G, "category.evvelix.controls"), List.of(binding.name, binding.code, binding.category));

        class_1799 pickaxe = game.pickaxe();
        // With stone in hand, the same press and tick must leave no screen, so the held item
        // decides and not the key alone.
        game.player().mainHand = new class_1799(class_2246.field_10340);
        class_304.press(KEY_G);
        game.client().tick();
        assertNull(game.client().screen);

        game.player().mainHand = pickaxe;
        class_304.press(KEY_G);
        game.client().tick();
        assertInstanceOf(DeveloperPickaxeScreen.class, game.client().screen);
    }

    @Test
    void screenShowsEachSettingAndDoesNotPause() {
        // This is set before opening, so the "Silk Touch: ON" label shows that the screen reads
        // the held stack's settings.
        DeveloperPickaxeItem.updateSetting(game.pickaxe(), "silktouch", true);
        openScreen();
        // The button order fixes the indexes the next test presses: 0 is Fortune, 2 is Efficiency
        // and 7 is Close.
        assertEquals(List.of("Fortune III: OFF", "Silk Touch: ON", "Efficiency Level: 5", "9x9 Mining: OFF", "Unobtainables: OFF",
            "Vein Mine: OFF", "Insta-Mine: OFF", "Close"), labels());

        class_332 context = new class_332();
        game.client().screen.method_25394(context, 0, 0, 0);
        List<String> drawn = context.drawn.stream().map(class_332.Drawn::text).toList();
        assertTrue(drawn.containsAll(List.of("Developer Pickaxe Settings", "Configure your Developer Pickaxe", "Close")), drawn.toString());
        assertFalse(game.client().screen.method_25421());
    }

    @Test
    void buttonsSendTheSettingAndRelabel() {
        openScreen();
        List<class_4185> buttons = game.client().screen.buttons();
        buttons.get(0).press();
        assertTrue(DeveloperPickaxeItem.hasFortune(game.pickaxe()));
        assertEquals("Fortune III: ON", labels().get(0));
        buttons.get(0).press();
        assertFalse(DeveloperPickaxeItem.hasFortune(game.pickaxe()));
        // Efficiency starts at 5, so the first press wraps to 1 and the next gives 2: the level
        // cycles 5, 1, 2 rather than stopping at the top.
        buttons.get(2).press();
        assertEquals(1, DeveloperPickaxeItem.getEfficiencyLevel(game.pickaxe()));
        buttons.get(2).press();
        assertEquals(2, DeveloperPickaxeItem.getEfficiencyLevel(game.pickaxe()));
        assertEquals(List.of("Fortune III: OFF", "Efficiency Level: 2"), List.of(labels().get(0), labels().get(2)));

        buttons.get(7).press();
        assertNull(game.client().screen);
    }

    private void openScreen() {
        class_304.press(KEY_G);
        game.client().tick();
    }

    private List<String> labels() {
        return game.client().screen.buttons().stream().map(button -> button.message().asString()).toList();
    }
}

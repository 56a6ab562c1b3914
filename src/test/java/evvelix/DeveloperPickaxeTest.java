/*
 * Checks the common half of the mod: the startup message, the pickaxe's registry entry and its
 * place in the tools tab, and the "pickaxe_setting" packet, which writes one named setting into
 * the held pickaxe's NBT. Startup runs once with stderr captured so the message can be checked,
 * and again before each test to give a fresh Game.
 */
package evvelix;

import static org.junit.jupiter.api.Assertions.*;

import evvelix.item.DeveloperPickaxeItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeveloperPickaxeTest {
    private static String log;
    private Game game;

    @BeforeAll
    static void startLogged() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The autoflushing stream catches what startup writes to stderr, and the finally block
        // restores the real stderr even if start throws.
        System.setErr(new PrintStream(captured, true));
        try {
            Game.start();
        } finally {
            System.setErr(err);
        }
        log = captured.toString();
    }

    @BeforeEach
    void start() throws Exception {
        game = Game.start();
    }

    @Test
    void startsAndRegistersThePickaxeInTheToolsTab() {
        assertTrue(log.contains("Initializing Developer Pickaxe Mod!"), log);
        // The item is looked up under the mod id and the path "evvelix", and it must be the very
        // instance the mod exposes.
        class_1792 pickaxe = class_7923.field_41178.get(new class_2960(DeveloperPickaxe.MOD_ID, "evvelix"));
        assertInstanceOf(DeveloperPickaxeItem.class, pickaxe);
        assertSame(pickaxe, DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM);
        assertEquals(List.of(pickaxe), ItemGroupEvents.entriesOf(class_7706.field_41060));
    }

    @Test
    void settingsPacketSetsTheHeldPickaxe() {
        // game.pickaxe() is read again after every send, because receiving a packet replaces the
        // held stack with a copy and an earlier reference would go stale.
        for (String toggle : List.of("fortune", "silktouch", "area_mining", "insta_mine", "vein_mine", "allow_unobtainable")) {
            send(toggle, 1);
            assertTrue(game.pickaxe().method_7969().method_10577(toggle), toggle);
            send(toggle, 0);
            assertFalse(game.pickaxe().method_7969().method_10577(toggle), toggle);
        }
        send("efficiency", 3);
        assertEquals(3, DeveloperPickaxeItem.getEfficiencyLevel(game.pickaxe()));
    }

    @Test
    void settingsPacketIgnoresEfficiencyOutOfRangeAndOtherItems() {
        // Levels 0 and 6 are both dropped, which leaves the default level of 5 in place.
        send("efficiency", 0);
        send("efficiency", 6);
        assertEquals(5, DeveloperPickaxeItem.getEfficiencyLevel(game.pickaxe()));

        // With stone held, the packet must not give that stack any NBT, so it stays null.
        game.player().mainHand = new class_1799(class_2246.field_10340);
        send("fortune", 1);
        assertNull(game.player().mainHand.method_7969());
    }

    /**
     * The buffer carries the setting's name and then its integer value; toggles send 1 for on and
     * 0 for off.
     */
    private static void send(String setting, int value) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(setting);
        buf.method_10804(value);
        ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
    }
}

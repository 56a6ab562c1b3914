// Stand-in for Minecraft's client main: starts the mods through the loader and plays one short session, doing the game's part and printing what the mod does.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2846;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final int KEY_G = 71;

    /**
     * Plays a fixed script instead of starting the game: no window, network or tick loop, so the
     * client ticks only where this method calls tick.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        Launcher.start();
        System.out.println("Tools tab: " + ItemGroupEvents.entriesOf(class_7706.field_41060));

        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server);
        class_310 client = new class_310(player);
        class_1792 pickaxe = class_7923.field_41178.get(new class_2960("developer-pickaxe-dv3btitm", "evvelix"));
        player.mainHand = pickaxe.method_7854();
        printTooltip(pickaxe, player);

        class_304.press(KEY_G);
        client.tick();
        printScreen(client);
        for (String label : List.of("9x9 Mining", "Vein Mine", "Silk Touch", "Silk Touch", "Fortune III")) {
            System.out.println("Click " + label);
            client.screen.buttons().stream().filter(button -> button.message().asString().startsWith(label)).forEach(class_4185::press);
        }
        printScreen(client);
        printTooltip(pickaxe, player);

        // A stone wall with bedrock in it, and an iron vein reaching out of it
        class_3218 world = server.world;
        for (int x = -4; x <= 4; x++) {
            for (int y = 60; y <= 68; y++) world.method_8501(new class_2338(x, y, 0), class_2246.field_10340.method_9564());
        }
        world.method_8501(new class_2338(2, 66, 0), class_2246.field_9987.method_9564());
        for (int z = 0; z <= 3; z++) world.method_8501(new class_2338(-3, 61, z), class_2246.IRON_ORE.method_9564());
        printRow(world, 66);

        System.out.println("Mine the stone at 0 64 0 facing north (9x9 mining)");
        mine(player, new class_2338(0, 64, 0), class_2846.class_2847.STOP_DESTROY_BLOCK);
        System.out.println("Mine the iron ore at -3 61 1 (vein mining)");
        mine(player, new class_2338(-3, 61, 1), class_2846.class_2847.STOP_DESTROY_BLOCK);
        printRow(world, 66);

        System.out.println("Click Insta-Mine, Unobtainables; start breaking the bedrock at 2 66 0");
        client.screen.buttons().stream().filter(button -> button.message().asString().matches("(Insta-Mine|Unobtainables).*")).forEach(class_4185::press);
        mine(player, new class_2338(2, 66, 0), class_2846.class_2847.field_12968);
        printRow(world, 66);
        printTooltip(pickaxe, player);
    }

    private static void mine(class_3222 player, class_2338 pos, class_2846.class_2847 action) {
        class_3218 world = player.server.world;
        world.drops.clear();
        // Calls the interaction manager directly, where the game's server would on a player-action
        // packet, with a fixed direction, height and sequence.
        player.interactionManager.method_14263(pos, action, class_2350.SOUTH, 320, 0);
        Map<String, Integer> dropped = new TreeMap<>();
        world.drops.forEach(drop -> dropped.merge(drop.stack().method_7909().toString(), drop.stack().method_7947(), Integer::sum));
        System.out.println("  dropped " + dropped);
    }

    private static void printRow(class_3218 world, int y) {
        List<String> row = new ArrayList<>();
        for (int x = -5; x <= 5; x++) {
            class_2248 block = world.method_8320(new class_2338(x, y, 0)).method_26204();
            row.add(block == class_2246.field_10124 ? "." : block.toString().substring("minecraft:".length(), "minecraft:".length() + 1));
        }
        System.out.println("Blocks left at y " + y + ", z 0, x -5 to 5: " + String.join("", row));
    }

    private static void printScreen(class_310 client) {
        System.out.println("Screen " + client.screen.getClass().getSimpleName() + " (pauses: " + client.screen.method_25421() + "):");
        class_332 context = new class_332();
        client.screen.method_25394(context, 0, 0, 0);
        context.drawn.forEach(text -> System.out.println("  " + text.y() + "  " + text.text()));
    }

    private static void printTooltip(class_1792 pickaxe, class_3222 player) {
        List<class_2561> tooltip = new ArrayList<>();
        pickaxe.method_7851(player.mainHand, player.server.world, tooltip, new class_1836(true));
        System.out.println(class_2561.method_43471("item.developer-pickaxe-dv3btitm.evvelix").asString() + ":");
        tooltip.forEach(line -> System.out.println("  " + line.asString()));
    }
}

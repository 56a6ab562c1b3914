package evvelix;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

// A game for one test: the mod started through its entrypoints, a player on a server holding the default pickaxe, and its client
public record Game(MinecraftServer server, class_3222 player, class_310 client) {
    /**
     * Called once per test, giving each test its own server, world, player and client.
     */
    public static Game start() throws ReflectiveOperationException {
        Launcher.start();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server);
        // The default stack, which the tests expect to hold every toggle off and efficiency 5.
        player.mainHand = DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM.method_7854();
        return new Game(server, player, new class_310(player));
    }

    public class_1799 pickaxe() {
        return player.mainHand;
    }

    public class_3218 world() {
        return server.world;
    }

    // What the game's packet handler does with the client's block-breaking action
    public void act(class_2846.class_2847 action, class_2338 pos) {
        // Always the UP face; area mining in the tests follows the player's facing and pitch
        // instead.
        player.interactionManager.method_14263(pos, action, class_2350.UP, 320, 0);
    }
}

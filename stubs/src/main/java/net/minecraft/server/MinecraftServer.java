// Stand-in for Minecraft's MinecraftServer: one world, and tasks run on its (the only) thread.
package net.minecraft.server;

import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 world = new class_3218();

    public void execute(Runnable task) {
        task.run();
    }
}

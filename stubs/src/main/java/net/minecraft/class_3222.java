// Stand-in for Minecraft's ServerPlayerEntity: a player on a server, with its interaction manager.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final class_3225 interactionManager;

    public class_3222(MinecraftServer server) {
        this.server = server;
        this.interactionManager = new class_3225(this, server.world);
    }
}

// Stand-in for Minecraft's MinecraftClient: its player (the server's own, as in single-player), the open screen, and the tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    // The scaled window: 854x480 at GUI scale 2
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public final class_3222 field_1724;
    public class_437 screen;

    public class_310(class_3222 player) {
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 getInstance() {
        return instance;
    }

    // Sizes and initialises the screen; null closes it
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.open(this, WIDTH, HEIGHT);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}

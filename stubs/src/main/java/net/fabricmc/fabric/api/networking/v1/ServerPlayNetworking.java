// Stand-in for Fabric API's ServerPlayNetworking: the server's packet receivers by channel.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    // Hands a packet that the player's client sent on the channel to its receiver
    public static void receive(class_2960 channel, class_3222 player, class_2540 buf) {
        // The server writes to its own copy of the held stack, which its slot sync then puts in the client's hand
        player.mainHand = player.mainHand.copy();
        RECEIVERS.get(channel).receive(player.server, player, null, buf, null);
    }

    // The stand-in has no network handler or response sender: both are null
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, Object handler, class_2540 buf, Object responseSender);
    }
}

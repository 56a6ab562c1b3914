/*
 * Sets up the mod: it registers a server receiver for pickaxe setting packets, registers the
 * pickaxe item and adds it to a creative tab. Each packet carries a setting name and an integer.
 * The receiver applies it on the server thread to the stack the sender holds, but only when that
 * stack's item is the one stored in DEVELOPER_PICKAXE_ITEM. That static field is null until
 * onInitialize assigns it, and the client key handler compares held items against it too.
 */
package evvelix;

import evvelix.item.DeveloperPickaxeItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeveloperPickaxe implements ModInitializer {
    public static final String MOD_ID = "developer-pickaxe-dv3btitm";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    public static final class_1834 DEVELOPER_TOOL_MATERIAL = class_1834.field_22033;
    
    /**
     * Holds the registered instance, so the == and != item checks compare against it. The receiver
     * reads it only when a packet is handled, so registering the receiver before this is assigned
     * still works.
     */
    public static class_1792 DEVELOPER_PICKAXE_ITEM;
    
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Developer Pickaxe Mod!");
        
        // Register server-side networking receivers
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "pickaxe_setting"), 
            (server, player, handler, buf, responseSender) -> {
                // Read in the same order the settings screen writes them: the name string first,
                // then the number.
                String setting = buf.method_19772();
                int value = buf.method_10816();
                
                // The stack change is queued onto the server thread instead of being made inside
                // the network callback.
                server.execute(() -> {
                    if (player == null) return;
                    
                    // Get the player's held item
                    class_1799 stack = player.method_6047();
                    if (stack.method_7909() != DEVELOPER_PICKAXE_ITEM) return;
                    
                    // Names that match no case are ignored. For the toggles, only 1 turns a
                    // setting on; 0, 2 or any other number turns it off.
                    switch (setting) {
                        case "fortune":
                            DeveloperPickaxeItem.updateSetting(stack, "fortune", value == 1);
                            break;
                        case "silktouch":
                            DeveloperPickaxeItem.updateSetting(stack, "silktouch", value == 1);
                            break;
                        case "area_mining":
                            DeveloperPickaxeItem.updateSetting(stack, "area_mining", value == 1);
                            break;
                        case "insta_mine":
                            DeveloperPickaxeItem.updateSetting(stack, "insta_mine", value == 1);
                            break;
                        case "vein_mine":
                            DeveloperPickaxeItem.updateSetting(stack, "vein_mine", value == 1);
                            break;
                        case "efficiency":
                            // Levels outside 1 to 5, such as 0 or 6, leave the stack unchanged.
                            if (value < 1 || value > 5) return;
                            DeveloperPickaxeItem.updateSetting(stack, "efficiency", value);
                            break;
                        case "allow_unobtainable":
                            DeveloperPickaxeItem.updateSetting(stack, "allow_unobtainable", value == 1);
                            break;
                    }
                });
            });
        
        // Register items
        class_2960 pickaxeId = new class_2960(MOD_ID, "evvelix");
        
        // Create item instance
        class_1792 pickaxe = new DeveloperPickaxeItem(
            new class_1792.class_1793().method_7889(1)
        );
        DEVELOPER_PICKAXE_ITEM = class_2378.method_10230(class_7923.field_41178, pickaxeId, pickaxe);
        
        // Add to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(DEVELOPER_PICKAXE_ITEM);
        });
    }
}

/*
 * Registers a client key binding, G by default, and checks it at the end of every client tick.
 * When the key was pressed and the held stack's item is the registered pickaxe, the settings
 * screen opens on that stack.
 */
package evvelix;

import evvelix.gui.DeveloperPickaxeScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class DeveloperPickaxeClient implements ClientModInitializer {
    private static class_304 openGuiKey;
    
    @Override
    public void onInitializeClient() {
        // Register keybinding for opening pickaxe GUI
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.evvelix.open_gui", // Translation key
            class_3675.class_307.field_1668, // Key type
            71, // Default key (G)
            "category.evvelix.controls" // Translation category
        ));
        
        // Register tick event to check for key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // client.field_1724 is null-checked first because its held stack is read right after.
            if (openGuiKey.method_1436() && client.field_1724 != null) {
                class_1799 heldItem = client.field_1724.method_6047();
                if (heldItem.method_7909() == DeveloperPickaxe.DEVELOPER_PICKAXE_ITEM) {
                    // The screen receives this stack object itself, so its local setting writes
                    // land on the held stack directly.
                    client.method_1507(new DeveloperPickaxeScreen(heldItem));
                }
            }
        });
    }
}

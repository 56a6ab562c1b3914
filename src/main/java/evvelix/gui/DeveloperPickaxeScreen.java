/*
 * Shows a column of buttons for the pickaxe settings, built around the stack passed in. Each
 * toggle reads its current state from that stack and writes a packet with the setting name and 1
 * or 0. It sends the packet to the server, writes the same value into the local stack and relabels
 * itself. The server applies the packet to its own copy of the held stack. Efficiency is handled
 * differently: it cycles through levels 1 to 5 in a field of this screen and is sent without a
 * local stack write.
 */
package evvelix.gui;

import evvelix.DeveloperPickaxe;
import evvelix.item.DeveloperPickaxeItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DeveloperPickaxeScreen extends class_437 {
    /**
     * Every toggle both reads and writes this same stack, so its local state decides what the next
     * click sends.
     */
    private final class_1799 pickaxeStack;
    private class_4185 fortuneButton;
    private class_4185 silkTouchButton;
    private class_4185 areaMiningButton;
    private class_4185 veinMineButton;
    private class_4185 instaMineButton;
    private class_4185 efficiencyButton;
    private class_4185 unobtainableButton;
    /**
     * Seeded from the stack when the screen is built and changed only by the efficiency button.
     * Because the local stack is not updated, a newly opened screen shows whatever level the stack
     * itself holds.
     */
    private int currentEfficiency;

    public DeveloperPickaxeScreen(class_1799 stack) {
        super(class_2561.method_43470("Developer Pickaxe Settings"));
        this.pickaxeStack = stack;
        this.currentEfficiency = DeveloperPickaxeItem.getEfficiencyLevel(stack);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Rows sit at startY + 25 * n, each 200 wide with its left edge at centerX - 100. For
        // example, a 240-high screen gives startY = 120 - 80 = 40. The rows then fall at 40, 65,
        // ... 190 for the seventh toggle, and the close button goes at 215.
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 80;
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 25;

        // Fortune III toggle
        fortuneButton = class_4185.method_46430(
            class_2561.method_43470("Fortune III: " + (DeveloperPickaxeItem.hasFortune(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                // The new value is flipped from the stack rather than from the label, so it stays
                // in step with the local write below.
                boolean newValue = !DeveloperPickaxeItem.hasFortune(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                // The name must be written before the number, because the server reads the string
                // first. The boolean travels as 1 or 0.
                buf.method_10814("fortune");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                // Writing locally after sending means the next click reads the new state and flips
                // it again. Without this write, every click would read the old state and send the
                // same value.
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "fortune", newValue);
                button.method_25355(class_2561.method_43470("Fortune III: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).method_46431();
        this.method_37063(fortuneButton);

        // Silk Touch toggle
        silkTouchButton = class_4185.method_46430(
            class_2561.method_43470("Silk Touch: " + (DeveloperPickaxeItem.hasSilkTouch(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                boolean newValue = !DeveloperPickaxeItem.hasSilkTouch(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("silktouch");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "silktouch", newValue);
                button.method_25355(class_2561.method_43470("Silk Touch: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight).method_46431();
        this.method_37063(silkTouchButton);

        // Efficiency level selector
        efficiencyButton = class_4185.method_46430(
            class_2561.method_43470("Efficiency Level: " + currentEfficiency),
            button -> {
                // Cycles 1, 2, 3, 4, 5 and back to 1: a level of 3 becomes 4, and 5 becomes 1. Any
                // level of 5 or more, such as 7, also wraps to 1.
                currentEfficiency = currentEfficiency >= 5 ? 1 : currentEfficiency + 1;
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("efficiency");
                buf.method_10804(currentEfficiency);
                // No local updateSetting follows, so the stack's stored level is left unchanged
                // here; only currentEfficiency and the label move.
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                button.method_25355(class_2561.method_43470("Efficiency Level: " + currentEfficiency));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight).method_46431();
        this.method_37063(efficiencyButton);

        // 9x9 Mining toggle
        areaMiningButton = class_4185.method_46430(
            class_2561.method_43470("9x9 Mining: " + (DeveloperPickaxeItem.hasAreaMining(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                boolean newValue = !DeveloperPickaxeItem.hasAreaMining(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("area_mining");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "area_mining", newValue);
                button.method_25355(class_2561.method_43470("9x9 Mining: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, buttonHeight).method_46431();
        this.method_37063(areaMiningButton);

        // Unobtainable blocks toggle
        unobtainableButton = class_4185.method_46430(
            class_2561.method_43470("Unobtainables: " + (DeveloperPickaxeItem.allowsUnobtainable(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                boolean newValue = !DeveloperPickaxeItem.allowsUnobtainable(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("allow_unobtainable");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "allow_unobtainable", newValue);
                button.method_25355(class_2561.method_43470("Unobtainables: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 4, buttonWidth, buttonHeight).method_46431();
        this.method_37063(unobtainableButton);

        // Vein Mine toggle
        veinMineButton = class_4185.method_46430(
            class_2561.method_43470("Vein Mine: " + (DeveloperPickaxeItem.hasVeinMine(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                boolean newValue = !DeveloperPickaxeItem.hasVeinMine(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("vein_mine");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "vein_mine", newValue);
                button.method_25355(class_2561.method_43470("Vein Mine: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 5, buttonWidth, buttonHeight).method_46431();
        this.method_37063(veinMineButton);

        // Insta-Mine toggle
        instaMineButton = class_4185.method_46430(
            class_2561.method_43470("Insta-Mine: " + (DeveloperPickaxeItem.hasInstaMine(pickaxeStack) ? "ON" : "OFF")),
            button -> {
                boolean newValue = !DeveloperPickaxeItem.hasInstaMine(pickaxeStack);
                // Send packet to server
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("insta_mine");
                buf.method_10804(newValue ? 1 : 0);
                ClientPlayNetworking.send(new class_2960(DeveloperPickaxe.MOD_ID, "pickaxe_setting"), buf);
                DeveloperPickaxeItem.updateSetting(pickaxeStack, "insta_mine", newValue);
                button.method_25355(class_2561.method_43470("Insta-Mine: " + (newValue ? "ON" : "OFF")));
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 6, buttonWidth, buttonHeight).method_46431();
        this.method_37063(instaMineButton);

        // Close button
        class_4185 closeButton = class_4185.method_46430(
            class_2561.method_43470("Close"),
            button -> this.method_25419()
        ).method_46434(centerX - buttonWidth / 4, startY + spacing * 7, buttonWidth / 2, buttonHeight).method_46431();
        // The close button is half the normal width and is offset by a quarter of it, so it stays
        // centered: x = centerX - 50, width 100.
        this.method_37063(closeButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, then the widgets through super, and then the two text
        // lines, so the text is painted over both.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);

        // Draw info text
        class_2561 infoText = class_2561.method_43470("Configure your Developer Pickaxe").method_27692(class_124.field_1080);
        context.method_27534(this.field_22793, infoText, this.field_22789 / 2, 35, 0xAAAAAA);
    }

    @Override
    public boolean method_25421() {
        // This override always returns false, whatever state the screen or stack is in.
        return false;
    }
}

// Stand-in for Minecraft's Screen: a title, a size set when the client opens it, and its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();
    private class_310 client;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void open(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
        buttons.clear();
        method_25426();
    }

    public List<class_4185> buttons() {
        return buttons;
    }

    protected void method_25426() {}

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    // Draws each button's label at its middle
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) {
            context.method_27534(field_22793, button.message(), button.x + button.width / 2, button.y + (button.height - 8) / 2, 0xFFFFFF);
        }
    }

    // The stand-in draws no background
    public void method_25420(class_332 context) {}

    public void method_25419() {
        client.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}

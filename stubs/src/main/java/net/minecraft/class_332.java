// Stand-in for Minecraft's DrawContext: records the text drawn and where, so the host can print the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int centerX, int y) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(new Drawn(text.asString(), centerX, y));
    }
}

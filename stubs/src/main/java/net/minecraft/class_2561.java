// Stand-in for Minecraft's Text: literal or translated text, read back as a plain string.
package net.minecraft;

import net.fabricmc.loader.Launcher;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // Shows the en_us.json value of the key
    static class_5250 method_43471(String key) {
        return new class_5250(Launcher.translate(key));
    }

    String asString();
}

// Stand-in for Minecraft's PacketByteBuf: bytes written, then read back in order, with var-ints and strings.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        // No five-byte limit here; the game's readVarInt throws on a var-int longer than five
        // bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = written.toByteArray()[readIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        written.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        String string = new String(written.toByteArray(), readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return string;
    }
}

// Stand-in for Minecraft's Resource (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.io.InputStream;

public interface class_3298 {
    default InputStream method_14482() { return null; }
}

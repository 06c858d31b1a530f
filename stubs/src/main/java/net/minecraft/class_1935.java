// Stand-in for Minecraft's ItemConvertible (yarn name).
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}

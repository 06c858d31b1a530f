// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_6489 {
    default String getName() { return "1.18.2"; }
    default int getProtocolVersion() { return 758; }
}

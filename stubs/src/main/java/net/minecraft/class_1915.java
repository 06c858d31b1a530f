// Stand-in for Minecraft's Merchant (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1915 {
    default class_1657 method_8257() { return null; }
    default class_1916 method_8264() { return null; }
    default int method_19269() { return 0; }
}

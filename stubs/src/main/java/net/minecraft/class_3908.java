// Stand-in for Minecraft's NamedScreenHandlerFactory (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_3908 {
    /**
     * Null by default here; vanilla leaves it abstract.
     */
    default class_2561 method_5476() { return null; }
}

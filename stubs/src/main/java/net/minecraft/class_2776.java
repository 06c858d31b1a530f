// Stand-in for Minecraft's StructureBlockMode (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_2776 {
    /**
     * One constant only; vanilla has four modes.
     */
    field_12696;
}

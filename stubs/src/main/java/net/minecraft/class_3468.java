// Stand-in for Minecraft's Stats (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3468 {
    /**
     * All null here, unlike vanilla's identifiers.
     */
    public static final class_2960 field_15381 = null;
    public static final class_2960 field_15400 = null;
    public static final class_2960 field_15417 = null;
    public static final class_2960 field_15419 = null;
    public static final class_2960 field_15422 = null;
    public static final class_2960 field_15429 = null;
    public static final class_2960 field_33558 = null;
}

// Stand-in for Minecraft's ConfiguredStructureFeatureTags / StructureTags (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_7045 {
    public static final class_6862<Object> field_37404 = null;
}

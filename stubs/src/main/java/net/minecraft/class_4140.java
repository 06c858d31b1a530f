// Stand-in for Minecraft's MemoryModuleType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4140<U> {
    /**
     * Null here; vanilla's are registered types.
     */
    public static final class_4140<Object> field_18438 = null;
    public static final class_4140<Object> field_20616 = null;
}

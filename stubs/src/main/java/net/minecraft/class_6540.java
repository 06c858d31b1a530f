// Stand-in for Minecraft's SpawnDensityCapper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_6540 {
    /**
     * The storage is ignored here; Minecraft's capper keeps it.
     */
    public class_6540(class_3898 storage) { }
}

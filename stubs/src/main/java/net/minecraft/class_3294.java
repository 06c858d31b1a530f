// Stand-in for Minecraft's NamespaceResourceManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.List;

public class class_3294 implements class_3300 {
    public List field_14283;
    public class_3298 method_14486(class_2960 arg0) { return null; }
}

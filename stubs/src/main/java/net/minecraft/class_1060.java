// Stand-in for Minecraft's TextureManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Set;

public class class_1060 {
    public Set field_5284;
}

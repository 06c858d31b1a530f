// Stand-in for Minecraft's TextureManager (yarn name): the textures that tick (none here).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1060 {
    private final Set<class_1061> field_5284 = new HashSet<>();

    public class_1060(class_3300 resourceManager) {
    }
}

// Stand-in for Minecraft's SpriteAtlasTexture (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.List;

public class class_1059 extends class_1044 implements class_1061 {
    public List field_5276;
    public void method_4612() { }
}

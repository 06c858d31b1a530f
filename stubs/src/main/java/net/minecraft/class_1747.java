// Stand-in for Minecraft's BlockItem (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
    }

}

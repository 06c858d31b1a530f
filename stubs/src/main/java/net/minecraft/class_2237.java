// Stand-in for Minecraft's BlockWithEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2237 extends class_2248 {
    public class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

}

// Stand-in for Minecraft's ChunkManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.BooleanSupplier;

public abstract class class_2802 {
    public void method_12124(class_1923 arg0, boolean arg1) { }
    public void method_12127(BooleanSupplier arg0) { }
    public void method_12127(BooleanSupplier arg0, boolean arg1) { }
}

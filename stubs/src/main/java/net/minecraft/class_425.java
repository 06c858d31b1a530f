// Stand-in for Minecraft's SplashOverlay (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.IntSupplier;

public class class_425 extends class_4071 {
    public boolean field_18219;
    public class_310 field_18217;
    public class_4011 field_17767;
    public float field_17770;
    public long field_17771;
    public static IntSupplier field_25041;
    public void method_18103(class_4587 arg0, int arg1, int arg2, int arg3, int arg4, float arg5) { }
    public void method_25394(class_4587 arg0, int arg1, int arg2, float arg3) { }
}

// Stand-in for Minecraft's ServerChunkManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class class_3215 extends class_2802 {
    public boolean field_13929;
    public boolean field_13941;
    public class_1948.class_5262 field_24455;
    public class_3204 field_17252;
    public class_3218 field_13945;
    public class_3898 field_17254;
    public long field_13928;
    public void method_12127(BooleanSupplier arg0) { }
    public class_2794 method_12129() { return null; }
    public class_3193 method_14131(long arg0) { return null; }
    public void method_14161() { }
    public boolean method_16155() { return false; }
    public void method_17297(class_3230 arg0, class_1923 arg1, int arg2, Object arg3) { }
    public int method_17301() { return 0; }
    public void method_20587() { }
    public void method_27907(long arg0, Consumer arg1) { }
    public class_3204 method_17293() { return null; }
}

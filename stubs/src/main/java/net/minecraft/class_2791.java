// Stand-in for Minecraft's Chunk (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    public class_1923 method_12004() { return null; }
    public class_2826[] method_12006() { return null; }
    public void method_12028(long arg0) { }
    public long method_12033() { return 0; }
    public class_2680 method_8320(class_2338 pos) { return null; }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
}

// Stand-in for Minecraft's StructureBlockBlockEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2633 extends class_2586 {
    public void method_11343(String arg0) { }
    public class_2415 method_11345() { return null; }
    public float method_11346() { return 0.0F; }
    public class_2382 method_11349() { return null; }
    public boolean method_11351(class_1657 arg0) { return false; }
    public class_2470 method_11353() { return null; }
    public boolean method_11354() { return false; }
    public void method_11356(class_2415 arg0) { }
    public boolean method_11357() { return false; }
    public class_2338 method_11359() { return null; }
    public void method_11360(boolean arg0) { }
    public String method_11362() { return null; }
    public void method_11373(class_1309 arg0) { }
    public class_2776 method_11374() { return null; }
    public void method_11377(class_2382 arg0) { }
    public void method_11378(class_2338 arg0) { }
    public void method_11379(boolean arg0) { }
    public void method_11385(class_2470 arg0) { }

    public enum class_2634 {
        field_12108;
    }
    public class_2633(class_2338 pos, class_2680 state) {
        super(class_2591.field_11895, pos, state);
    }
}

// Stand-in for Minecraft's BlockEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2586 {
    public class_1937 field_11863;
    public void method_5431() { }
    public boolean method_11002() { return false; }
    public void method_11007(class_2487 arg0) { }
    public void method_11014(class_2487 arg0) { }
    public boolean method_11015() { return false; }
    public class_2487 method_38244() { return null; }
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.pos = pos;
        this.state = state;
    }
    private final class_2338 pos;
    private class_2680 state;
    public class_2591<?> field_11864;
    public class_2338 method_11016() { return pos; }
    public class_2680 method_11010() { return state; }
    public class_1937 method_10997() { return field_11863; }
    public class_2591<?> method_11017() { return field_11864; }
    public class_2596<?> method_38235() { return null; }
    public class_2596<?> method_38252() { return null; }
}

// Stand-in for Minecraft's ScreenHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.List;

public abstract class class_1703 {
    public List field_17285;
    public class_3917 field_17493;
    public int field_7763;
    public void method_7593(int arg0, int arg1, class_1713 arg2, class_1657 arg3) { }
    public boolean method_7597(class_1657 arg0) { return false; }
    public void method_7606(int arg0, int arg1) { }
    public void method_34252() { }
    public class_2371<class_1735> field_7761;
}

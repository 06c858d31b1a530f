// Stand-in for Minecraft's ParticleManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class class_702 {
    public Int2ObjectMap field_3835;
    public Map field_3830;
    public Queue field_3836;
    public Queue field_3837;
    public class_1059 field_18301;
    public class_1060 field_3831;
    public class_638 field_3834;
    public static List field_17820;
    public void method_3048(Collection arg0) { }
    public void method_3049(class_4587 arg0, class_4597.class_4598 arg1, class_765 arg2, class_4184 arg3, float arg4) { }
    public class_703 method_3055(class_2394 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6) { return null; }
    public void method_3057() { }
    public void method_3058(class_703 arg0) { }
    public void method_3059(class_703 arg0) { }
    public void method_34022(class_5878 arg0, int arg1) { }
}

// Stand-in for Minecraft's MobEntity (yarn name).
package net.minecraft;

import org.jetbrains.annotations.Nullable;
import java.util.Random;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return class_5132.method_26861().method_26867(class_5134.field_23719, 0.1);
    }

    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        return entityData;
    }

    /** As vanilla: interacting with a mob goes to interactMob. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Vanilla first handles the leash and held-item steps; here every call goes straight to
        // interactMob.
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public static boolean method_20636(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, Random arg4) { return false; }
    public int method_5945() { return 0; }
    public void method_5954(class_1297 arg0, boolean arg1) { }
    public boolean method_5969(int arg0) { return false; }
    public void method_5977(boolean arg0) { }
    public class_2371 field_6195;
    public class_1297 field_6202;
    public class_2371 field_6205;
    public void method_5932(boolean arg0, boolean arg1) { }
    public void method_5673(class_1304 arg0, class_1799 arg1) { super.method_5673(arg0, arg1); }
    public boolean method_5972() { return false; }
}

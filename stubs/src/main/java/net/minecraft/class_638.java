// Stand-in for Minecraft's ClientWorld (yarn name): the client's copy of the world; its entities are
// kept in its entity list and tick as the client ticks them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final class_5574 field_27733 = new class_5574();
    private final class_631 field_24605 = new class_631();

    public class_638() {
        super(true);
    }

    public void method_2942(int id, class_1297 entity) {
        entity.method_5838(id);
        // An entity already under this id is overwritten; Minecraft removes it first.
        field_27733.method_31764(entity);
    }

    @Override
    public class_1297 method_8469(int id) { return field_27733.get(id); }

    public Iterable<class_1297> method_18112() { return field_27733.values(); }

    @Override
    public void onEntityRemoved(class_1297 entity) { field_27733.method_31765(entity); }

    /** As vanilla: the entity's last position becomes its current one, its age counts the tick, then it ticks. */
    public void method_18646(class_1297 entity) {
        entity.method_22862();
        ++entity.field_6012;
        // Passengers are not ticked; Minecraft ticks them after the vehicle.
        entity.method_5773();
    }

    /** Block particles: the stand-in reports them. */
    @Override
    public void method_31595(class_2338 pos, class_2680 state) {
        PARTICLES.add(state + " at " + pos);
    }

    /** Block particles added since the last clear. */
    public final List<String> PARTICLES = new ArrayList<>();

    public void method_18116() { }
    public int method_23789() { return 0; }
    public void method_2932(double arg0, double arg1, double arg2, double arg3, double arg4, class_2394 arg5) { }
    public void method_2938(class_2338 arg0, class_2680 arg1, class_2394 arg2, boolean arg3) { }
    public void method_2941(int arg0, int arg1, int arg2) { }
    public void method_2948(class_2338 arg0, class_2394 arg1, class_265 arg2, double arg3) { }
    /** As vanilla, through the world renderer (which the stand-in skips): the particle manager adds the particle. */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310.method_1551().field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }
    public void method_8466(class_2394 arg0, boolean arg1, double arg2, double arg3, double arg4, double arg5, double arg6, double arg7) { }
    public void method_29090() { }
    public void method_29089(long time) { ((class_5268) field_9232).method_29034(time); }
    public void method_8435(long timeOfDay) { ((class_5268) field_9232).method_29035(timeOfDay); }
}

// Stand-in for Minecraft's LivingEntity (yarn name): attributes, status effects, hands and armour.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.field_6260 = new class_5131(class_5135.method_26873(type));
    }

    @Nullable
    public class_1324 method_5996(class_1320 attribute) { return field_6260.method_26842(attribute); }

    public float method_17825() { return 1.0F; }

    /** As vanilla, an effect replaces the running one of the same type; a new one is applied (method_6020). */
    public boolean method_6092(class_1293 effect) {
        boolean running = effects.removeIf(other -> other.method_5579() == effect.method_5579());
        effects.add(effect);
        if (!running) method_6020(effect, null);
        return true;
    }

    /** The effect of the type is removed (method_6129 told), as when it runs out. */
    public boolean method_6016(class_1291 type) {
        for (class_1293 effect : effects)
            if (effect.method_5579() == type) {
                effects.remove(effect);
                method_6129(effect);
                return true;
            }
        return false;
    }

    public List<class_1293> method_6026() { return effects; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public void method_6078(class_1282 source) {
    }

    @Override
    public void method_5728(boolean sprinting) {
        super.method_5728(sprinting);
    }

    /** The entity's tick, then its movement tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    /** After moving by the velocity: the velocity takes gravity and ground friction, the entities it overlaps are pushed and its effects count down. */
    public void method_6007() {
        // The 0.546 is ground friction, 0.6 slipperiness times 0.91, and this stub applies it even
        // in the air; vanilla uses 0.91 alone there.
        method_18799(method_18798().method_1031(0, -0.08, 0).method_18805(0.546, 0.98, 0.546));
        if (field_6002 instanceof class_3218 world)
            for (class_1297 other : world.method_18198(class_5575.method_31795(class_1309.class), e -> e != this && e.method_5829().method_994(method_5829())))
                other.method_5697(this);
        for (class_1293 effect : List.copyOf(effects)) if (!effect.method_5585(this, () -> { })) method_6016(effect.method_5579());
    }

    public class_4095 method_18868() { return null; }
    public void method_23667(class_1268 arg0, boolean arg1) { }
    public boolean method_29504() { return false; }
    public void method_6033(float arg0) { }
    public boolean method_6059(class_1291 effect) { return effects.stream().anyMatch(running -> running.method_5579() == effect); }
    /** As vanilla: a swing of the hand (not from the server's player). */
    public void method_6104(class_1268 hand) { method_23667(hand, false); }
    private java.util.Optional<class_2338> sleepingPosition = java.util.Optional.empty();

    public java.util.Optional<class_2338> method_18398() { return sleepingPosition; }
    public boolean method_6113() { return sleepingPosition.isPresent(); }

    /** As vanilla: the entity lies in the bed at the position (it is occupied) and stops. */
    public void method_18403(class_2338 pos) {
        class_2680 state = field_6002.method_8320(pos);
        if (state.method_26204() instanceof class_2244) field_6002.method_8652(pos, state.method_11657(class_2244.field_9968, true), 3);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        sleepingPosition = java.util.Optional.of(pos);
        method_18799(class_243.field_1353);
    }

    /** As vanilla: the bed is left (no longer occupied). */
    public void method_18400() {
        sleepingPosition.ifPresent(pos -> {
            class_2680 state = field_6002.method_8320(pos);
            if (state.method_26204() instanceof class_2244) field_6002.method_8652(pos, state.method_11657(class_2244.field_9968, false), 3);
        });
        sleepingPosition = java.util.Optional.empty();
    }
    protected class_5131 field_6260;
    public int field_6273;
    public void method_30128() { }
    public void method_6020(class_1293 arg0, class_1297 arg1) { }
    public void method_6129(class_1293 arg0) { }
    public void method_6074(class_1282 arg0, float arg1) { }
    public static class_2940 field_6247;
}

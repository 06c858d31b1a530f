// Stand-in for Minecraft's ParticleManager (yarn name): the client's particles by texture sheet, the
// new ones waiting to join them, and the particle factories (here the flame's).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class class_702 {
    private static final List<class_3999> field_17820 = List.of(class_3999.field_17828);
    private final Int2ObjectMap<class_707<?>> field_3835 = new Int2ObjectOpenHashMap<>();
    private final Map<class_3999, Queue<class_703>> field_3830 = new IdentityHashMap<>();
    private final Queue<class_733> field_3837 = new ArrayDeque<>();
    private final Queue<class_703> field_3836 = new ArrayDeque<>();
    private final class_1060 field_3831;
    private class_1059 field_18301;
    protected class_638 field_3834;

    public class_702(class_638 world, class_1060 textureManager) {
        this.field_3834 = world;
        this.field_3831 = textureManager;
        // Only the flame's factory is registered here, while Minecraft registers one for each
        // particle type; other effects get null from method_3055.
        method_3062();
    }

    /** As vanilla's flame: it drifts a little and slows, drawn as a small quad on the opaque sheet. */
    private void method_3062() {
        method_3043(class_2398.field_11240, (effect, world, x, y, z, vx, vy, vz) -> new class_703(world, x, y, z) {
            {
                field_28786 = 0.96F;
                field_3852 = vx + (field_3840.nextFloat() - field_3840.nextFloat()) * 0.01;
                field_3869 = vy + (field_3840.nextFloat() - field_3840.nextFloat()) * 0.01;
                field_3850 = vz + (field_3840.nextFloat() - field_3840.nextFloat()) * 0.01;
                field_3847 = (int) (8.0 / (field_3840.nextFloat() * 0.8 + 0.2)) + 4;
            }

            @Override
            public class_3999 method_18122() { return class_3999.field_17828; }

            @Override
            public void method_3074(class_4588 builder, class_4184 camera, float tickDelta) {
                class_243 cam = camera.method_19326();
                double px = class_3532.method_16436(tickDelta, field_3858, field_3874) - cam.field_1352;
                double py = class_3532.method_16436(tickDelta, field_3838, field_3854) - cam.field_1351;
                double pz = class_3532.method_16436(tickDelta, field_3856, field_3871) - cam.field_1350;
                // The quad lies flat in the x-y plane with fixed UVs, not turned toward the camera
                // as in Minecraft.
                for (double[] corner : new double[][] {{-0.1, -0.1}, {-0.1, 0.1}, {0.1, 0.1}, {0.1, -0.1}})
                    builder.method_22912(px + corner[0], py + corner[1], pz).method_22913(0, 0).method_22915(1, 1, 1, 1).method_1344();
            }
        });
    }

    public <T extends class_2394> void method_3043(class_2396<T> type, class_707<T> factory) {
        field_3835.put(class_2378.field_11141.method_10206(type), factory);
    }

    public void method_3045(class_638 world) { this.field_3834 = world; }

    public void method_3048(Collection arg0) { }
    /**
     * Empty, so nothing is drawn; Minecraft draws each sheet's particles here.
     */
    public void method_3049(class_4587 arg0, class_4597.class_4598 arg1, class_765 arg2, class_4184 arg3, float arg4) { }
    /** As vanilla: the effect type's factory makes the particle (the host is told of it). */
    @SuppressWarnings("unchecked")
    public class_703 method_3055(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2394> factory = (class_707<class_2394>) field_3835.get(class_2378.field_11141.method_10206(effect.method_10295()));
        if (factory == null) return null;
        class_310.method_1551().onParticle(effect, x, y, z);
        return factory.method_3090(effect, field_3834, x, y, z, vx, vy, vz);
    }

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = method_3055(effect, x, y, z, vx, vy, vz);
        if (particle != null) method_3058(particle);
        return particle;
    }

    /**
     * Empty, so queued particles never age or move into the sheets, unlike Minecraft.
     */
    public void method_3057() { }
    public void method_3058(class_703 particle) { field_3836.add(particle); }
    public void method_3059(class_703 particle) { particle.method_3070(); }
    public void method_34022(class_5878 arg0, int arg1) { }
}

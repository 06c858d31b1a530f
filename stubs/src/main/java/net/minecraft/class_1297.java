// Stand-in for Minecraft's Entity (yarn name): position, velocity, rotation, bounding box and the
// tick, move, push and removal hooks that the mod's mixins and subclasses use.
package net.minecraft;

import java.util.UUID;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 implements class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    protected static final class_2940<Byte> field_5990 = new class_2940<>(0);

    private final class_1299<?> field_5961;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public class_1937 field_6002;
    public boolean field_5960;
    protected class_243 field_17046 = class_243.field_1353;
    protected boolean field_5952;
    public float field_6013 = 0.6F;
    public boolean field_6037;
    private class_243 pos = class_243.field_1353;
    private class_243 field_18276 = class_243.field_1353;
    private class_238 boundingBox = new class_238(0, 0, 0, 0, 0, 0);
    private boolean sneaking;
    private boolean sprinting;
    private boolean invulnerable;
    private int air = 300;
    private class_5529 field_26995;
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.field_5961 = type;
        this.field_6002 = world;
        method_5814(0, 0, 0);
    }

    public class_1299<?> method_5864() { return field_5961; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_1937 method_5770() { return field_6002; }
    public class_1937 method_37908() { return field_6002; }
    @Nullable public MinecraftServer method_5682() { return field_6002.method_8503(); }

    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return new class_2338(pos); }
    public float method_5751() { return method_5864().method_18386().field_18068 * 0.85F; }
    public class_243 method_33571() { return pos.method_1031(0, method_5751(), 0); }
    public class_238 method_5829() { return boundingBox; }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
        class_4048 dimensions = method_5864().method_18386();
        double half = dimensions.field_18067 / 2.0;
        boundingBox = new class_238(x - half, y, z - half, x + half, y + dimensions.field_18068, z + half);
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.field_6031 = yaw;
        this.field_5965 = pitch;
    }

    /** As vanilla: where the entity was drawn from (its last position and yaw) becomes where it is now. */
    public void method_22862() {
        field_6038 = pos.field_1352;
        field_5971 = pos.field_1351;
        field_5989 = pos.field_1350;
        field_5982 = field_6031;
    }

    public float method_36454() { return field_6031; }
    public float method_36455() { return field_5965; }
    public void method_36456(float yaw) { this.field_6031 = yaw; }
    public void method_36457(float pitch) { this.field_5965 = pitch; }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public class_243 method_5720() {
        float p = field_5965 * ((float) Math.PI / 180F);
        float y = -field_6031 * ((float) Math.PI / 180F);
        float h = class_3532.method_15362(y), i = class_3532.method_15374(y);
        float j = class_3532.method_15362(p), k = class_3532.method_15374(p);
        return new class_243(i * j, -k, h * j);
    }

    public class_243 method_18798() { return field_18276; }
    public void method_18799(class_243 velocity) { this.field_18276 = velocity; }
    public void method_5762(double x, double y, double z) { method_18799(field_18276.method_1031(x, y, z)); }

    public boolean method_24828() { return field_5952; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public int method_5748() { return 300; }
    public void method_5855(int air) { this.air = air; }
    public boolean method_5863() { return !method_31481(); }
    public boolean method_5805() { return !method_31481(); }
    /**
     * Fixed false here; Minecraft's is true while the entity has passengers.
     */
    public boolean method_5782() { return false; }
    public boolean method_5626(class_1297 passenger) { return false; }
    public boolean method_5794(class_1297 entity) { return false; }
    public class_2561 method_5476() { return class_2561.method_43470(method_5864().method_5882()); }

    public boolean method_31481() { return field_26995 != null; }

    public void method_5650(class_5529 reason) { method_31745(reason); }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public void method_31745(class_5529 reason) {
        if (field_26995 == null) {
            field_26995 = reason;
            if (field_6002 != null) field_6002.onEntityRemoved(this);
        }
    }

    /**
     * Returns true unless invulnerable; Minecraft's Entity damage returns false in every case,
     * only marking velocity for an update when not invulnerable.
     */
    public boolean method_5643(class_1282 source, float amount) { return !invulnerable; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Plays at the block position and ignores silence; Minecraft's plays at the exact
        // position, in the entity's own category, and not when it is silent.
        field_6002.method_8396(null, method_24515(), sound, class_3419.field_15254, volume, pitch);
    }

    /** One tick: the entity moves by its velocity, colliding with full blocks. */
    public void method_5773() {
        // Minecraft's Entity tick runs its base tick and does not move the entity; this one moves
        // it by its velocity each call.
        method_5784(class_1313.field_6308, field_18276);
    }

    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            method_33574(pos.method_1019(movement));
            return;
        }
        // Only blocks whose state passes method_26212 block, each as a whole cube, with no
        // stepping up; Minecraft clips against collision shapes, steps by step height, and clips z
        // before x when z's movement is larger.
        class_243 adjusted = method_17835(method_18796(method_18794(movement), type));
        method_33574(pos.method_1019(adjusted));
        field_5952 = movement.field_1351 < 0 && adjusted.field_1351 != movement.field_1351;
        if (adjusted.field_1351 != movement.field_1351) field_18276 = new class_243(field_18276.field_1352, 0, field_18276.field_1350);
    }

    protected class_243 method_18794(class_243 movement) { return movement; }
    protected class_243 method_18796(class_243 movement, class_1313 type) { return movement; }

    /** Clips the movement against the full blocks around the box, axis by axis (y, then x, then z). */
    protected class_243 method_17835(class_243 movement) {
        class_238 box = boundingBox;
        double y = clip(box, 1, movement.field_1351);
        box = box.method_989(0, y, 0);
        double x = clip(box, 0, movement.field_1352);
        box = box.method_989(x, 0, 0);
        double z = clip(box, 2, movement.field_1350);
        return new class_243(x, y, z);
    }

    private double clip(class_238 box, int axis, double amount) {
        if (amount == 0) return 0;
        class_238 swept = box.method_18804(new class_243(axis == 0 ? amount : 0, axis == 1 ? amount : 0, axis == 2 ? amount : 0));
        for (int bx = class_3532.method_15357(swept.field_1323); bx < swept.field_1320; bx++)
            for (int by = class_3532.method_15357(swept.field_1322); by < swept.field_1325; by++)
                for (int bz = class_3532.method_15357(swept.field_1321); bz < swept.field_1324; bz++) {
                    class_2338 blockPos = new class_2338(bx, by, bz);
                    if (!field_6002.method_8320(blockPos).method_26212(field_6002, blockPos)) continue;
                    class_238 block = new class_238(blockPos);
                    if (axis == 0 && overlaps(box.field_1322, box.field_1325, by) && overlaps(box.field_1321, box.field_1324, bz))
                        amount = amount > 0 ? Math.min(amount, bx - box.field_1320) : Math.max(amount, block.field_1320 - box.field_1323);
                    else if (axis == 1 && overlaps(box.field_1323, box.field_1320, bx) && overlaps(box.field_1321, box.field_1324, bz))
                        amount = amount > 0 ? Math.min(amount, by - box.field_1325) : Math.max(amount, block.field_1325 - box.field_1322);
                    else if (axis == 2 && overlaps(box.field_1323, box.field_1320, bx) && overlaps(box.field_1322, box.field_1325, by))
                        amount = amount > 0 ? Math.min(amount, bz - box.field_1324) : Math.max(amount, block.field_1324 - box.field_1321);
                }
        return amount;
    }

    private static boolean overlaps(double min, double max, int block) {
        return min < block + 1 && max > block;
    }

    /** Pushes this entity and the other apart, as two entities that overlap do. */
    public void method_5697(class_1297 entity) {
        if (method_5794(entity) || entity.field_5960 || field_5960) return;
        double d = entity.method_23317() - method_23317();
        double e = entity.method_23321() - method_23321();
        double f = class_3532.method_15391(d, e);
        if (f >= 0.01) {
            f = Math.sqrt(f);
            d /= f;
            e /= f;
            double g = Math.min(1.0, 1.0 / f);
            d *= g * 0.05;
            e *= g * 0.05;
            if (!method_5782()) method_5762(-d, 0, -e);
            if (!entity.method_5782()) entity.method_5762(d, 0, e);
        }
    }

    public void method_5694(class_1657 player) {
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_43496(class_2561 message) {
    }

    public enum class_5529 {
        field_26998,
        field_26999,
        field_27000,
        field_27001,
        field_27002
    }

    public boolean method_21751() { return false; }
    /**
     * Fixed 0 here; Minecraft's gives y plus the standing eye height.
     */
    public double method_23320() { return 0.0; }
    /** As vanilla: the entity is placed there as after a teleport (its last position too). */
    public void method_29495(class_243 pos) {
        method_33574(pos);
        method_22862();
    }
    public void method_30228(class_243 arg0) { }
    /**
     * Block coordinates are all 0 here; Minecraft's come from the position.
     */
    public int method_31477() { return 0; }
    public int method_31478() { return 0; }
    public int method_31479() { return 0; }
    public boolean method_5637() { return false; }
    public void method_5641(double x, double y, double z, float yaw, float pitch) { method_5808(x, y, z, yaw, pitch); }
    /**
     * Returns null and writes nothing; Minecraft's fills the compound with the entity's data and
     * returns it.
     */
    public class_2487 method_5647(class_2487 arg0) { return null; }
    public double method_5649(double x, double y, double z) { return method_19538().method_1028(x, y, z); }
    public void method_5651(class_2487 arg0) { }
    public void method_5673(class_1304 arg0, class_1799 arg1) { }
    public float method_5718() { return 0.0F; }
    public void method_5725(class_2338 arg0, float arg1, float arg2) { }
    /**
     * Null here; Minecraft's moves the entity into the other world.
     */
    public class_1297 method_5731(class_3218 arg0) { return null; }
    public boolean method_5740() { return false; }
    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps, boolean interpolate) { method_5808(x, y, z, yaw, pitch); }
    public boolean method_5765() { return false; }
    public boolean method_5804(class_1297 arg0) { return false; }
    public String method_5820() { return null; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    /**
     * Null here; Minecraft's returns the entity's data tracker.
     */
    public class_2945 method_5841() { return null; }
    public void method_5848() { }
    public class_1297 method_5854() { return null; }
    public void method_5875(boolean arg0) { }
    public void method_5982() { }
    public boolean method_7325() { return false; }
    public boolean field_27857;
    public boolean field_28628;
    public float field_5965;
    public double field_5971;
    public Random field_5974;
    public float field_5982;
    public double field_5989;
    public float field_6031;
    public double field_6038;
    public void method_5800(class_3218 arg0, class_1538 arg1) { }
    public void method_5627(class_1297 arg0) { }
    public void method_5793(class_1297 arg0) { }
    public class_2561 method_5477() { return class_2561.method_43470(method_5864().method_5882()); }
}

// Stand-in for Minecraft's ThreadedAnvilChunkStorage (yarn name): the loaded chunks of a server world and
// their holders, and which players watch them.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

public class class_3898 implements class_3193.class_3897 {
    private final class_3218 field_17214;
    private final Long2ObjectLinkedOpenHashMap<class_3193> field_17220 = new Long2ObjectLinkedOpenHashMap<>();
    final LongSet field_18307 = new LongLinkedOpenHashSet();
    /**
     * View distance is fixed at 10 chunks here; vanilla sets it from the server's settings.
     */
    private int field_18243 = 10;

    public class_3898(class_3218 world) {
        this.field_17214 = world;
    }

    void load(class_1923 pos) {
        if (field_18307.add(pos.method_8324())) field_17220.put(pos.method_8324(), new class_3193(pos, field_17214.method_8497(pos.field_9181, pos.field_9180), this));
    }

    class_3193 holder(long pos) { return field_17220.get(pos); }

    protected Iterable<class_3193> method_17264() { return field_17220.values(); }

    /**
     * Ticking does nothing here; vanilla unloads and saves chunks.
     */
    protected void method_17233(BooleanSupplier shouldKeepTicking) { }

    protected void method_18727() { }

    /** As vanilla: no player is within 128 blocks of the chunk's centre. */
    boolean method_18724(class_1923 pos) {
        for (class_3222 player : field_17214.method_18456()) {
            double dx = pos.method_8326() + 8 - player.method_23317(), dz = pos.method_8328() + 8 - player.method_23321();
            if (dx * dx + dz * dz < 16384.0) return false;
        }
        return true;
    }

    /** The players within view distance of the chunk. */
    @Override
    public Stream<class_3222> method_17210(class_1923 pos, boolean onlyOnWatchDistanceEdge) {
        return field_17214.method_18456().stream().filter(player -> {
            int dx = Math.abs((player.method_31477() >> 4) - pos.field_9181), dz = Math.abs((player.method_31479() >> 4) - pos.field_9180);
            int distance = Math.max(dx, dz);
            return onlyOnWatchDistanceEdge ? distance == field_18243 : distance <= field_18243;
        });
    }

    public int method_17253() { return field_18307.size(); }
}

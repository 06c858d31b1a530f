// Stand-in for Minecraft's ServerWorld (yarn name): the server's world, holding its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.UUID;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_5574 field_26934 = new class_5574();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        server.onSound(pos, sound, volume, pitch);
    }

    @Override
    public class_1297 method_8469(int id) {
        return field_26934.get(id);
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        entity.field_6002 = this;
        field_26934.method_31764(entity);
        return true;
    }

    public boolean method_30736(class_1297 entity) {
        return method_8649(entity);
    }

    /** The entities to tick, in the order they were added. */
    public java.util.List<class_1297> tickList() {
        return field_26934.values();
    }

    @Override
    public void onEntityRemoved(class_1297 entity) {
        field_26934.method_31765(entity);
    }

    /** The live entities that the filter accepts and the predicate passes. */
    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : field_26934.values()) {
            T cast = filter.method_31796(entity);
            if (cast != null && !entity.method_31481() && predicate.test(cast)) result.add(cast);
        }
        return result;
    }

    public class_1297 method_14190(UUID arg0) { return null; }
    public void method_14192() { }
    public void method_14195() { }
    public void method_14197() { }
    public class_26 method_17983() { return null; }
    public LongSet method_17984() { return null; }
    public void method_18203(class_2818 arg0, int arg1) { }
    public class_2338 method_18210(class_2338 arg0) { return null; }
    public void method_18762(class_1297 arg0) { }
    public void method_18765(BooleanSupplier arg0) { }
    public class_3222 method_18779() { return null; }
    public boolean method_19497(class_2338 arg0, int arg1) { return false; }
    public void method_23660() { }
    public class_5138 method_27056() { return null; }
    public Iterable method_27909() { return null; }
    public class_2338 method_27911() { return null; }
    public void method_29199(long arg0) { }
    public void method_29202(boolean arg0, boolean arg1) { }
    public void method_29203() { }
    public float method_30630() { return 0.0F; }
    public boolean method_31430(class_1297 arg0) { return false; }
    public boolean method_33144() { return false; }
    public void method_8448() { }
    public void method_8554(class_2338 arg0, float arg1) { }
    public class_5838 field_28859;
    public int field_13948;
    public class_1949 field_13949;
    public class_1949 field_13951;
    public boolean field_13953;
    public MinecraftServer field_13959;
    public List field_18261;
    public class_3767 field_18811;
    public class_5268 field_24456;
    public List field_25141;
    public class_2881 field_25142;
    public class_5579 field_26935;
    public void method_8517(int arg0, class_2338 arg1, int arg2) { }
    public void method_8427(class_2338 arg0, class_2248 arg1, int arg2, int arg3) { }
    public void method_19282(class_2338 arg0, class_2680 arg1, class_2680 arg2) { }
    public boolean method_14175(class_1297 arg0) { return false; }
    public class_3215 method_14178() { return null; }
    public List<class_3222> method_18456() { return new java.util.ArrayList<>(); }
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) { return null; }
    public boolean method_33597(int minX, int minZ, int maxX, int maxZ) { return false; }
    public boolean method_37115(class_1923 pos) { return false; }
    public boolean method_37117(class_2338 pos) { return false; }
}

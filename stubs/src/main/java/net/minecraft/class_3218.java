// Stand-in for Minecraft's ServerWorld (yarn name): the server's world, holding its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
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
}

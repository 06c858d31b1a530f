// Stand-in for Minecraft's World (yarn name): block states by position and the entities in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    /** The flat floor: blocks at or below this height are grass where nothing else was set. */
    public int floorY = Integer.MIN_VALUE;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        return (pos.method_10264() <= floorY ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    @Nullable
    public abstract class_1297 method_8469(int id);

    /** Called by Entity.setRemoved, so the world forgets the entity. */
    public abstract void onEntityRemoved(class_1297 entity);

    public void method_31595(class_2338 pos, class_2680 state) {
    }

    @Override
    public void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }
}

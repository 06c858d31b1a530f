// Stand-in for Minecraft's World (yarn name): block states by position and the entities in it.
package net.minecraft;

import java.util.function.Supplier;
import java.util.function.Predicate;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.Random;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936, AutoCloseable {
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

    public class_3695 method_16107() { return null; }
    public void method_18471() { }
    public boolean method_27982() { return false; }
    public boolean method_8419() { return false; }
    public void method_8421(class_1297 arg0, byte arg1) { }
    public void method_8427(class_2338 arg0, class_2248 arg1, int arg2, int arg3) { }
    public float method_8430(float arg0) { return 0.0F; }
    public void method_8438(class_2586 arg0) { }
    public float method_8442(float arg0) { return 0.0F; }
    public class_1928 method_8450() { return null; }
    public void method_8466(class_2394 arg0, boolean arg1, double arg2, double arg3, double arg4, double arg5, double arg6, double arg7) { }
    public boolean method_8479(class_2338 arg0) { return false; }
    public class_2818 method_8500(class_2338 arg0) { return null; }
    public void method_8509(int arg0) { }
    public long method_8510() { return 0; }
    public void method_8517(int arg0, class_2338 arg1, int arg2) { }
    public boolean method_8520(class_2338 arg0) { return false; }
    public boolean method_8530() { return false; }
    public long method_8532() { return 0; }
    public void method_8533() { }
    public class_2338 method_8536(int arg0, int arg1, int arg2, int arg3) { return null; }
    public class_1927 method_8537(class_1297 arg0, double arg1, double arg2, double arg3, float arg4, boolean arg5, class_1927.class_4179 arg6) { return null; }
    public class_129 method_8538(class_128 arg0) { return null; }
    public boolean method_8546() { return false; }
    public List field_27081;
    public List field_27082;
    public class_5269 field_9232;
    public float field_9234;
    public float field_9235;
    public boolean field_9249;
    public float field_9251;
    public float field_9253;
    public boolean method_30092(class_2338 arg0, class_2680 arg1, int arg2, int arg3) { return false; }
    public class_2586 method_8321(class_2338 arg0) { return null; }
    public void method_8544(class_2338 arg0) { }
    public int method_8499(class_2338 arg0, class_2350 arg1) { return 0; }
    @Override public boolean method_8608() { return field_9236; }
    public int method_8594() { return 0; }
    public class_2818 method_8497(int chunkX, int chunkZ) { return null; }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { return new java.util.ArrayList<>(); }
    protected class_1937(class_5269 properties, class_5321<class_1937> registryRef, class_2874 dimensionType, Supplier<class_3695> profiler, boolean isClient, boolean debugWorld, long seed) {
        this(isClient);
    }
    public class_2919 field_9229 = new class_2919();
    public <T extends class_1297> void method_18472(Consumer<T> tickConsumer, T entity) { tickConsumer.accept(entity); }
    @Override
    public void close() { }
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_2378.field_25298, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_2378.field_25298, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_2378.field_25298, new class_2960("the_end"));
    protected class_5321<class_1937> field_25176 = field_25179;
    public class_5321<class_1937> method_27983() { return field_25176; }
}

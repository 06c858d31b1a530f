// Stand-in for Minecraft's World (yarn name): block states and block entities by position over a flat floor,
// its properties (time, weather, game rules), the entities in it, and the vanilla steps the mod's mixins
// replace or hook (setting blocks, ticking block entities, weather, ambient darkness).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_2378.field_25298, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_2378.field_25298, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_2378.field_25298, new class_2960("the_end"));
    private static final class_3695 PROFILER = new class_3695() { };

    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** The flat floor: blocks at or below this height are grass where nothing else was set. */
    public int floorY = Integer.MIN_VALUE;
    protected class_5321<class_1937> field_25176 = field_25179;
    protected class_5269 field_9232;
    public class_2919 field_9229 = new class_2919();
    protected final List<class_5562> field_27082 = new ArrayList<>();
    private final List<class_5562> field_27081 = new ArrayList<>();
    private boolean field_9249;
    protected float field_9251;
    protected float field_9234;
    protected float field_9253;
    protected float field_9235;
    private int ambientDarkness;
    private final class_2784 worldBorder = new class_2784();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
        this.field_9232 = new class_31();
    }

    protected class_1937(class_5269 properties, class_5321<class_1937> registryRef, class_2874 dimensionType, Supplier<class_3695> profiler, boolean isClient, boolean debugWorld, long seed) {
        this(isClient);
        this.field_9232 = properties;
        this.field_25176 = registryRef;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        // Unset positions are air or grass here, even outside the build height, where vanilla
        // gives void air.
        return (pos.method_10264() <= floorY ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    /** The blocks set in this world (where it differs from the flat floor), by position. */
    public Map<class_2338, class_2680> setBlocks() { return blocks; }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_30092(pos, state, 3, 512);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    /**
     * As vanilla: the state is set, a block entity is made, dropped or given the new state, the world and (on
     * the server) the block are told of the change, and (with flag 1) the neighbours get a neighbour update.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        // maxUpdateDepth is ignored, and neighbours get no shape updates as in vanilla.
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        // The old block is not told it was replaced, unlike vanilla on the server.
        if (old.method_26204() != state.method_26204() && blockEntities.containsKey(pos)) method_8544(pos);
        else if (blockEntities.containsKey(pos)) blockEntities.get(pos).method_31664(state);
        if (state.method_26204() instanceof class_2237 provider && !blockEntities.containsKey(pos)) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) method_8438(blockEntity);
        }
        method_19282(pos, old, state);
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, false);
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        // This runs on the client too; vanilla updates neighbours only on the server.
        if ((flags & 1) != 0) method_8452(pos, state.method_26204());
        return true;
    }

    /** The block (and its block entity's data) goes to the clients: the server world keeps the position for them. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** The world's own hook for a changed block (the server world records it). */
    public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) {
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        // Direction order here; vanilla updates west, east, down, up, north, south.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(direction);
            class_2680 state = method_8320(neighbor);
            state.method_26204().method_9612(state, this, neighbor, sourceBlock, pos, false);
        }
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** As vanilla: the block entity is added, and its block's ticker (if any) joins the pending tickers. */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
        class_2680 state = blockEntity.method_11010();
        if (state.method_26204() instanceof class_2237 block) addTicker(block, state, blockEntity);
    }

    private <T extends class_2586> void addTicker(class_2237 block, class_2680 state, class_2586 blockEntity) {
        @SuppressWarnings("unchecked") class_5558<class_2586> ticker = (class_5558<class_2586>) block.method_31645(this, state, blockEntity.method_11017());
        if (ticker == null) return;
        field_27081.add(new class_5562() {
            @Override public void method_31703() { ticker.tick(class_1937.this, blockEntity.method_11016(), blockEntity.method_11010(), blockEntity); }
            @Override public boolean method_31704() { return blockEntity.method_11015(); }
            @Override public class_2338 method_31705() { return blockEntity.method_11016(); }
        });
    }

    public void method_8544(class_2338 pos) {
        class_2586 blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.method_11012();
    }

    /** The block entities in a chunk, by position. */
    public Map<class_2338, class_2586> blockEntitiesIn(class_1923 chunk) {
        Map<class_2338, class_2586> found = new HashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.method_10263() >> 4 == chunk.field_9181 && pos.method_10260() >> 4 == chunk.field_9180) found.put(pos, blockEntity);
        });
        return found;
    }

    /** As vanilla: the pending tickers join, removed block entities' tickers go, the others tick. */
    public void method_18471() {
        field_9249 = true;
        field_27082.addAll(field_27081);
        field_27081.clear();
        field_27082.removeIf(class_5562::method_31704);
        // A block entity removed by an earlier ticker in this pass still ticks; vanilla skips it.
        for (class_5562 ticker : new ArrayList<>(field_27082)) ticker.method_31703();
        field_9249 = false;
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

    public class_3695 method_16107() { return PROFILER; }
    public class_5321<class_1937> method_27983() { return field_25176; }
    @Override public class_5217 method_8401() { return field_9232; }
    public class_1928 method_8450() { return field_9232.method_146(); }
    public long method_8510() { return field_9232.method_188(); }
    public long method_8532() { return field_9232.method_217(); }
    @Override public boolean method_8608() { return field_9236; }
    public boolean method_27982() { return false; }
    @Override public class_2874 method_8597() { return class_2874.field_25407; }
    @Override public class_2784 method_8621() { return worldBorder; }

    public void method_8519(float rainGradient) { field_9253 = field_9235 = class_3532.method_15363(rainGradient, 0.0F, 1.0F); }
    public void method_8496(float thunderGradient) { field_9251 = field_9234 = class_3532.method_15363(thunderGradient, 0.0F, 1.0F); }
    public float method_8430(float tickDelta) { return class_3532.method_16439(tickDelta, field_9253, field_9235); }
    public float method_8478(float tickDelta) { return class_3532.method_16439(tickDelta, field_9251, field_9234) * method_8430(tickDelta); }
    public boolean method_8419() { return method_8430(1.0F) > 0.2F; }
    public boolean method_8546() { return method_8478(1.0F) > 0.9F; }

    /** Rain falls at the position: it is raining, the sky is visible and the column's top is below it. */
    public boolean method_8520(class_2338 pos) {
        // No biome check here; vanilla also needs the biome to give rain, not snow.
        return method_8419() && method_8311(pos) && method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    /** Sky light is full where nothing is above; no block gives light. */
    @Override
    public int method_8314(class_1944 type, class_2338 pos) { return type == class_1944.field_9284 && method_8311(pos.method_10084()) ? 15 : 0; }

    @Override
    public boolean method_8311(class_2338 pos) {
        return method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    /** The position above the highest non-air block of the column (the floor where nothing else was set). */
    @Override
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        int top = floorY == Integer.MIN_VALUE ? -64 : floorY + 1;
        for (class_2338 p : blocks.keySet())
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260() && !blocks.get(p).method_26215() && p.method_10264() + 1 > top)
                top = p.method_10264() + 1;
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    /** As vanilla: the sky darkens by the sun's angle, rain and thunder. */
    public void method_8533() {
        double rain = 1.0 - method_8430(1.0F) * 5.0F / 16.0;
        double thunder = 1.0 - method_8478(1.0F) * 5.0F / 16.0;
        double sun = 0.5 + 2.0 * class_3532.method_15350(Math.cos(method_30274(1.0F) * (Math.PI * 2)), -0.25, 0.25);
        ambientDarkness = (int) ((1.0 - sun * rain * thunder) * 11.0);
    }

    public float method_30274(float tickDelta) { return method_8597().method_28528(method_8532()); }
    public int method_8594() { return ambientDarkness; }
    public void method_8509(int ambientDarkness) { this.ambientDarkness = ambientDarkness; }

    /**
     * A new chunk object on each call here; vanilla returns the loaded one.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); }
    public class_2818 method_8500(class_2338 pos) { return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    @Override public class_2791 method_8392(int chunkX, int chunkZ) { return method_8497(chunkX, chunkZ); }

    public boolean method_8479(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) if (method_8499(pos.method_10093(direction), direction) > 0) return true;
        return false;
    }

    /** The power a block emits towards the direction; here, a redstone block powers all around it. */
    public int method_8499(class_2338 pos, class_2350 direction) {
        return method_8320(pos).method_26204() == class_2246.field_10002 ? 15 : 0;
    }

    /**
     * Always empty here; vanilla gives the matching entities in the box.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { return new ArrayList<>(); }
    public <T extends class_1297> void method_18472(Consumer<T> tickConsumer, T entity) { tickConsumer.accept(entity); }

    /**
     * The mask is ignored, with plain random offsets of 0 to 15, unlike vanilla.
     */
    public class_2338 method_8536(int x, int y, int z, int mask) {
        return new class_2338(x + field_9229.nextInt(16), y + field_9229.nextInt(16), z + field_9229.nextInt(16));
    }

    public void method_8421(class_1297 entity, byte status) { }
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) { }
    public float method_8442(float tickDelta) { return method_30274(tickDelta) * 6.2831855F; }
    public void method_8466(class_2394 parameters, boolean alwaysSpawn, double x, double y, double z, double velocityX, double velocityY, double velocityZ) { }
    public void method_8517(int entityId, class_2338 pos, int progress) { }
    /** As vanilla: it is day while the sky is bright (the overworld's time is not fixed). */
    public boolean method_8530() { return method_8594() < 4; }
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 destructionType) { return null; }
    public class_129 method_8538(class_128 report) { return report.method_562("Affected level"); }

    @Override
    public void close() { }
}

// Stand-in for Minecraft's ServerWorld (yarn name): the server's world with its entities, players, chunks,
// scheduled ticks, sleep, spawners and properties, ticked as vanilla's tick does it (the mod's mixin
// replaces that tick with a region-aware one that calls the same steps); its blocks are saved and loaded.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

/**
 * Imitates the server world, keeping entities in the order they were added, a player list, block
 * and fluid tick schedulers and three spawners, and ticking them in a fixed order in method_18765.
 * Chunk loading goes through class_3215, whose ticket set decides what counts as loaded. Block
 * updates only record positions, which blockEntityUpdates turns into packets and then clears.
 * saveBlocks and loadBlocks store set blocks as NBT keyed by "x y z", with any block entity's data
 * nested inside.
 */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer field_13959;
    private final class_5268 field_24456;
    private final class_5574 field_26934 = new class_5574();
    private final class_5579<class_1297> field_26935 = new class_5579<>();
    private final List<class_3222> field_18261 = new ArrayList<>();
    private final class_3215 chunkManager;
    private final class_1949<class_2248> field_13949;
    private final class_1949<class_3611> field_13951;
    private final class_3767 field_18811;
    private final class_5838 field_28859 = new class_5838();
    private final List<class_5304> field_25141;
    @Nullable private final class_2881 field_25142 = null;
    private final LongSet forcedChunks = new LongOpenHashSet();
    private final class_26 persistentStateManager = new class_26();
    private int field_13948;
    private boolean field_13953;

    public class_3218(MinecraftServer server) {
        super((class_31) server.method_27728(), field_25179, class_2874.field_25407, () -> null, false, false, 0L);
        this.field_13959 = server;
        this.field_24456 = (class_31) server.method_27728();
        this.chunkManager = new class_3215(this);
        this.field_13949 = new class_1949<>(this, block -> block == null || block == class_2246.field_10124, this::method_14189);
        this.field_13951 = new class_1949<>(this, fluid -> fluid == null, tick -> { });
        this.field_18811 = new class_3767(this);
        this.field_25141 = List.of(new class_2910(), new class_3769(), new class_4274());
    }

    @Override
    public MinecraftServer method_8503() { return field_13959; }

    @Override
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        field_13959.onSound(pos, sound, volume, pitch);
        // As vanilla: the sound goes to the other players within its range.
        double x = pos.method_10263() + 0.5, y = pos.method_10264() + 0.5, z = pos.method_10260() + 0.5;
        field_13959.method_3760().method_14605(player, x, y, z, volume > 1.0F ? 16.0 * volume : 16.0, method_27983(), new class_2767(sound, category, x, y, z, volume, pitch));
    }

    @Override
    public class_1297 method_8469(int id) { return field_26934.get(id); }

    @Nullable
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : field_26934.values()) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    /** As vanilla: spawnEntity adds the entity through addEntity. */
    @Override
    public boolean method_8649(class_1297 entity) { return method_14175(entity); }

    public boolean method_30736(class_1297 entity) { return method_14175(entity); }

    private boolean method_14175(class_1297 entity) {
        if (entity.method_31481()) return false;
        entity.field_6002 = this;
        field_26934.method_31764(entity);
        if (entity instanceof class_3222 player && !field_18261.contains(player)) field_18261.add(player);
        return true;
    }

    /** The entities to tick, in the order they were added. */
    public List<class_1297> tickList() { return field_26934.values(); }

    public Iterable<class_1297> method_27909() { return field_26934.values(); }

    @Override
    public void onEntityRemoved(class_1297 entity) {
        field_26934.method_31765(entity);
        field_18261.remove(entity);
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

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : field_26934.values())
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) result.add(type.cast(entity));
        return result;
    }

    public List<class_3222> method_18456() { return field_18261; }

    @Nullable
    public class_3222 method_18779() {
        List<class_3222> alive = field_18261.stream().filter(class_1297::method_5805).collect(Collectors.toList());
        return alive.isEmpty() ? null : alive.get(field_9229.nextInt(alive.size()));
    }

    @Nullable
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        double best = -1;
        for (class_3222 player : field_18261) {
            double d = player.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && (best < 0 || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    /** As vanilla: the world border, weather, sleeping, time, chunks, scheduled ticks, raids, entities and block entities. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        field_13953 = true;
        method_8621().method_11982();
        if (field_28859.method_33812(method_8450().method_8356(class_1928.field_28357)) && field_28859.method_33813(method_8450().method_8356(class_1928.field_28357), field_18261)) {
            if (method_8450().method_8355(class_1928.field_19396)) {
                long l = field_24456.method_217() + 24000L;
                method_29199(l - l % 24000L);
            }
            method_23660();
        }
        method_8533();
        method_29203();
        chunkManager.method_12127(shouldKeepTicking);
        field_13949.method_8670();
        field_13951.method_8670();
        field_18811.method_16539();
        method_14192();
        field_13953 = false;
        if (!field_18261.isEmpty() || !method_17984().isEmpty()) method_14197();
        if (!field_18261.isEmpty() || field_13948++ < 300) {
            field_26934.method_31791(entity -> {
                if (entity.method_31481()) return;
                if (method_31430(entity)) entity.method_31472();
                else method_18472(this::method_18762, entity);
            });
            method_18471();
        }
        field_26935.method_31809();
    }

    /** As vanilla: the world's time and, with the daylight cycle on, its time of day move on a tick. */
    protected void method_29203() {
        field_24456.method_29034(field_24456.method_188() + 1L);
        if (method_8450().method_8355(class_1928.field_19396)) method_29199(field_24456.method_217() + 1L);
    }

    public void method_29199(long timeOfDay) { field_24456.method_29035(timeOfDay); }

    public void method_18762(class_1297 entity) { entity.method_5773(); }

    private boolean method_31430(class_1297 entity) { return false; }

    private void method_14189(class_1954<class_2248> tick) {
        class_2680 state = method_8320(tick.field_9322);
        if (state.method_27852(tick.method_8683())) state.method_26204().method_9588(state, this, tick.field_9322, field_9229);
    }

    public class_1949<class_2248> method_14196() { return field_13949; }

    /**
     * Empty in this stub, so loaded chunks get no random ticks, lightning or snow, unlike
     * vanilla's tickChunk.
     */
    public void method_18203(class_2818 chunk, int randomTickSpeed) { }

    public void method_29202(boolean spawnMonsters, boolean spawnAnimals) {
        for (class_5304 spawner : field_25141) spawner.method_6445(this, spawnMonsters, spawnAnimals);
    }

    protected void method_14192() { }
    /** As vanilla: the weather (as /weather sets it) for the durations given. */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        field_24456.method_167(clearDuration);
        field_24456.method_164(rainDuration);
        field_24456.method_173(rainDuration);
        field_24456.method_157(raining);
        field_24456.method_147(thundering);
    }

    public void method_14195() {
        field_24456.method_164(0);
        field_24456.method_157(false);
        field_24456.method_173(0);
        field_24456.method_147(false);
    }
    public void method_14197() { field_13948 = 0; }
    public void method_23660() {
        field_28859.method_33811();
        for (class_3222 player : field_18261) if (player.method_6113()) player.method_7358(false, false);
    }
    public void method_8448() { field_28859.method_33814(field_18261); }
    public boolean method_33144() { return true; }

    public class_26 method_17983() { return persistentStateManager; }
    public LongSet method_17984() { return forcedChunks; }
    public class_2338 method_18210(class_2338 pos) { return method_8598(class_2902.class_2903.field_13203, pos); }
    public boolean method_19497(class_2338 pos, int maxDistance) { return false; }
    public class_5138 method_27056() { return new class_5138(); }

    public class_2338 method_27911() { return ((class_31) field_24456).spawnPos(); }
    public float method_30630() { return ((class_31) field_24456).spawnAngle(); }
    public void method_8554(class_2338 pos, float angle) { ((class_31) field_24456).method_187(pos, angle); }

    /**
     * Both are empty here. Vanilla sends block-breaking progress to nearby players and queues
     * block events to run on the tick.
     */
    public void method_8517(int entityId, class_2338 pos, int progress) { }
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) { }
    @Override public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) { }

    private final java.util.Set<class_2338> updatedBlocks = new java.util.HashSet<>();

    /**
     * Unlike vanilla, this does not mark the block for sending to watching players or update
     * pathfinding. It only records the position for blockEntityUpdates.
     */
    @Override public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { updatedBlocks.add(pos.method_10062()); }

    /** The block entities' update packets of the blocks updated since the last call, as vanilla sends them to the players. */
    public List<class_2596<?>> blockEntityUpdates() {
        List<class_2596<?>> packets = new ArrayList<>();
        for (class_2338 pos : updatedBlocks) if (method_8321(pos) != null && method_8321(pos).method_38235() != null) packets.add(method_8321(pos).method_38235());
        updatedBlocks.clear();
        return packets;
    }

    /** As vanilla's chunk saving: the blocks set in this world, with their block entities' data. */
    public void saveBlocks(java.io.File file) throws java.io.IOException {
        class_2487 nbt = new class_2487();
        setBlocks().forEach((pos, state) -> {
            class_2487 block = state.writeTo(new class_2487());
            if (method_8321(pos) != null) block.method_10566("blockEntity", method_8321(pos).method_38242());
            nbt.method_10566(pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), block);
        });
        file.getParentFile().mkdirs();
        class_2507.method_10630(nbt, file);
    }

    /** As vanilla's chunk loading: the saved blocks are set as they were, their block entities read their data (sent to the clients as with the chunk). */
    public void loadBlocks(java.io.File file) throws java.io.IOException {
        class_2487 nbt = class_2507.method_10633(file);
        if (nbt == null) return;
        for (String key : nbt.method_10541()) {
            String[] xyz = key.split(" ");
            class_2338 pos = new class_2338(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            class_2487 block = nbt.method_10562(key);
            class_2680 state = class_2680.readFrom(block);
            setBlocks().put(pos, state);
            updatedBlocks.add(pos);
            class_2586 blockEntity = state.method_26204() instanceof class_2237 provider ? provider.method_10123(pos, state) : null;
            if (blockEntity == null) continue;
            blockEntity.method_11014(block.method_10562("blockEntity"));
            method_8438(blockEntity);
        }
    }

    public class_3215 method_14178() { return chunkManager; }
    @Override public class_2802 method_8398() { return chunkManager; }

    /** Whether the chunk is loaded (it ticks). */
    public boolean method_37115(class_1923 pos) { return chunkManager.method_17293().method_14052() > 0 && isLoaded(pos); }
    public boolean method_37117(class_2338 pos) { return isLoaded(new class_1923(pos)); }
    public boolean method_33597(int minX, int minZ, int maxX, int maxZ) {
        for (int x = minX >> 4; x <= maxX >> 4; x++) for (int z = minZ >> 4; z <= maxZ >> 4; z++) if (!isLoaded(new class_1923(x, z))) return false;
        return true;
    }

    private boolean isLoaded(class_1923 pos) { return chunkManager.isLoaded(pos); }
}

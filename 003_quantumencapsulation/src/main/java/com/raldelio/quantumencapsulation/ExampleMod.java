package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IEntityList;
import com.raldelio.quantumencapsulation.mixin.IServerChunkManager;
import com.raldelio.quantumencapsulation.mixin.IServerWorld;
import com.raldelio.quantumencapsulation.mixin.IThreadedAnvilChunkStorage;
import com.raldelio.quantumencapsulation.mixin.IWorldRenderer;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1263;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1740;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2196;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_2893;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_2997;
import net.minecraft.class_3031;
import net.minecraft.class_310;
import net.minecraft.class_3124;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3614;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4048;
import net.minecraft.class_4184;
import net.minecraft.class_4234;
import net.minecraft.class_4587;
import net.minecraft.class_5242;
import net.minecraft.class_5321;
import net.minecraft.class_5458;
import net.minecraft.class_5574;
import net.minecraft.class_5843;
import net.minecraft.class_6124;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.server.MinecraftServer;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.lwjgl.openal.AL10;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Acts both as the Fabric initializer and as the listener ExpressPacket calls back through
 * onReceived. Most state is static; the instance fields (serverInstance, thread, globalTime,
 * database) are reached from static code through the instance field set in onInitialize.
 */
public class ExampleMod implements ModInitializer, ExpressPacketServerListener {
	/**
	 * Sends the text to the player through method_7353 with false as the second argument, the same
	 * call the region commands use for their chat replies.
	 */
	public static void logPlayer(class_1657 playerEntity, String text){
		playerEntity.method_7353(new class_2585(text), false);
	}
	/**
	 * Each identifier is paired with the class_3414 built from it just below, and onInitialize
	 * registers that object under the same identifier, so a rename has to change both lines
	 * together.
	 */
	public static final class_2960 registerSound = new class_2960("quantumencapsulation:register");
	public static final class_2960 EXPRESS_PACKET_DEINIT_ID = new class_2960("quantum", "expresspacketdeinit");
	public static class_3414 REGISTER_SOUND = new class_3414(registerSound);
	public static final class_2960 errorSound = new class_2960("quantumencapsulation:error");
	public static class_3414 ERROR_SOUND = new class_3414(errorSound);
	public static final class_2960 linkSound = new class_2960("quantumencapsulation:link_region");
	public static class_3414 LINK_SOUND = new class_3414(linkSound);
	public static final class_2960 cornerSound = new class_2960("quantumencapsulation:corner_register");
	public static class_3414 CORNER_SOUND = new class_3414(cornerSound);
	public static final class_2960 timeManipulationSound = new class_2960("quantumencapsulation:time_manipulation");
	public static class_3414 TIME_MANIPULATION_SOUND = new class_3414(timeManipulationSound);
	/**
	 * Channel identifiers: the receivers in onInitialize listen on these, and a client has to send
	 * on exactly the same namespace and path for its packet to reach them.
	 */
	public static final class_2960 SLOT_PACKET_ID = new class_2960("quantum", "slot");
	public static final class_2960 REGION_UPDATE_PACKET_ID = new class_2960("quantum", "regionupdate");
	public static final class_2960 REGION_UPDATE_QUICK_PACKET_ID = new class_2960("quantum", "regionupdatequick");
	public static InvertibleMap<Integer, UUID> attributeContainerMap = new InvertibleMap<>();
	public static InvertibleMap<Integer, UUID> attributeInstanceMap = new InvertibleMap<>();
	public static final long INTERVAL_MULTIPLIER = 1L;
	public static final class_2960 REGION_CLEAR_PACKET_ID = new class_2960("quantum", "regionclear");
	public static final class_2960 PLAYER_OPEN_CLIENT_SCREEN_PACKET_ID = new class_2960("quantum", "openclientscreen");
	public static final class_2960 SOUND_PACKET_ID = new class_2960("quantum", "sound");
	public static final class_2960 PARTICLES_PACKET_ID = new class_2960("quantum", "particless");
	public static final class_2960 QUERY_GLOBAL_TIME_PACKET_ID = new class_2960("quantum", "queryglobaltime");
	public static final class_2960 KEY_PACKET_ID = new class_2960("quantum", "key");
	public static final class_2960 DEVICE_SYNC_PACKET_ID = new class_2960("quantum", "devicesync");
	public static final class_2960 QUANTUM_CLOCK_SYNC_PACKET_ID = new class_2960("quantum", "quantumclocksync");
	public static final class_2960 EXPRESS_PACKET_INIT_ID = new class_2960("quantum", "expresspacketinit");
	/**
	 * Starts at 5 and is changed at run time by the setperformancetick command.
	 */
	public static long PERFORMANCE_TICK = 5L;
	/**
	 * Set to this object at the start of onInitialize; getEntity and the entity ticker read
	 * serverInstance through it.
	 */
	public static ExampleMod instance;

	/**
	 * True from SERVER_STARTED until the end of SERVER_STOPPING, in step with serverInstance being
	 * non-null.
	 */
	public static boolean init = false;
	public static float serverConstant = 1.0F;

	public static float clientTicksPerSecond = 20.0F;
	public static int currentRenderK = 0;
	public static int renderCalls = 0;
	public static class_238 box = new class_238(0,0,0,0,0,0);
	public static float baseTickDelta;
	/**
	 * Swapped for a Collections.synchronizedMap view in onInitialize, so a reference taken before
	 * initialization points at the unwrapped map.
	 */
	public static Map<Long, Float> soundMap = new HashMap<>();
	/**
	 * Holds the running server between SERVER_STARTED and the end of SERVER_STOPPING and is null
	 * otherwise. The scheduled posts copy it into a local before testing it, so a stop between
	 * test and use cannot hand them null.
	 */
	public MinecraftServer serverInstance;
	public static long tick = 0;
	public static long playerMoveInterval = 2L;
	/**
	 * Created in onInitialize; its only task posts the entity ticker to the server thread every 50
	 * ms.
	 */
	public ScheduledExecutorService thread;
	public boolean next = true;





	String code = "";
	public static boolean isRewinding = false;
	public static long timeReference = 0;
	public static double timeReferenceDouble = 0.7f;

	/**
	 * Last seen stack of every tracked container slot, keyed by the block position string plus "@"
	 * and the slot index. It is built and wrapped as synchronized in onInitialize, so it is null
	 * before that.
	 */
	public static Map<String, class_1799> blockEntityInvMap;
	/**
	 * Item singletons are created when the class loads and registered by identifier in
	 * onInitialize; the device and the clock stack to at most 1.
	 */
	public static final class_1792 TIME_MANIPULATION_DEVICE = new TimeManipulationDeviceItem(new FabricItemSettings().group(class_1761.field_7914).maxCount(1).rarity(class_1814.field_8904));
	public static final class_1792 QUANTUM_INGOT = new class_1792(new FabricItemSettings().group(class_1761.field_7929).maxCount(64).rarity(class_1814.field_8904));
	public static final class_1792 QUANTUM_CLOCK = new QuantumClockItem(new FabricItemSettings().group(class_1761.field_7914).maxCount(1).rarity(class_1814.field_8904));
	public static class_1297 targetEntity;

	public static void log(String message){
	}


	/**
	 * While true, handleTicks cancels every callback it is given.
	 */
	public static  boolean freeze = false;
	public static  long MILLISECONDS_PER_TICK = 1;
	public static final class_2960 REGION_ENQUEUE_PACKET_ID = new class_2960("quantum", "regionenqueue");
	public static final class_2960 REGION_DEQUEUE_PACKET_ID = new class_2960("quantum", "regiondequeue");
	public static final class_2960 PLAYER_HAND_SWING_PACKET_ID = new class_2960("quantum", "playerhandswing");
	public static final class_2960 PLAYER_CLOSE_SCREEN_EVENT_PACKET_ID = new class_2960("quantum", "playerclosescreenevent");
	public static final class_2960 WRITE_MEMORY_BUNDLE_PACKET_ID = new class_2960("quantum", "writememorybundle");
	public static final class_2960 CREATIVE_INVENTORY_SELECT_TAB_PACKET_ID = new class_2960("quantum", "creativeinventoryselecttab");
	/**
	 * QUANTUM_STABILITY_INSTANCE receives whatever the registry call returns for QUANTUM_STABILITY
	 * in onInitialize and stays null until then.
	 */
	public static final class_1291 QUANTUM_STABILITY = new QuantumStabilityStatusEffect();
	public static class_1291 QUANTUM_STABILITY_INSTANCE;
	public static final class_1887 REACH = new ReachEnchantment();
	/**
	 * Last recorded location of each entity by UUID, written by the entity ticker and wrapped as
	 * synchronized in onInitialize.
	 */
	public static Map<UUID, EntityLocation> entityLocationMap = new HashMap<>();
	public static ExecutorService asyncThread1 = Executors.newFixedThreadPool(5);
	public static Map<UUID, class_243> entityVelocityMap = new HashMap<>();
	// the global region of each dimension, by dimension id
	public static Map<String, QuantumRegion> globalRegionsMap = new HashMap<>();

	/**
	 * Counts entity ticker runs while a server is running; the QUERY_GLOBAL_TIME receiver sends
	 * the current count back to the client.
	 */
	long globalTime = 0;

	/**
	 * The three blocks share one material and a strength of 5.0F; only the encapsulator has its
	 * own class and a block entity type.
	 */
	public static final QuantumEncapsulatorBlock QUANTUM_ENCAPSULATOR_BLOCK = new QuantumEncapsulatorBlock(FabricBlockSettings.of(class_3614.field_27340).strength(5.0F));
	public static final class_2248 QUANTUM_ORE = new class_2248(FabricBlockSettings.of(class_3614.field_27340).strength(5.0F));
	public static final class_2248 QUANTUM_BLOCK = new class_2248(FabricBlockSettings.of(class_3614.field_27340).strength(5.0F));
	// Quantum ore veins of size 1, spread uniformly between y -64 and -49
	private static class_2975<?, ?> ORE_QUANTUM_OVERWORLD = class_3031.field_13517.method_23397(new class_3124(class_3124.class_5436.field_25845, QUANTUM_ORE.method_9564(), 1))
			.method_33838(new class_2997(class_6124.method_35396(class_5843.method_33846(-64), class_5843.method_33841(-49))))
			.method_30371()
			.method_30375(1);

	/**
	 * Starts true; the two setters below flip it and shouldRewindClientSound reports it.
	 */
	private static boolean rewindClientSound = true;
	/**
	 * Assigned in onInitialize from the registry call, so it is null until initialization has run.
	 */
	public static class_2591<QuantumEncapsulatorBlockEntity> QUANTUM_ENCAPSULATOR_BLOCK_ENTITY;

	/**
	 * Reports the flag as last set by rewindClientSound or prowindClientSound.
	 */
	public static boolean shouldRewindClientSound(){
		return rewindClientSound;
	}

	public static void rewindClientSound(){
		rewindClientSound = true;
	}

	public static void prowindClientSound(){
		rewindClientSound = false;
	}

	/**
	 * Feeds up to count buffers from a rewindable stream into the OpenAL source named by pointer.
	 * When a region is given, its isRewind is pushed to the stream first, so the buffers read next
	 * follow that direction. Each ShortBuffer is wrapped in a RewindableStaticSound, and its
	 * method_19688 result, when present, is queued by id. For example, count 3 with one null
	 * buffer queues two buffers.
	 */
	public static void method_19640_rewind(int count, QuantumRegion region, class_4234 stream, int bufferSize, int pointer){
		// Any other stream type is left alone and nothing is queued.
		if(stream instanceof RewindableOggAudioStream){
			// A null region leaves the stream's rewind setting as it was.
			if(region != null){
				((RewindableOggAudioStream) stream).setRewind(region.isRewind);
			}
			for(int j = 0; j < count; j++){
				ShortBuffer shortBuffer = ((RewindableOggAudioStream) stream).getBuffer(bufferSize);
				// A null buffer from getBuffer is skipped rather than ending the loop, so fewer
				// than count buffers can be queued.
				if(shortBuffer != null){
					// The sound is built from the stream's method_19719 value and its sampleCount,
					// and only a present buffer id reaches alSourceQueueBuffers.
					new RewindableStaticSound(shortBuffer, stream.method_19719(), ((RewindableOggAudioStream) stream).sampleCount).method_19688()
							.ifPresent(bufferId -> AL10.alSourceQueueBuffers(pointer, new int[]{bufferId}));
				}
			}
		}
	}

	/**
	 * Looks the UUID up in each world returned by method_3738 in turn and returns the first hit,
	 * or null when no world has it. It dereferences instance.serverInstance, so it only works
	 * between SERVER_STARTED and SERVER_STOPPING.
	 */
	public static class_1297 getEntity(UUID uuid){
		class_1297 entity = null;
		for(class_3218 world : instance.serverInstance.method_3738()){
			entity = world.method_14190(uuid);
			if(entity != null){
				break;
			}
		}
		return entity;
	}

	/**
	 * The global region of the world's dimension, made over the whole dimension on first use.
	 */
	public static QuantumRegion queryGlobalRegion(class_1937 world, class_1657 player){
		// The dimension's identifier string is the map key, the same form Engine.save and
		// getQuantumRegionOf take, so later calls for the same dimension return the stored region.
		String dimension = world.method_27983().method_29177().toString();
		if(!globalRegionsMap.containsKey(dimension)){
			globalRegionsMap.put(dimension, QuantumEncapsulator.encapsulateRegionServer(new class_243(-2.9999984E7, -2.9999984E7, -2.9999984E7), new class_243(2.9999984E7, 2.9999984E7, 2.9999984E7), 1.0f, dimension));
		}
		return globalRegionsMap.get(dimension);
	}

    /**
     * The ball entity type is registered while the class loads, unlike the quantum content
     * registered in onInitialize; its default attributes are added later through
     * FabricDefaultAttributeRegistry.
     */
    public static final class_1299<SoccerEntity> SOCCER = class_2378.method_10230(
            class_2378.field_11145,
            new class_2960("minecrafifa", "soccer_ball"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, SoccerEntity::new)
                    .dimensions(class_4048.method_18385(0.75f, 0.75f))
                    .build()
    );

    /**
     * Channel identifiers for the ball features; in this class only KEYBINDING gets a receiver.
     */
    public static final class_2960 ANGULAR_VELOCITY_PACKET = new class_2960("minecrafifa", "angularvelocity");
    public static final class_2960 KEYBINDING = new class_2960("minecrafifa","keybinding");
    public static final class_2960 HUD_PACKET = new class_2960("minecrafifa","hud");
    public static final class_2960 SOCCER_TRAJECTORY_PACKET = new class_2960("minecrafifa","trajectory");
    public static final class_2960 HIGHLIGHT_PACKET = new class_2960("minecrafifa","highlight");
    private final static class_2960 PLAYER_VELOCITY_PACKET = new class_2960("minecrafifa","playervelocity");
    public static final class_2960 PARTICLE_PACKET = new class_2960("minecrafifa","particle");
    public static Map<UUID, KickLogic> currentKickInfo = new HashMap<>();

    /**
     * Tuning values changed at run time: widthOffset by setWidthOffset, scaleOffset by
     * setScaleOffset, angle by setAngle.
     */
    public static double widthOffset = 1.0;
    public static double heightOffset = 1.0;
    public static double scaleOffset = 0.0;
    public static float angle = 35;
    /**
     * Replaced as a whole by the setVec command from three float arguments.
     */
    public static class_243 vec = new class_243(0.01, 0.01 ,0.01);
    float groundLevel;
    float ceilingLevel;
    float leftLevel;
    float rightLevel;
    float forwardLevel;
    float backwardLevel;
    float offset = 1.1f;
    class_243 lastPos = class_243.field_1353;
    boolean first = true;
    /**
     * Per-UUID velocity read by calcVelocity, which falls back to class_243.field_1353 for an
     * entity without an entry.
     */
    public static Map<UUID, class_243> velocityMap = new HashMap<>();
    /**
     * Per-player flags and kick types read through isDribbling and getKickType, each with a
     * default for a missing UUID.
     */
    public static Map<UUID, Boolean> isDribblingMap = new HashMap<>();
    public static Map<UUID, KickLogic.KickType> kickTypeMap = new HashMap<>();
    /**
     * Holds the letter for the side-roll, drag-back or knuckleball key a player is holding; the
     * KEYBINDING receiver sets and removes it.
     */
    public static Map<UUID, String> keyMap = new HashMap<>();
    /**
     * Time in milliseconds at which a goalkeeping key press started its cooldown, by player UUID.
     */
    public static Map<UUID, Long> keyCooldownMap = new HashMap<>();
    /**
     * Ball sound identifiers and their sound objects, registered under the same identifiers near
     * the end of onInitialize.
     */
    public static class_2960 bounce1ID = new class_2960("minecrafifa:bounce1");
    public static class_3414 BOUNCE_1 = new class_3414(bounce1ID);
    public static class_2960 bounce2ID = new class_2960("minecrafifa:bounce2");
    public static class_3414 BOUNCE_2 = new class_3414(bounce2ID);
    public static class_2960 bounce3ID = new class_2960("minecrafifa:bounce3");
    public static class_3414 BOUNCE_3 = new class_3414(bounce3ID);
    public static class_2960 dribble1ID = new class_2960("minecrafifa:dribble1");
    public static class_3414 DRIBBLE_1 = new class_3414(dribble1ID);
    public static class_2960 dribble2ID = new class_2960("minecrafifa:dribble2");
    public static class_3414 DRIBBLE_2 = new class_3414(dribble2ID);
    public static class_2960 dribble3ID = new class_2960("minecrafifa:dribble3");
    public static class_3414 DRIBBLE_3 = new class_3414(dribble3ID);
    public static class_2960 post1ID = new class_2960("minecrafifa:post1");
    public static class_3414 POST_1 = new class_3414(post1ID);
    public static class_2960 post2ID = new class_2960("minecrafifa:post2");
    public static class_3414 POST_2 = new class_3414(post2ID);
    public static class_2960 post3ID = new class_2960("minecrafifa:post3");
    public static class_3414 POST_3 = new class_3414(post3ID);
    public static class_2960 curledID = new class_2960("minecrafifa:curled");
    public static class_3414 CURLED = new class_3414(curledID);
    public static class_2960 directID = new class_2960("minecrafifa:direct");
    public static class_3414 DIRECT = new class_3414(directID);
    public static class_2960 longball_dipballID = new class_2960("minecrafifa:longball_dipball");
    public static class_3414 LONGBALL_DIPBALL = new class_3414(longball_dipballID);
    /**
     * Registered under the soccer_shoes path; the equipment-slot function always returns
     * class_1304.field_6166, the same slot passed to the constructor.
     */
    public static final class_1792 SOCCER_SHOES = new SoccerShoesItem(class_1740.field_7897,
            class_1304.field_6166, new FabricItemSettings().group(class_1761.field_7916).maxCount(1)
            .equipmentSlot((stack) -> class_1304.field_6166) .rarity(class_1814.field_8903));

    public static final class_1792 SOCCER_BAG = new SoccerBagItem(new FabricItemSettings().group(class_1761.field_7932).maxCount(1).rarity(class_1814.field_8903));
    public static final class_1792 SOCCER_BAG_UNFILLED = new SoccerBagItemUnfilled(new FabricItemSettings().group(class_1761.field_7932).maxCount(1).rarity(class_1814.field_8903));

    /**
     * Shooting flag per UUID; an entity without an entry counts as not shooting.
     */
    public static final HashMap<UUID,Boolean> isShootingMap = new HashMap<>();
    public static boolean isShooting(class_1297 player){
        return isShootingMap.getOrDefault(player.method_5667(), false);
    }
    /**
     * True only when the dribbling flag is set and isShooting is false, so a shot overrides a
     * dribble.
     */
    public static boolean isDribbling(class_1297 player){
        return isDribblingMap.getOrDefault(player.method_5667(),false) && !isShooting(player);
    }
    /**
     * Falls back to KickLogic.KickType.DRIBBLE for an entity without a stored kick type.
     */
    public static KickLogic.KickType getKickType(class_1297 player){
        return kickTypeMap.getOrDefault(player.method_5667(), KickLogic.KickType.DRIBBLE);
    }
    /**
     * Returns the held key letter, or the four-character string "null" rather than a null
     * reference when none is held, so callers can compare with equals directly.
     */
    public static String getKey(class_1297 player){
        return keyMap.getOrDefault(player.method_5667(),"null");
    }
    /**
     * Returns the velocity stored for the entity's UUID in velocityMap, or class_243.field_1353
     * when there is none.
     */
    public static class_243 calcVelocity(class_1297 entity, float dt){
        try {
            return velocityMap.getOrDefault(entity.method_5667(), class_243.field_1353);
        }
        catch (ConcurrentModificationException e){
            return velocityMap.getOrDefault(entity.method_5667(), class_243.field_1353);
        }
    }

    /**
     * Player-stats source for setPlayerStats and searchPlayer; an empty dataMap makes both
     * commands stop with a message.
     */
    Fifa22Players database;
    private String getCollision(class_1297 entity) {
        return "";
    }

	/**
	 * Registers every piece of content, wraps the shared maps, starts the two recording schedules,
	 * installs the packet receivers and lifecycle hooks, and registers both command sets.
	 * Registration happens here during mod loading, so later code can expect the registries to
	 * hold these entries.
	 */
	public void onInitialize() {
		// Assigned first so that static helpers and the ticker runnables can reach this object.
		instance = this;

		// Config is initialised before the SERVER_STARTED hook reads Config.getPort.
		Config.init();
		RegisterItems.register();
		// The configured ore feature goes into the class_5458.field_25929 registry under this key,
		// and BiomeModifications then refers to the same key for overworld biomes in the
		// class_2893.class_2895.field_13176 step.
		class_5321<class_2975<?, ?>> oreQuantumOverworld = class_5321.method_29179(class_2378.field_25914,
				new class_2960("quantumencapsulation", "ore_quantum_overworld"));
		class_2378.method_10230(class_5458.field_25929, oreQuantumOverworld.method_29177(), ORE_QUANTUM_OVERWORLD);
		BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, oreQuantumOverworld);
		//REGISTER SOUNDS

		class_2378.method_10230(class_2378.field_11156, errorSound, ERROR_SOUND);
		class_2378.method_10230(class_2378.field_11156, linkSound, LINK_SOUND);
		class_2378.method_10230(class_2378.field_11156, registerSound, REGISTER_SOUND);
		class_2378.method_10230(class_2378.field_11156, cornerSound, CORNER_SOUND);
		class_2378.method_10230(class_2378.field_11156, timeManipulationSound, TIME_MANIPULATION_SOUND);
		// Items and blocks are registered by identifier. The encapsulator, the ore and the quantum
		// block each also get a class_1747 item under the same path as the block, each in its own
		// creative tab group.
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "time_manipulation_device"), TIME_MANIPULATION_DEVICE);
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_clock"), QUANTUM_CLOCK);
		class_2378.method_10230(class_2378.field_11146, new class_2960("quantumencapsulation", "quantum_encapsulator"), QUANTUM_ENCAPSULATOR_BLOCK);
		class_2378.method_10230(class_2378.field_11146, new class_2960("quantumencapsulation", "quantum_ore"), QUANTUM_ORE);
		class_2378.method_10230(class_2378.field_11146, new class_2960("quantumencapsulation", "quantum_block"), QUANTUM_BLOCK);
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_encapsulator"), new class_1747(QUANTUM_ENCAPSULATOR_BLOCK, new FabricItemSettings().group(class_1761.field_7914)));
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_ingot"), QUANTUM_INGOT);
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_ore"), new class_1747(QUANTUM_ORE, new FabricItemSettings().group(class_1761.field_7929)));
		class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_block"), new class_1747(QUANTUM_BLOCK, new FabricItemSettings().group(class_1761.field_7931)));
		// The block entity type is bound to the encapsulator block and built with
		// QuantumEncapsulatorBlockEntity's constructor; the registry result is kept in the static
		// field.
		QUANTUM_ENCAPSULATOR_BLOCK_ENTITY = class_2378.method_10226(class_2378.field_11137, "quantumencapsulation:quantum_encapsulator_block_entity", FabricBlockEntityTypeBuilder.create(QuantumEncapsulatorBlockEntity::new, QUANTUM_ENCAPSULATOR_BLOCK).build(null));

		// The new map is immediately replaced by a synchronized view, as are soundMap,
		// entityVelocityMap, entityLocationMap and Engine.entireMap. Single get and put calls are
		// then serialised, but iterating any of these views still needs a lock on the view itself.
		blockEntityInvMap = new HashMap<>();
		blockEntityInvMap = Collections.synchronizedMap(blockEntityInvMap);
		soundMap = Collections.synchronizedMap(soundMap);
		entityVelocityMap = Collections.synchronizedMap(entityVelocityMap);
		entityLocationMap = Collections.synchronizedMap(entityLocationMap);
		Engine.entireMap = Collections.synchronizedMap(Engine.entireMap);

		// Turns off the jaudiotagger loggers.
		AudioFile.logger.setLevel(Level.OFF);
		AudioFileIO.logger.setLevel(Level.OFF);

		QUANTUM_STABILITY_INSTANCE = class_2378.method_10230(class_2378.field_11159, new class_2960("quantumencapsulation", "quantumstability"), QUANTUM_STABILITY);
		class_2378.method_10230(class_2378.field_11160, new class_2960("quantumencapsulation", "reach"), REACH);

		// Holds the scheduler for the entity ticker; the block-entity ticker gets a separate local
		// executor further down.
		thread = Executors.newSingleThreadScheduledExecutor();


		// Finds container slots whose contents changed since the previous run and records the old
		// stack. For every loaded chunk of every world, it walks the chunk's block entities that
		// are class_1263 and not method_11015. It takes each slot through method_7972 and compares
		// the result with blockEntityInvMap's entry for that slot.
		Runnable blockEntityTicker = new Runnable() {
			@Override
			public void run() {
				// Checked again inside the run because the run executes on the server thread later
				// than the check that posted it.
				if (ExampleMod.this.serverInstance == null) return;
				try {
					for(class_3218 world : ExampleMod.this.serverInstance.method_3738()){
						// The mixin accessor interfaces expose the chunk storage and its set of
						// loaded chunk positions, which the world's methods used here do not
						// reach.
						IThreadedAnvilChunkStorage threadedAnvilChunkStorage = (IThreadedAnvilChunkStorage) ((IServerChunkManager) world.method_14178()).getThreadedAnvilChunkStorage();
						LongSet longSet = threadedAnvilChunkStorage.getLoadedChunks();
						// A null set ends the whole run with return, so worlds after this one are
						// not scanned until the next run.
						if(longSet == null) return;
						for (long pos : longSet) {
							// Each long in the set is unpacked into chunk coordinates, and
							// method_8497 fetches that chunk by its two coordinates.
							class_1923 chunkPos = new class_1923(pos);
							class_2818 chunk = world.method_8497(chunkPos.field_9181, chunkPos.field_9180);
							for (class_2586 blockEntity : chunk.method_12214().values()) {
								if (!(blockEntity instanceof class_1263) || blockEntity.method_11015()) continue;
								class_1263 inventory = (class_1263) blockEntity;
								for (int j = 0; j < inventory.method_5439(); j++) {
									// Key example: a block entity whose method_23854 string is S
									// gives keys S@0, S@1 and so on for each slot, so containers
									// at different positions never share a key.
									String stringID = (blockEntity.method_11016().method_23854() + "@" + j);
									class_1799 currItemStack = inventory.method_5438(j).method_7972();
									// A slot seen for the first time defaults to its own current
									// stack, so the comparison below matches and nothing is
									// recorded; only a later run can detect a change.
									class_1799 prevItemStack = blockEntityInvMap.getOrDefault(stringID, currItemStack);
									// A change is whatever class_1799.method_7973 reports as
									// unequal between the stored stack and the fresh one.
									if(!class_1799.method_7973(currItemStack, prevItemStack)){
										QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(blockEntity.method_11016().method_10263(), blockEntity.method_11016().method_10264(), blockEntity.method_11016().method_10260()), world.method_27983().method_29177().toString());
										// Inside a rewinding region nothing is saved, yet the map
										// is still updated below, so a change made during a rewind
										// is not recorded later either.
										if(region == null || !region.isRewind) {
											long time = region == null ? world.method_8510() : region.time;
											// The bundle stores prevItemStack, the slot's contents
											// before the change, together with the world key, the
											// position and the slot index.
											MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_ENTITY_INVENTORY_UPDATE, world.method_27983(), blockEntity.method_11016(), j, prevItemStack);
											Engine.save(world.method_27983().method_29177().toString(), time, memory);
										}

									}
									// Written for every slot on every run, changed or not, so the
									// next run compares against this run's contents.
									blockEntityInvMap.put(stringID, currItemStack);
								}
							}
						}
					}
				}catch(Exception e){
					// Any exception ends this run only; the scheduler keeps posting new runs every
					// 50 ms.
					e.printStackTrace();
				}
			}
		};
		// This executor is held only in a local variable; its fixed-rate task keeps it posting for
		// as long as the process runs.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		// each run goes to the server thread, which owns the chunks and block entities it reads
		executor.scheduleAtFixedRate(() -> { MinecraftServer server = serverInstance; if (server != null) server.execute(blockEntityTicker); }, 0, 50, TimeUnit.MILLISECONDS);



		// Answers a client's time query. The client sends its wall-clock milliseconds and an id,
		// and the reply carries globalTime, the measured delay and the same id back, in that
		// order.
		ServerPlayNetworking.registerGlobalReceiver(QUERY_GLOBAL_TIME_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer minecraftServer, class_3222 serverPlayerEntity, class_3244 serverPlayNetworkHandler, class_2540 packetByteBuf, PacketSender packetSender) {
				long packetTime = packetByteBuf.readLong();
				long nanoID = packetByteBuf.readLong();
				// The delay is the server clock minus the client's send time, so it only means
				// something when both clocks agree; a packet sent at 1000 and received at 1030
				// gives 30.
				long latency = System.currentTimeMillis() - packetTime;
				class_2540 reply = PacketByteBufs.create();
				reply.writeLong(globalTime);
				reply.writeLong(latency);
				// Echoing nanoID lets the client match this reply to the query that produced it.
				reply.writeLong(nanoID);
				ServerPlayNetworking.send(serverPlayerEntity, QUERY_GLOBAL_TIME_PACKET_ID, reply);
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(DEVICE_SYNC_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
				// The first string selects the action; the rest of the payload depends on it.
				String query = buf.method_19772();
				// only from the device in the hand: a reach it allows, a region it made
				class_1799 held = player.method_31548().method_5438(player.method_31548().field_7545);
				// The stack in the selected hotbar slot (field_7545) must match
				// TIME_MANIPULATION_DEVICE, otherwise the packet is dropped with the rest of it
				// unread.
				if(!held.method_31574(TIME_MANIPULATION_DEVICE)) return;
				if(query.equals("setReach")) {
					TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(player);
					// The requested reach is limited through class_3532.method_15363 to the span
					// from 1 to (level + 1) * 5, where level is method_8225 for REACH on the held
					// stack. With level 2, a request of 20 becomes 15 and a request of 0.5 becomes
					// 1.
					device.reach = class_3532.method_15363(buf.readFloat(), 1, (class_1890.method_8225(REACH, held) + 1) * 5.f);
				}
				else if(query.equals("modulateRegion")){
					String id = buf.method_19772();
					// The multiplier is read and applied only when the id belongs to one of the
					// device's regions; an id outside that list changes nothing.
					if(TimeManipulationDeviceItem.getDevice(player).regions.stream().anyMatch(region -> region.id.equals(id)))
						QuantumEncapsulator.setTimeMultiplier(id, buf.readFloat());
				}
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(QUANTUM_CLOCK_SYNC_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
				// the clock in the sent slot keeps the multiplier typed on its screen
				int slot = buf.readInt();
				float timeMultiplier = buf.readFloat();
				// The multiplier is written as the float time_multiplier into the compound
				// returned by method_7948 of the stack in the given slot.
				player.method_31548().method_5438(slot).method_7948().method_10548("time_multiplier", timeMultiplier);
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(KEY_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
				// The query string is read here, before the task is queued, so the queued task
				// holds only the decoded string and not the packet buffer.
				String query = buf.method_19772();
				// on the server thread: the device and the world are the server's
				server.execute(() -> {
				// The device checks and changes run inside the task. If the selected hotbar item
				// is not a TimeManipulationDeviceItem, the query is ignored.
				class_1792 item = player.method_31548().method_5438(player.method_31548().field_7545).method_7909();
				if(!(item instanceof TimeManipulationDeviceItem)) return;
				TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(player);
				// register, unregister and select act on the player's world; unregister removes
				// the region at the device's selectedRegionIndex.
				if(query.equals("register")){
					device.registerRegion(player.method_5770(), player);
				}
				else if(query.equals("unregister")){
					device.unregisterRegion(device.selectedRegionIndex, player.method_5770(), player);
				}
				else if(query.equals("select")){
					// Sneaking (method_5715) switches select from selectRegion to selectNearest.
					if(!player.method_5715())
						device.selectRegion(player.method_5770(), player);
					else
						device.selectNearest(player);
				}
				else if(query.equals("move")){
					// Not sneaking: with neither mode active, start moving; while binding, unbind;
					// while only moving, stop moving.
					if(!player.method_5715()) {
						if(!device.isMovingRegion && !device.isBindingRegion)
							device.initMovingRegion(player);
						else if(device.isBindingRegion) {
							device.unbindRegion(player);
						}
						else{
							device.deInitMovingRegion(player);
						}
					}
					else{
						// Sneaking: with neither mode active, bind; with both active, unbind;
						// while only moving, stop moving. Binding without moving does nothing
						// here.
						if(!device.isBindingRegion && !device.isMovingRegion) {

							device.bindRegion(player);
						}
						else if(device.isMovingRegion && device.isBindingRegion) {
							device.unbindRegion(player);
						}
						else if(device.isMovingRegion && !device.isBindingRegion){
							device.deInitMovingRegion(player);
						}
					}
				}
				else if(!player.method_5715() && query.equals("link")){

					// Not sneaking links the region to the entity getTargetEntity returns, and
					// sneaking unlinks instead. Queries other than the ones above fall through and
					// do nothing.
					class_1297 entity = device.getTargetEntity(player.method_5770(), player);
					device.linkRegion(entity, player);

				}
				else if(player.method_5715() && query.equals("link")){
					device.unlinkRegion(player);
				}
				});
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(PLAYER_CLOSE_SCREEN_EVENT_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer minecraftServer, class_3222 serverPlayerEntity, class_3244 serverPlayNetworkHandler, class_2540 packetByteBuf, PacketSender packetSender) {
				// Reads two ints and a text and echoes them to the player as chat; nothing is
				// recorded.
				int syncID = packetByteBuf.readInt();
				int screenHandlerID = packetByteBuf.readInt();
				class_2561 name = packetByteBuf.method_10808();
				serverPlayerEntity.method_7353(new class_2585("sync ID:" + syncID + "screenHandlerID:" + screenHandlerID + "name;" + name.method_10851()), false);
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(WRITE_MEMORY_BUNDLE_PACKET_ID, new ServerPlayNetworking.PlayChannelHandler() {
			@Override
			public void receive(MinecraftServer minecraftServer, class_3222 serverPlayerEntity, class_3244 serverPlayNetworkHandler, class_2540 packetByteBuf, PacketSender packetSender) {
				// Records client-side events into Engine. Every branch reads its fields in the
				// order the client wrote them, builds the world key from the dimension string and
				// looks up the region at the event position. It saves only when there is no region
				// or the region is not rewinding. An unknown type reads nothing more and records
				// nothing.
				String type = packetByteBuf.method_19772();
				if(type.equals("sign_close")){
					String dimensionString = packetByteBuf.method_19772();
					// The same string becomes a class_5321 world key for the bundle and for
					// method_3847, and stays a plain string as the Engine.save key.
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					class_2338 blockPos = packetByteBuf.method_10811();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						// The timestamp choice is shared by every branch: inside a region at time
						// 500 the bundle is saved at 500 even if the world's method_8510 reads
						// 12000; outside any region it is saved at 12000.
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.CLOSE_SCREEN, dimension, pos, uuid, "sign", blockPos);
						// Engine.save files the bundle under its dimension string and the chosen
						// time.
						Engine.save(dimensionString, time, memory);
					}
				}
				else if(type.equals("clearoverlaymessage")){

					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						// The message text is the last field and is read only when the event is
						// saved; otherwise the rest of the buffer is left unread.
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.TITLE_UPDATE, dimension, pos, uuid, "clearoverlay", packetByteBuf.method_10808());
						Engine.save(dimensionString, time, memory);
					}
				}
				else if(type.equals("cleartitle")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						// Java evaluates arguments left to right, so the two texts and the three
						// ints are read in that order, which is the order the client must write
						// them.
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.TITLE_UPDATE, dimension, pos, uuid, "cleartitle", packetByteBuf.method_10808(), packetByteBuf.method_10808(), packetByteBuf.readInt(), packetByteBuf.readInt(), packetByteBuf.readInt());
						Engine.save(dimensionString, time, memory);
					}

				}
				else if(type.equals("worldborder")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					// recordedTime is read before the id and the position, and goes into the
					// bundle separately from the region or world time used as the Engine key.
					long recordedTime = packetByteBuf.readLong();
					String id = packetByteBuf.method_19772();
					// The border event carries only two coordinates, so y is 0 and the region
					// lookup ignores height.
					class_243 pos = new class_243(packetByteBuf.readDouble(), 0, packetByteBuf.readDouble());
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfIgnoreY(pos, dimensionString);
					if(region == null || !region.isRewind) {
						// An unknown dimension ends the handler before any timestamp is taken or
						// any sub-field is read.
						if(minecraftServer.method_3847(dimension) == null){
							return;
						}
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						// Each sub-id reads its own trailing fields: init reads a long, two
						// doubles and three ints; interpolate reads a long and two doubles; size
						// reads one double; warningblocks and warningtime read one int each;
						// center reads none. An id outside this list records nothing.
						if(id.equals("init")){
							long sizeLerpTime = packetByteBuf.readLong();
							double sizeLerpTarget = packetByteBuf.readDouble();
							double size = packetByteBuf.readDouble();
							int maxRadius = packetByteBuf.readInt();
							int warningBlocks = packetByteBuf.readInt();
							int warningTime = packetByteBuf.readInt();
							MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, sizeLerpTime, sizeLerpTarget, size, maxRadius, warningBlocks, warningTime, recordedTime);
							// MemoryBundle.shouldSave, given the sending player, the server, the
							// position and the bundle, has the final say on whether the event is
							// saved.
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
						else if(id.equals("center")){
							MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, recordedTime);
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
						else if(id.equals("interpolate")){
							long sizeLerpTime = packetByteBuf.readLong();
							double sizeLerpTarget = packetByteBuf.readDouble();
							double size = packetByteBuf.readDouble();
							MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, sizeLerpTime, sizeLerpTarget, size, recordedTime);
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
						else if(id.equals("size")){
							double size = packetByteBuf.readDouble();
							MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, size, recordedTime);
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
						else if(id.equals("warningblocks")){
							int warningBlocks = packetByteBuf.readInt();
							MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, warningBlocks, recordedTime);
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
						else if(id.equals("warningtime")){
							int warningTime = packetByteBuf.readInt();
							MemoryBundle memory =  new MemoryBundle(MemoryBundle.MemoryType.WORLD_BORDER_UPDATE, dimension, id, pos, warningTime, recordedTime);
							if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
								Engine.save(dimensionString, time, memory);
						}
					}

				}
				else if(type.equals("slot")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					// In this branch the slot index comes before the UUID and the position, unlike
					// the other branches.
					int slot = packetByteBuf.readInt();
					UUID uuid = packetByteBuf.method_10790();
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.SLOT, dimension, pos, uuid, slot);
						Engine.save(dimensionString, time, memory);
					}

				}
				else if(type.equals("client_close")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					// The screen name, block position and id are read before the rewind test, so
					// the buffer is consumed the same way whether or not the event is saved.
					String screen = packetByteBuf.method_19772();
					class_2338 blockPos = packetByteBuf.method_10811();
					int id = packetByteBuf.readInt();
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.CLOSE_SCREEN, dimension, pos, uuid, "client", screen, blockPos, id);
						Engine.save(dimensionString, time, memory);
					}
				}
				else if(type.equals("client_open")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.OPEN_SCREEN, dimension, pos, uuid);
						Engine.save(dimensionString, time, memory);
					}
				}
				else if(type.equals("blockentity_update")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					// The event carries a block position, which is turned into a vector of its
					// three integer coordinates for the region lookup and for shouldSave.
					class_2338 pos = packetByteBuf.method_10811();
					class_243 vector = new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
					class_2487 nbt = packetByteBuf.method_10798();
					long recordTime = packetByteBuf.readLong();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(vector, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_ENTITY_UPDATE, dimension, pos, nbt, recordTime);
						if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), memory))
							Engine.save(dimensionString, time, memory);
					}

				}
				else if(type.equals("screen_property")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					int id = packetByteBuf.readInt();
					int value = packetByteBuf.readInt();
					// The screen handler's class name is read as a plain string and stored with
					// the property id and value.
					String screenHandlerClass = packetByteBuf.method_19772();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.SCREEN_PROPERTY_UPDATE, dimension, pos, uuid, id, value, screenHandlerClass);
						Engine.save(dimensionString, time, memory);
					}

				}
				else if(type.equals("creativeinventory_selecttab")){
					String dimensionString = packetByteBuf.method_19772();
					class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
					class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
					UUID uuid = packetByteBuf.method_10790();
					QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
					if(region == null || !region.isRewind) {
						// The tab index is read only when the event is going to be saved.
						int tab = packetByteBuf.readInt();
						long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
						MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.CREATIVE_INVENTORY_SELECT_TAB, dimension, pos, uuid, tab);
						Engine.save(dimensionString, time, memory);
					}
				}
			}
		});

		// Records entity movement. For every entity in every world, it compares position and
		// rotation with the last recorded location and saves an ENTITY_POSITION bundle when they
		// differ. It also keeps each player's device sneaking counter.
		Runnable entityTicker = new Runnable() {
			@Override
			public void run() {
				try {
					if (instance.serverInstance == null) return;
					// Incremented once per run before any world is scanned, so it counts runs even
					// when no entity exists; the schedule aims for 20 runs per second.
					globalTime++;
					for (class_3218 world : instance.serverInstance.method_3738()) {
						// The mixin accessors give the world's full entity id map.
						class_5574 entityList = ((IServerWorld) world).getEntityList();
						Int2ObjectMap<class_1297> entities = ((IEntityList) entityList).getEntities();
						for(class_1297 entity : entities.values()){
							// Entities for which method_31481 is true are skipped entirely and
							// keep whatever location was last stored.
							if(entity.method_31481()) continue;
							if(entity instanceof class_1657){
								// sneakingTicks counts consecutive runs with method_5715 true:
								// three sneaking runs give 3, and one run without sneaking resets
								// it to 0.
								TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice((class_1657) entity);
								if(entity.method_5715()){
									device.sneakingTicks++;
								}
								else{
									device.sneakingTicks = 0;
								}
							}
							// The two angles go into x and z with y fixed at 0, so one equality
							// test on the location covers both angles together with the position.
							class_243 rotation = new class_243(entity.method_36455(), 0, entity.method_36454());
							EntityLocation entityLocation = new EntityLocation(entity.method_19538(), rotation);
							// A first sighting stores the current location, so lastLocation equals
							// it and nothing is recorded on an entity's first run.
							entityLocationMap.putIfAbsent(entity.method_5667(), entityLocation);
							EntityLocation lastLocation = entityLocationMap.get(entity.method_5667());
							if(!lastLocation.equals(entityLocation)){
								// The bundle carries the UUID, the world key, the position, both
								// angles and the method_18798 vector of the current state.
								MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_POSITION,
										entity.method_5667(),
										entity.method_5770().method_27983(),
										entity.method_19538(),
										entity.method_36455(), entity.method_36454(),
										entity.method_18798());
								// The region is looked up at the entity's current position, so an
								// entity that has just left a region is timed by the world clock.
								QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
								long time = region == null ? world.method_8510() : region.time;
								// a rewinding region keeps the last recorded location
								if(region != null && region.isRewind) continue;
								Engine.save(entity.method_5770().method_27983().method_29177().toString(), time, memory);
							}
							// Stores the new location whether or not it changed, so the next run
							// compares against this one.
							entityLocationMap.put(entity.method_5667(), entityLocation);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		// each run goes to the server thread, which owns the entities it reads
		thread.scheduleAtFixedRate(() -> { MinecraftServer server = serverInstance; if (server != null) server.execute(entityTicker); }, 0, 50, TimeUnit.MILLISECONDS);

		// Registers this object so ExpressPacket delivers its messages to onReceived.
		ExpressPacket.registerListener(this);

		// Runs after the server starts: it stores the server, opens the ExpressPacket server on
		// localhost at the configured port, then loads the regions file.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			serverInstance = server;
			init = true;
			ExpressPacket.initServer(new InetSocketAddress("localhost", Config.getPort()));
			System.out.println("[Quantum Encapsulation] Express Server initialized at port " + Config.getPort());
			// The file name is the string from method_27728().method_150() followed by
			// _quantum_regions.nbt, a relative path resolved against the working directory; a
			// string x gives x_quantum_regions.nbt.
			File file = new File(server.method_27728().method_150() + "_quantum_regions.nbt");
			class_2487 nbtCompound = null;
			try {
				// An IOException while reading is printed, and the server runs on with no regions
				// loaded from disk.
				nbtCompound = class_2507.method_10633(file);
				QuantumEncapsulator.deserializeRegions(nbtCompound);
				System.out.println("all regions deserialized & loaded to server");
			} catch (IOException e) {
				e.printStackTrace();
			}

		});
		// The order matters: regions are serialised before clearServer empties them, then the
		// engine and ExpressPacket are shut down and the NBT is written to the same file name used
		// at start. serverInstance is cleared last.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			class_2487 nbtCompound = QuantumEncapsulator.serializeRegions();
			QuantumEncapsulator.clearServer();
			Engine.entireMap.clear();
			System.out.println("engine cleared");
			ExpressPacket.close();
			try {
				File file = new File(server.method_27728().method_150() + "_quantum_regions.nbt");
				class_2507.method_10630(nbtCompound, file);
				Config.save();
				System.out.println("all regions serialized & saved to file path at : " + file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Once this is null, the scheduled posts stop handing work to the server thread.
			serverInstance = null;
			init = false;
		});

		// Admin commands on the v1 callback. Each checks method_9259(2) in its body and replies
		// with a message when the check fails, rather than hiding the command.
		CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> {
			dispatcher.register(class_2170.method_9247("engineMaxSaveTime").then(class_2170.method_9244("time", LongArgumentType.longArg()).executes(context -> {
				if(context.getSource().method_9259(2)) {
					// The long argument is cast to int, so values outside the int range wrap:
					// 4294967297 becomes 1.
					Engine.setMaxSaveTime((int)LongArgumentType.getLong(context, "time"));
					context.getSource().method_9226(new class_2585("Engine's max save time set to: " + Engine.maxSaveTime), false);
				}
				else {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
				}
				return 1;
			})));
			dispatcher.register(class_2170.method_9247("stats").executes(context -> {

				try{
					if(context.getSource().method_9259(2)){
						// Used heap is total memory minus free memory, and the figure shown is
						// maximum heap minus used heap.
						long allocatedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
						long presumableFreeMemory = (Runtime.getRuntime().maxMemory() - allocatedMemory);
						context.getSource().method_9226(new class_2585("Engine total size : " + Engine.size()), false);
						context.getSource().method_9226(new class_2585("entity map sizes: (location):" + (entityLocationMap.size())), false);
						context.getSource().method_9226(new class_2585("block entity: " + blockEntityInvMap.size()), false);
						// The division is done on longs before the cast to double, so 3221225472
						// bytes prints 3072.0 and any fraction of a megabyte is dropped.
						context.getSource().method_9226(new class_2585("Free memory, in megabytes: " + ((double)(presumableFreeMemory / 1048576))), false);
					}
					else{
						context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			}));
			dispatcher.register(class_2170.method_9247("setperformancetick").then(class_2170.method_9244("tick", LongArgumentType.longArg()).executes(context -> {
				context.getSource().method_9207();
				if(context.getSource().method_9259(2)) {
					// Only PERFORMANCE_TICK changes, and the new value is echoed back.
					PERFORMANCE_TICK = LongArgumentType.getLong(context, "tick");
					context.getSource().method_9226(new class_2585("Performance tick set to: " + PERFORMANCE_TICK), false);
				}
				else {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
				}
				return 1;
			})));
			// Creates a region between two block positions in the command source's dimension, with
			// the given multiplier cast to float.
			dispatcher.register(class_2170.method_9247("quantumfill").then(class_2170.method_9244("lowerBounds", class_2262.method_9698()).then(class_2170.method_9244("upperBounds", class_2262.method_9698()).then(class_2170.method_9244("timeMultiplier", DoubleArgumentType.doubleArg()).executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				class_2338 pos1 = class_2262.method_9697(context, "lowerBounds");
				class_2338 pos2 = class_2262.method_9697(context, "upperBounds");
				double timeMultiplier = DoubleArgumentType.getDouble(context, "timeMultiplier");
				QuantumEncapsulator.encapsulateRegionServer(
						new class_243(pos1.method_10263(), pos1.method_10264(), pos1.method_10260()),
						new class_243(pos2.method_10263(), pos2.method_10264(), pos2.method_10260()),
						(float)timeMultiplier,
						context.getSource().method_9225().method_27983().method_29177().toString());
				return 1;
			})))));

			// Reports the id of the region containing the executing player, if there is one.
			dispatcher.register(class_2170.method_9247("quantumquery").executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				class_3222 player = context.getSource().method_9207();
				QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(player.method_19538(), player.method_5770().method_27983().method_29177().toString());
				if(region != null){
					player.method_7353(new class_2585("You are currently in a quantum region with region ID " + region.id), false);
				}
				else{
					player.method_7353(new class_2585("You are not in a quantum region!"), false);
				}
				return 1;
			}));
			// The region id is taken as the text of a message argument.
			dispatcher.register(class_2170.method_9247("quantumunfill").then(class_2170.method_9244("regionID", class_2196.method_9340()).executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				try{
					QuantumEncapsulator.deEncapsulateRegionServer(class_2196.method_9339(context, "regionID").method_10851());
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			})));
			// Clears the server's regions through clearServer; Engine's recorded data and the
			// regions file are left as they are.
			dispatcher.register(class_2170.method_9247("quantumclear").executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				try{
					QuantumEncapsulator.clearServer();
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			}));

			// The region id comes from the class_5242 argument's toString.
			dispatcher.register(class_2170.method_9247("quantumsetcenterpos").then(class_2170.method_9244("regionID", class_5242.method_27643()).then(class_2170.method_9244("x", DoubleArgumentType.doubleArg()).then(class_2170.method_9244("y", DoubleArgumentType.doubleArg()).then(class_2170.method_9244("z", DoubleArgumentType.doubleArg()).executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				try{
					QuantumEncapsulator.setRegionCenterPosition(class_5242.method_27645(context, "regionID").toString(), new class_243(DoubleArgumentType.getDouble(context, "x"), DoubleArgumentType.getDouble(context, "y"), DoubleArgumentType.getDouble(context, "z")));
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			}))))));
			// The corner block positions are converted to vectors of their integer coordinates
			// before being passed on.
			dispatcher.register(class_2170.method_9247("quantumsetbounds").then(class_2170.method_9244("regionID", class_5242.method_27643()).then(class_2170.method_9244("lowerBounds", class_2262.method_9698()).then(class_2170.method_9244("upperBounds", class_2262.method_9698()).executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				try{
					class_2338 pos1 = class_2262.method_9697(context, "lowerBounds");
					class_2338 pos2 = class_2262.method_9697(context, "upperBounds");
					QuantumEncapsulator.setRegionBounds(class_5242.method_27645(context, "regionID").toString(), new class_243(pos1.method_10263(), pos1.method_10264(), pos1.method_10260()), new class_243(pos2.method_10263(), pos2.method_10264(), pos2.method_10260()));
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			})))));
			dispatcher.register(class_2170.method_9247("quantumsettimemultiplier").then(class_2170.method_9244("regionID", class_5242.method_27643()).then(class_2170.method_9244("timeMultiplier", FloatArgumentType.floatArg()).executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				try {
					QuantumEncapsulator.setTimeMultiplier(class_5242.method_27645(context, "regionID").toString(), FloatArgumentType.getFloat(context, "timeMultiplier"));
				}catch(Exception e){
					e.printStackTrace();
				}
				return 1;
			}))));
			// The confirmation is sent before deEncapsulateRegionServer runs, so it appears even
			// if that call throws.
			dispatcher.register(class_2170.method_9247("quantumunfillthis").executes(context -> {
				if(!context.getSource().method_9259(2)) {
					context.getSource().method_9226(new class_2585("Not enough permission to execute the command"), false);
					return -1;
				}
				class_3222 player = context.getSource().method_9207();
				QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(player.method_19538(), player.method_5770().method_27983().method_29177().toString());
				if(region != null){
					player.method_7353(new class_2585("Unfilled a quantum region with region ID " + region.id), false);
					QuantumEncapsulator.deEncapsulateRegionServer(region.id);
				}
				else{
					player.method_7353(new class_2585("You are not in a quantum region!"), false);
				}
				return 1;
			}));

		});

        // Registers the ball sounds under their identifiers, then the shoes and the two bag items.
        class_2378.method_10230(class_2378.field_11156, curledID, CURLED);
        class_2378.method_10230(class_2378.field_11156, directID, DIRECT);
        class_2378.method_10230(class_2378.field_11156, longball_dipballID, LONGBALL_DIPBALL);
        class_2378.method_10230(class_2378.field_11156, post1ID, POST_1);
        class_2378.method_10230(class_2378.field_11156, post2ID, POST_2);
        class_2378.method_10230(class_2378.field_11156, post3ID, POST_3);
        class_2378.method_10230(class_2378.field_11156, dribble1ID, DRIBBLE_1);
        class_2378.method_10230(class_2378.field_11156, dribble2ID, DRIBBLE_2);
        class_2378.method_10230(class_2378.field_11156, dribble3ID, DRIBBLE_3);
        class_2378.method_10230(class_2378.field_11156, bounce1ID, BOUNCE_1);
        class_2378.method_10230(class_2378.field_11156, bounce2ID, BOUNCE_2);
        class_2378.method_10230(class_2378.field_11156, bounce3ID, BOUNCE_3);
        class_2378.method_10230(class_2378.field_11142,new class_2960("minecrafifa","soccer_shoes"), SOCCER_SHOES);
        class_2378.method_10230(class_2378.field_11142,new class_2960("minecrafifa","soccer_ball_bag"), SOCCER_BAG);
        class_2378.method_10230(class_2378.field_11142,new class_2960("minecrafifa","unfilled_soccer_ball_bag"), SOCCER_BAG_UNFILLED);
        // The stats database is built here, during initialization.
        database = new Fifa22Players();
        ServerLifecycleEvents.SERVER_STARTED.register(new ServerLifecycleEvents.ServerStarted() {
            @Override
            public void onServerStarted(MinecraftServer server) {
                new Thread(()->{
                    while (true){
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(server.method_3760().method_14571().size()>0){
                            class_3222 player = server.method_3760().method_14571().get(0);
                            player.method_7353(class_2561.method_43470(getCollision(player)),true);
                        }
                    }
                });

            }
        });
        // Handles the ball key presses: a press stores a letter per player in keyMap, and a
        // release removes it.
        ServerPlayNetworking.registerGlobalReceiver(KEYBINDING, new ServerPlayNetworking.PlayChannelHandler() {
            @Override
            public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
                // Both fields are read before the task is queued, so the task only captures the
                // decoded values.
                String id = buf.method_19772();
                boolean wasPressed = buf.readBoolean();
                // on the server thread: the maps and the world's entities are the server's
                server.execute(() -> {
                // Only these four ids are handled; any other id, pressed or released, changes
                // nothing.
                if(id.equals("siderollleft") || id.equals("siderollright") || id.equals("dragback") || id.equals("knuckleball")){
                    if(wasPressed){
                        if (id.equals("siderollleft")){
                            keyMap.put(player.method_5667(), "Z");
                            // When player.method_6047() matches class_1802.field_8745 through
                            // method_31574, the side-roll-left press also searches the player's
                            // world for the nearest ball.
                            if(player.method_6047().method_31574(class_1802.field_8745)){
                                System.out.println("Goalkeeping event fired!");
                                class_3218 world = ((class_3218) player.method_5770());
                                class_5574 entityList = ((IServerWorld) world).getEntityList();
                                Int2ObjectMap<class_1297> entities = ((IEntityList) entityList).getEntities();
                                Iterator<class_1297> iterator = entities.values().iterator();
                                // Because the search starts at 3 and uses a strict less-than, a
                                // ball exactly 3 away or farther is never picked.
                                double minDistance = 3d;
                                SoccerEntity selectedEntity = null;

                                // pick the nearest live soccer ball within reach
                                while(iterator.hasNext()) {
                                    class_1297 entity = iterator.next();
                                    if(!entity.method_31481() && entity instanceof SoccerEntity){
                                        double distance = player.method_19538().method_1022(entity.method_19538());
                                        if(distance < minDistance){
                                            minDistance = distance;
                                            selectedEntity = (SoccerEntity) entity;
                                        }
                                    }
                                }
                                if(selectedEntity != null){
                                    class_243 soccerPos = selectedEntity.method_19538();
                                    class_243 playerPos = player.method_19538();
                                    class_243 climbDirection = soccerPos.method_1020(playerPos).method_1029();
                                    double climbDistance = soccerPos.method_1020(playerPos).method_1033();
                                    // The first press stores the current time; a later press more
                                    // than 3000 ms after that removes the entry, so the press
                                    // after it starts over.
                                    if(keyCooldownMap.getOrDefault(player.method_5667(),null) == null) {
                                        keyCooldownMap.put(player.method_5667(), System.currentTimeMillis());
                                        class_1297 entity = selectedEntity;
                                    }
                                    else if(System.currentTimeMillis() - keyCooldownMap.get(player.method_5667()) > 3000){
                                        System.out.println("err in cooldown");
                                        keyCooldownMap.remove(player.method_5667());
                                    }
                                }
                                else {
                                    System.out.println("null!");
                                }
                            }

                        }
                        else if (id.equals("siderollright")){
                            keyMap.put(player.method_5667(), "X");
                        }
                        else if (id.equals("dragback")){
                            keyMap.put(player.method_5667(), "C");

                        }
                        else {
                            keyMap.put(player.method_5667(), "R");
                        }

                    }

                    else {
                        // A release removes the player's letter, whichever of the four keys was
                        // released.
                        keyMap.remove(player.method_5667());
                    }
                }
                });
            }
        });
        // Gives the ball entity type the attributes from SoccerEntity.method_26828.
        FabricDefaultAttributeRegistry.register(SOCCER, SoccerEntity.method_26828());


        // Second command set, on the v2 callback. Commands with requires(method_9259(2)) are
        // hidden from sources below that level; the others are open to any source.
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Stores the three floats as vec and echoes the new vector.
            dispatcher.register(class_2170.method_9247("setVec").requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("x", FloatArgumentType.floatArg()).
                    then(class_2170.method_9244("y", FloatArgumentType.floatArg()).
                            then(class_2170.method_9244("z", FloatArgumentType.floatArg()).executes(context -> {
                        float x = FloatArgumentType.getFloat(context, "x");
                        float y = FloatArgumentType.getFloat(context, "y");
                        float z = FloatArgumentType.getFloat(context, "z");
                        vec = new class_243(x,y,z);
                        context.getSource().method_9226(class_2561.method_43470("data set: "+ vec),false);
                        return 1;
                    }) ))));

            // Reports "web" when the block at pos matches class_2246.field_10343, then always
            // reports the fluid state's string.
            dispatcher.register(class_2170.method_9247("solidTest")
                    .then(class_2170.method_9244("pos", class_2262.method_9698()).executes(context -> {
                        class_2338 pos = class_2262.method_9697(context,"pos");
                        class_2680 state= context.getSource().method_9225().method_8320(pos);
                        if(state.method_27852(class_2246.field_10343)){
                            context.getSource().method_9226(class_2561.method_43470("web"),false);
                        }
                        class_3610 fluidState = context.getSource().method_9225().method_8316(pos);
                        context.getSource().method_9226(class_2561.method_43470(fluidState.toString()),false);
                        return 1;
                    })));


            // Derives two angles from the executing player's method_5720 vector. With field_1350 =
            // 1 and the rest 0, distance is 1 and pitch is atan2(1, 0) = 90 degrees minus 90,
            // giving 0. A vector along field_1351 alone gives atan2(0, 1) = 0 minus 90, giving
            // -90. field_1352 = 1 alone gives a yaw of -atan2(1, 0) = -90.
            dispatcher.register(class_2170.method_9247("pitchyaw")
                    .executes(context -> {
                               class_243 direction = context.getSource().method_44023().method_5720();
                               float distance = (float) Math.sqrt(direction.field_1350 * direction.field_1350 + direction.field_1352 * direction.field_1352);

                               float pitch = (float) Math.atan2(distance, direction.field_1351);
                               float yaw = -(float) Math.atan2(direction.field_1352, direction.field_1350);
                                pitch = (float) Math.toDegrees(pitch) - 90;
                                yaw = (float) Math.toDegrees(yaw);
                               context.getSource().method_9226(class_2561.method_43470("pitch="+pitch+" , "+"yaw="+yaw),false);
                        return 1;
                    }));


            // Copies one entry's stats from the database into the executing player's manager, but
            // only when the name matches exactly one entry.
            dispatcher.register(class_2170.method_9247("setPlayerStats")
                    .then(class_2170.method_9244("name", class_2196.method_9340()).executes(context -> {
                        String name = class_2196.method_9339(context,"name").getString();
                        if(database.dataMap.size() == 0){
                            context.getSource().method_44023().method_43496(class_2561.method_43470("The data files for fifa players are missing. " +
                                    "In order to auto-download the files,"+
                                    "please restart minecraft with internet connection. This is required only once."));
                            return -1;
                        }
                        List<SoccerInteractionManager.Stats> candidates = database.getStats(name);
                        class_3222 player = context.getSource().method_44023();
                        // Several matches stop the command with a hint to retry using the exact
                        // name and year shown by searchPlayer.
                        if(candidates.size()>1){
                            player.method_7353(class_2561.method_43470("More than 1 result found! Please type the exact NAME and YEAR of the player (e.g. L. Messi_2017) connected by \'_\'\n" +
                                    " by searching for the exact name with command /searchPlayer <playerName>"),false);
                            return -1;
                        }
                        if(candidates.size() == 0){
                            player.method_7353(class_2561.method_43470("No such player found!"),false);
                            return -1;
                        }
                        // Reached only with exactly one candidate, so the loop body runs once.
                        for(SoccerInteractionManager.Stats stat:candidates){
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                            manager.stats = stat;
                            player.method_7353(class_2561.method_43470("player's stats set equal to "+stat.playerName+"'s stats."),false);
                        }
                        return 1;
                    })));

            // Lists every matching entry with its overall and year, then the count; errors are
            // printed and the command still returns 1.
            dispatcher.register(class_2170.method_9247("searchPlayer")
                    .then(class_2170.method_9244("name", class_2196.method_9340()).executes(context -> {
                        try {
                            if(database.dataMap.size() == 0){
                                context.getSource().method_44023().method_43496(class_2561.method_43470("The data files for fifa players are missing. " +
                                        "In order to auto-download the files,"+
                                        "please restart minecraft with internet connection. This is required only once."));
                                return -1;
                            }
                            String name = class_2196.method_9339(context,"name").getString();
                            List<SoccerInteractionManager.Stats> candidates = database.getStats(name);
                            class_3222 player = context.getSource().method_44023();
                            for(SoccerInteractionManager.Stats stat:candidates){
                                player.method_7353(class_2561.method_43470(stat.playerName+"- OVERALL "+stat.overall+" ("+stat.year+")"),false);
                            }
                            player.method_7353(class_2561.method_43470(candidates.size()+" result(s) found."),false);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                        return 1;
                    })));

            // Lists the manager's stats by reflection over the fields Stats declares.
            dispatcher.register(class_2170.method_9247("printStats")
                    .executes(context -> {
                        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                        SoccerInteractionManager.Stats stat = manager.stats;
                        Field[] fields = SoccerInteractionManager.Stats.class.getDeclaredFields();

                        context.getSource().method_9226(class_2561.method_43470("------------"),false);
                        for(Field field:fields){
                            try {
                                // Fields whose names contain this, staminaTicks or Factor are left
                                // out of the listing.
                                if(field.getName().contains("this") || field.getName().contains("staminaTicks")||
                                        field.getName().contains("Factor")) continue;
                                context.getSource().method_9226(class_2561.method_43470(field.getName()+" : "+field.get(stat)),false);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        context.getSource().method_9226(class_2561.method_43470("------------"),false);
                        return 1;
                    }));

            // The value comes before the field name, as in setStat 0.8 header.
            dispatcher.register(class_2170.method_9247("setStat")
                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg()).
                            then(class_2170.method_9244("fieldName", class_2196.method_9340())
                            .executes(context -> {
                                try {
                                    String fieldName = class_2196.method_9339(context,"fieldName").getString();
                                    float value = FloatArgumentType.getFloat(context, "value");
                                    SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                                    SoccerInteractionManager.Stats stat = manager.stats;
                                    // The field is looked up by the given name and set with
                                    // setFloat, so it must be a float field of Stats. Any
                                    // reflection error is printed, and the command still returns 1
                                    // without calling refresh.
                                    Field field = SoccerInteractionManager.Stats.class.getDeclaredField(fieldName);
                                    field.setFloat(stat,value);
                                    manager.refresh();
                                    context.getSource().method_9226(class_2561.method_43470(fieldName+" data set: "+ value),false);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                return 1;
                            }))));

            dispatcher.register(class_2170.method_9247("resetStamina")
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                                try {
                                    float value = FloatArgumentType.getFloat(context, "data");
                                    SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());

                                    // The float argument is only echoed; resetStamina and refresh
                                    // run whatever its value.
                                    manager.resetStamina();
                                    manager.refresh();
                                    context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                return 1;
                            })));

            dispatcher.register(class_2170.method_9247("setStatsSingle")
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                            // Sets the same interceptions field as setInterception, then calls
                            // refresh.
                            manager.stats.interceptions = value;
                            manager.refresh();
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));

            // The offset and angle setters overwrite the static tuning values directly, for
            // sources at permission level 2.
            dispatcher.register(class_2170.method_9247("setWidthOffset").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            widthOffset = value;
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));
            dispatcher.register(class_2170.method_9247("setScaleOffset").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            scaleOffset = value;
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));


            dispatcher.register(class_2170.method_9247("setAngle").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            angle = value;
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));

            // Each single-stat setter writes one Stats field of the executing player's manager and
            // then calls refresh, as setStat does.
            dispatcher.register(class_2170.method_9247("setHeader")
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                            manager.stats.header = value;
                            manager.refresh();
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));

            dispatcher.register(class_2170.method_9247("setInterception")
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                            manager.stats.interceptions = value;
                            manager.refresh();
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));

            dispatcher.register(class_2170.method_9247("setVolley")
                    .then(class_2170.method_9244("data", FloatArgumentType.floatArg()).executes(context -> {
                        try {
                            float value = FloatArgumentType.getFloat(context, "data");
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_44023());
                            manager.stats.volley = value;
                            manager.refresh();
                            context.getSource().method_9226(class_2561.method_43470("data set: "+ value),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return 1;
                    })));
            // A target that is not a SoccerEntity is ignored without a reply.
            dispatcher.register(class_2170.method_9247("setAngularVelocity").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("entity", class_2186.method_9309())
                    .then(class_2170.method_9244("x", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("y", DoubleArgumentType.doubleArg())
                                    .then(class_2170.method_9244("z", DoubleArgumentType.doubleArg()).executes(context -> {
                                        class_1297 entity = class_2186.method_9313(context, "entity");
                                        float x = (float)DoubleArgumentType.getDouble(context, "x");
                                        float y = (float)DoubleArgumentType.getDouble(context, "y");
                                        float z = (float) DoubleArgumentType.getDouble(context, "z");
                                        if(entity instanceof SoccerEntity) {
                                            ((SoccerEntity)entity).setAngularVelocity(x, y, z);
                                            context.getSource().method_9226(class_2561.method_43470("the entity\'s angular velocity set : "+x+" ,"+y+" ,"+z),false);
                                        }
                                        return 1;
                                    })))
            )));

            // Passes the velocity and omega vectors to the ball's logic.impactForced; any other
            // entity type returns 1 silently.
            dispatcher.register(class_2170.method_9247("kick").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("entity", class_2186.method_9309())
                            .then(class_2170.method_9244("velocityX", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("velocityY", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("velocityZ",  DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("omegaX", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("omegaY", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("omegaZ",  DoubleArgumentType.doubleArg()).executes(context -> {
                                //(${entity} 0.3 0 0 0 0 0)
                                class_243 velocity =
                                        new class_243(DoubleArgumentType.getDouble(context, "velocityX"),
                                                DoubleArgumentType.getDouble(context, "velocityY"),
                                                DoubleArgumentType.getDouble(context, "velocityZ"));
                                class_243 omega = new class_243(DoubleArgumentType.getDouble(context, "omegaX"),
                                        DoubleArgumentType.getDouble(context, "omegaY"),
                                        DoubleArgumentType.getDouble(context, "omegaZ"));

                                class_1297 entity = class_2186.method_9313(context, "entity");
                                if(!(entity instanceof SoccerEntity))
                                    return 1;
                                ((SoccerEntity)entity).logic.impactForced(velocity, omega);
                                context.getSource().method_9226(class_2561.method_43470("entity kicked with params: " + velocity + "," + omega), false);
                                return 1;
                                    })))))))));

            // Spawns a ball at summonPos in the target entity's world. The work is queued through
            // method_8503().method_20493, so it runs as a server task after the command returns.
            dispatcher.register(class_2170.method_9247("launchTowards").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("entity", class_2186.method_9309())
                     .then(class_2170.method_9244("power", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("summonPos", class_2262.method_9698()).executes(context -> {
                                class_1297 targetEntity = class_2186.method_9313(context, "entity");
                                double magnitude =  DoubleArgumentType.getDouble(context, "power");

                                class_2338 summonPos = class_2262.method_9697(context, "summonPos");
                                targetEntity.method_5770().method_8503().method_20493(() -> {
                                    try {
                                        class_243 spawnPos;
                                        spawnPos = new class_243(summonPos.method_10263(),summonPos.method_10264(),summonPos.method_10260());


                                        class_2960 entityID = new class_2960("minecrafifa", "soccer_ball");
                                        class_2487 nbt = new class_2487();
                                        nbt.method_10582("id",entityID.toString());
                                        class_3218 serverWorld = (class_3218) targetEntity.method_5770();
                                        // The entity is built from an NBT compound holding only
                                        // its id, and the creation callback moves it to spawnPos
                                        // with its own angles before returning it.
                                        class_1297 entity = class_1299.method_17842(nbt, serverWorld, entity1 -> {
                                            entity1.method_5808(spawnPos.field_1352,spawnPos.field_1351,spawnPos.field_1350,entity1.method_36454(), entity1.method_36455());
                                            return entity1;
                                        });
                                        // For a class_1308, method_5943 is called, and the task
                                        // stops if method_30736 reports that the world did not
                                        // take the entity.
                                        if (entity instanceof class_1308){
                                            ((class_1308) entity).method_5943(serverWorld, serverWorld.method_8404(entity.method_24515()), class_3730.field_16465, null, null);
                                            if(!serverWorld.method_30736(entity)){
                                                return;
                                            }
                                        }
                                        SoccerEntity soccerEntity = (SoccerEntity) entity;

                                        class_243 targetPos = targetEntity.method_19538();
                                        class_243 targetVelocity = calcVelocity(targetEntity,0.5f);
                                        KickLogic.KickType kickType = KickLogic.KickType.INSIDE;
                                        class_3965 res = soccerEntity.method_5770()
                                                .method_17742(new class_3959(soccerEntity.method_19538(),
                                                        soccerEntity.method_19538().method_1031(0, -10, 0), class_3959.class_3960.field_17558,
                                                        class_3959.class_242.field_1348,
                                                        soccerEntity));
                                        float offset = res.method_17777().method_10264() + 1.0f;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }});
                                return 1;
                            })))));

            // Projects the ball's path for maxTicks ticks with the given force and torque, and
            // reports the last position.
            dispatcher.register(class_2170.method_9247("project").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("entity", class_2186.method_9309())
                            .then(class_2170.method_9244("forceX", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("forceY", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("forceZ",  DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("torqueX", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("torqueY", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("torqueZ",  DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("maxTicks", LongArgumentType.longArg()).executes(context -> {
                                //project (${entity} 0.3 0 0 0 0 0 5)
                                class_243 force =
                                        new class_243(DoubleArgumentType.getDouble(context, "forceX"),
                                                DoubleArgumentType.getDouble(context, "forceY"),
                                                DoubleArgumentType.getDouble(context, "forceZ"));
                                class_243 torque = new class_243(DoubleArgumentType.getDouble(context, "torqueX"),
                                        DoubleArgumentType.getDouble(context, "torqueY"),
                                        DoubleArgumentType.getDouble(context, "torqueZ"));
                                long maxTicks = LongArgumentType.getLong(context, "maxTicks");
                                class_1297 entity = class_2186.method_9313(context, "entity");

                                if(!(entity instanceof SoccerEntity))
                                    return 1;
                                List<class_243> poslist = ((SoccerEntity)entity).logic.projectFuturePosition(force, torque, maxTicks, 0.9f, 4f);
                                // projectFuturePosition's list must hold at least one position,
                                // since its last element is read by index.
                                class_243 pos = poslist.get(poslist.size()-1);
                                context.getSource().method_9226(class_2561.method_43470("entity projected with params: " + force + "," + torque), false);
                                context.getSource().method_9226(class_2561.method_43470("projected position:" + pos), false);
                                return 1;
                            }))))))))));
                    });

	}


	/**
	 * Builds points on the six faces of a box, 0.2 apart along each axis. For corners (0,0,0) and
	 * (0.4,0.4,0.4), each axis takes 0, 0.2 and 0.4, so each pair of faces adds 3*3*2 = 18 points,
	 * 54 in all. Edge and corner points appear more than once because adjacent faces share them.
	 */
	public static List<class_243> getHollowCube(class_243 corner1, class_243 corner2) {
		List<class_243> result = new ArrayList<>();
		// Corners may be given in any order; taking the min and max per axis makes the loops run
		// upward.
		double minX = Math.min(corner1.method_10216(), corner2.method_10216());
		double minY = Math.min(corner1.method_10214(), corner2.method_10214());
		double minZ = Math.min(corner1.method_10215(), corner2.method_10215());
		double maxX = Math.max(corner1.method_10216(), corner2.method_10216());
		double maxY = Math.max(corner1.method_10214(), corner2.method_10214());
		double maxZ = Math.max(corner1.method_10215(), corner2.method_10215());
		// bottom and top faces
		for (double x = minX; x <= maxX; x += 0.2) {
			for (double z = minZ; z <= maxZ; z += 0.2) {
				result.add(new class_243(x, minY, z));
				result.add(new class_243(x, maxY, z));
			}
		}
		// north and south faces
		for (double x = minX; x <= maxX; x += 0.2) {
			for (double y = minY; y <= maxY; y += 0.2) {
				result.add(new class_243(x, y, minZ));
				result.add(new class_243(x, y, maxZ));
			}
		}
		// west and east faces
		for (double z = minZ; z <= maxZ; z += 0.2) {
			for (double y = minY; y <= maxY; y += 0.2) {
				result.add(new class_243(minX, y, z));
				result.add(new class_243(maxX, y, z));
			}
		}
		return result;
	}
	/**
	 * Keeps only the points of a 3D grid, spaced particleDistance apart, that lie on the box's
	 * edges. A far bound is reached only when repeated additions land on it exactly, as 0.5 steps
	 * from 0 to 1 do.
	 */
	public static List<class_243> getHollowOutlineCube(class_243 corner1, class_243 corner2, double particleDistance) {
		List<class_243> result = new ArrayList<>();

		double minX = Math.min(corner1.method_10216(), corner2.method_10216());
		double minY = Math.min(corner1.method_10214(), corner2.method_10214());
		double minZ = Math.min(corner1.method_10215(), corner2.method_10215());
		double maxX = Math.max(corner1.method_10216(), corner2.method_10216());
		double maxY = Math.max(corner1.method_10214(), corner2.method_10214());
		double maxZ = Math.max(corner1.method_10215(), corner2.method_10215());

		for (double x = minX; x <= maxX; x += particleDistance) {
			for (double y = minY; y <= maxY; y += particleDistance) {
				for (double z = minZ; z <= maxZ; z += particleDistance) {
					// Check if at least two coordinates are at their corresponding bounds
					int components = 0;
					// A point on two bounds lies on an edge, and one on three bounds is a corner.
					// With corners (0,0,0) and (1,1,1) and spacing 0.5, (0,0,0.5) counts 2 and is
					// kept, while (0,0.5,0.5) counts 1 and is dropped.
					if (x == minX || x == maxX) components++;
					if (y == minY || y == maxY) components++;
					if (z == minZ || z == maxZ) components++;

					if (components >= 2) result.add(new class_243(x, y, z));
				}
			}
		}
		return result;
	}

	/**
	 * Takes a Mixin CallbackInfo: while freeze is true it cancels, which stops the injected method
	 * when the injection was declared cancellable.
	 */
	public static void handleTicks(CallbackInfo ci){
		if(freeze)
			ci.cancel();
	}

	/**
	 * Draws the four vertical sides of an axis-aligned box around center with the IWorldRenderer
	 * force-field texture, fading in as the camera nears a face. Only faces within range of the
	 * camera get quads. Each face is drawn as one-block strips reaching range blocks on either
	 * side of the camera, spanning halfHeight above and below it.
	 */
	public static void renderWorldBorderCube(class_4184 camera, class_243 color, class_243 center, double westRadius, double northRadius, double eastRadius, double southRadius, double heightRadius, double depthRadius, class_638 world){
		class_289 tessellator = class_289.method_1348();
		class_287 bufferBuilder = tessellator.method_1349();
		// Each bound is clamped to ±2.9999984E7, so very large radii still give finite
		// coordinates.
		double boundWest = Math.max(center.field_1352 - westRadius, -2.9999984E7);
		double boundNorth = Math.max(center.field_1350 - northRadius, -2.9999984E7);
		double boundEast = Math.min(center.field_1352 + eastRadius, 2.9999984E7);
		double boundSouth = Math.min(center.field_1350 + southRadius, 2.9999984E7);
		double boundHeight = Math.min(center.field_1351 + heightRadius, 2.9999984E7);
		double boundDepth = Math.max(center.field_1351 - depthRadius, -2.9999984E7);
		// Each distance is positive while the camera is inside that face and negative once it is
		// outside.
		double distanceNorth = camera.method_19326().field_1350 - boundNorth;
		double distanceSouth = boundSouth - camera.method_19326().field_1350;
		double distanceWest = camera.method_19326().field_1352 - boundWest;
		double distanceEast = boundEast - camera.method_19326().field_1352;
		double distanceTop = boundHeight - camera.method_19326().field_1351;
		double distanceBottom = camera.method_19326().field_1351 - boundDepth;
		// The smallest distance drives the fade. With the camera outside a face it is negative,
		// and the fade value exceeds 1 until it is clamped.
		double nearestDistance = min(distanceNorth, distanceSouth, distanceWest, distanceEast, distanceTop, distanceBottom);
		// The range is method_1551().field_1690.field_1870 times 16; a value of 12 gives 192.
		double range = class_310.method_1551().field_1690.field_1870 * 16;
		// only drawn while the camera is within view distance of a face
		if (!(camera.method_19326().field_1352 >= boundEast - range || camera.method_19326().field_1352 <= boundWest + range || camera.method_19326().field_1350 >= boundSouth - range || camera.method_19326().field_1350 <= boundNorth + range || camera.method_19326().field_1351 >= boundHeight - range || camera.method_19326().field_1351 <= boundDepth + range)) {
			return;
		}

		// Fade example: nearestDistance 96 with range 192 gives 1 - 0.5 = 0.5, which raised to the
		// 4th power is 0.0625; a camera on the face gives 1.
		double alpha = 1.0 - nearestDistance / range;
		alpha = Math.pow(alpha, 4.0);
		alpha = class_3532.method_15350(alpha, 0.0, 1.0);
		double cameraX = camera.method_19326().field_1352;
		double cameraZ = camera.method_19326().field_1350;
		double cameraY = camera.method_19326().field_1351;
		// Vertical half-extent of every quad, taken from method_32796 of field_1773.
		double halfHeight = class_310.method_1551().field_1773.method_32796();
		RenderSystem.enableBlend();
		RenderSystem.enableDepthTest();

		// Colour is added as source times alpha on top of the destination, and the destination
		// alpha is replaced by the source alpha.
		RenderSystem.blendFuncSeparate(
				GlStateManager.class_4535.SRC_ALPHA,
				GlStateManager.class_4534.ONE,
				GlStateManager.class_4535.ONE,
				GlStateManager.class_4534.ZERO);
		RenderSystem.setShaderTexture(0, IWorldRenderer.getFORCEFIELD());
		// Depth writes follow method_29611; the end of the method turns them back on.
		RenderSystem.depthMask(class_310.method_29611());
		class_4587 matrixStack = RenderSystem.getModelViewStack();
		// method_22903 here is matched by method_22909 near the end, each followed by
		// applyModelViewMatrix.
		matrixStack.method_22903();
		RenderSystem.applyModelViewMatrix();
		// The vector's field_1352, field_1351 and field_1350 fill the first three shader colour
		// channels, and the fade value fills the fourth.
		RenderSystem.setShaderColor((float) color.field_1352, (float) color.field_1351, (float) color.field_1350, (float) alpha);
		RenderSystem.setShader(class_757::method_34542);
		// A negative polygon offset pulls the quads slightly toward the camera in depth, so they
		// win against surfaces at the same depth. Culling is turned off so each face shows from
		// both sides.
		RenderSystem.polygonOffset(-3.0f, -3.0f);
		RenderSystem.enablePolygonOffset();
		RenderSystem.disableCull();
		// The texture scroll cycles every 3000 units of method_658: a value of 4500 gives 1500 /
		// 3000 = 0.5.
		float scroll = (float)(class_156.method_658() % 3000L) / 3000.0f;
		float o = 0.0f;
		float p = 0.0f;
		// The v length is halfHeight minus class_3532.method_15385 of the camera height, and each
		// quad's v runs from scroll to scroll plus this length.
		float vLength = (float)(halfHeight - class_3532.method_15385(camera.method_19326().field_1351));
		// Opens the buffer with the draw mode and vertex format given here; every segment below
		// adds four vertices with a position and a texture coordinate.
		bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
		// The z-span for the east and west faces covers range on either side of the camera,
		// clipped to the box. For example, cameraZ 10.3 and range 32 with boundNorth 0 and
		// boundSouth 100 give start max(-22, 0) = 0 and end min(43, 100) = 43, which makes 43
		// one-block segments.
		double start = Math.max(class_3532.method_15357(cameraZ - range), boundNorth);
		double end = Math.min(class_3532.method_15384(cameraZ + range), boundSouth);
		float uOffset;
		// The east face is drawn when cameraX is past boundEast - range, which includes a camera
		// beyond the face.
		if (cameraX > boundEast - range) {
			uOffset = 0.0F;

			for(double pos = start; pos < end; ++pos) {
				// The last segment is shortened to the remaining span: with end 20.5, the segment
				// at 20 has length 0.5 and uLength 0.25.
				double length = Math.min(1.0, end - pos);
				float uLength = (float)length * 0.5F;
				// Positions are offsets from the camera. On this face u decreases along z, while
				// the west face increases it.
				bufferBuilder.method_22912(boundEast - cameraX, -halfHeight, pos - cameraZ).method_22913(scroll - uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(boundEast - cameraX, -halfHeight, pos + length - cameraZ).method_22913(scroll - (uLength + uOffset), scroll + vLength).method_1344();
				bufferBuilder.method_22912(boundEast - cameraX, halfHeight, pos + length - cameraZ).method_22913(scroll - (uLength + uOffset), scroll + 0.0F).method_1344();
				bufferBuilder.method_22912(boundEast - cameraX, halfHeight, pos - cameraZ).method_22913(scroll - uOffset, scroll + 0.0F).method_1344();
				// Advancing u by 0.5 per segment continues the texture from one segment into the
				// next.
				uOffset += 0.5F;
			}
		}

		// The west face uses the same strips as the east face, with u increasing along z.
		if (cameraX < boundWest + range) {
			uOffset = 0.0F;

			for(double pos = start; pos < end; ++pos) {
				double length = Math.min(1.0, end - pos);
				float uLength = (float)length * 0.5F;
				bufferBuilder.method_22912(boundWest - cameraX, -halfHeight, pos - cameraZ).method_22913(scroll + uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(boundWest - cameraX, -halfHeight, pos + length - cameraZ).method_22913(scroll + uLength + uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(boundWest - cameraX, halfHeight, pos + length - cameraZ).method_22913(scroll + uLength + uOffset, scroll + 0.0F).method_1344();
				bufferBuilder.method_22912(boundWest - cameraX, halfHeight, pos - cameraZ).method_22913(scroll + uOffset, scroll + 0.0F).method_1344();
				uOffset += 0.5F;
			}
		}
		// The north and south faces run along x, so start and end are recomputed from cameraX and
		// the west and east bounds.
		start = Math.max(class_3532.method_15357(cameraX - range), boundWest);
		end = Math.min(class_3532.method_15384(cameraX + range), boundEast);
		// The south face is drawn when the camera is within range of it, with u increasing along
		// x.
		if (cameraZ > boundSouth - range) {
			uOffset = 0.0F;

			for(double pos = start; pos < end; ++pos) {
				double length = Math.min(1.0, end - pos);
				float uLength = (float)length * 0.5F;
				bufferBuilder.method_22912(pos - cameraX, -halfHeight, boundSouth - cameraZ).method_22913(scroll + uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(pos + length - cameraX, -halfHeight, boundSouth - cameraZ).method_22913(scroll + uLength + uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(pos + length - cameraX, halfHeight, boundSouth - cameraZ).method_22913(scroll + uLength + uOffset, scroll + 0.0F).method_1344();
				bufferBuilder.method_22912(pos - cameraX, halfHeight, boundSouth - cameraZ).method_22913(scroll + uOffset, scroll + 0.0F).method_1344();
				uOffset += 0.5F;
			}
		}

		// The north face is drawn when the camera is within range of it, with u decreasing along
		// x.
		if (cameraZ < boundNorth + range) {
			uOffset = 0.0F;

			for(double pos = start; pos < end; ++pos) {
				double length = Math.min(1.0, end - pos);
				float uLength = (float)length * 0.5F;
				bufferBuilder.method_22912(pos - cameraX, -halfHeight, boundNorth - cameraZ).method_22913(scroll - uOffset, scroll + vLength).method_1344();
				bufferBuilder.method_22912(pos + length - cameraX, -halfHeight, boundNorth - cameraZ).method_22913(scroll - (uLength + uOffset), scroll + vLength).method_1344();
				bufferBuilder.method_22912(pos + length - cameraX, halfHeight, boundNorth - cameraZ).method_22913(scroll - (uLength + uOffset), scroll + 0.0F).method_1344();
				bufferBuilder.method_22912(pos - cameraX, halfHeight, boundNorth - cameraZ).method_22913(scroll - uOffset, scroll + 0.0F).method_1344();
				uOffset += 0.5F;
			}
		}
		// Closes the buffer and submits it through class_286.method_1309.
		bufferBuilder.method_1326();
		class_286.method_1309(bufferBuilder);
		// Restores culling, polygon offset, blending, the model-view stack and depth writes,
		// undoing each change made before drawing.
		RenderSystem.enableCull();
		RenderSystem.polygonOffset(0.0f, 0.0f);
		RenderSystem.disablePolygonOffset();
		RenderSystem.disableBlend();
		matrixStack.method_22909();
		RenderSystem.applyModelViewMatrix();
		RenderSystem.depthMask(true);
	}

	/**
	 * Returns the smallest argument by plain less-than. With no arguments it returns
	 * Double.MAX_VALUE, and a NaN argument never replaces the running minimum.
	 */
	private static double min(double... args) {
		double min = Double.MAX_VALUE;

		for (double arg : args) {
			if (arg < min) {
				min = arg;
			}
		}

		return min;
	}

	/**
	 * Handles messages arriving over ExpressPacket: a type string, then a payload that follows the
	 * same record rule as the packet receivers. Nothing happens while no server is running.
	 */
	@Override
	public void onReceived(UUID clientUUID, class_2540 packetByteBuf) {
		try {
			String type = packetByteBuf.method_19772();
			MinecraftServer minecraftServer = serverInstance;
			if(minecraftServer == null) return;
			// The sender is looked up by UUID in the player list and may be null when that player
			// is not online; the value is passed to shouldSave as it is.
			class_3222 serverPlayerEntity = minecraftServer.method_3760().method_14602(clientUUID);
			if(type.equals("particles")){
				long recordTime = packetByteBuf.readLong();
				String dimensionString = packetByteBuf.method_19772();
				class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
				class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
				QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
				if(region == null || !region.isRewind) {
					long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
					// The particle id is read only when the event will be saved, and it must come
					// right before the particle payload.
					int id = packetByteBuf.readInt();
					// PacketByteBufs.copy gives a separate buffer holding the rest of the payload,
					// so the bundle does not depend on this message's buffer after the call
					// returns.
					MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.PARTICLES, pos, id, PacketByteBufs.copy(packetByteBuf), dimension, recordTime);
					if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
						Engine.save(dimensionString, time, memory);
				}
			}
			else if(type.equals("sound")){
				// All sound fields are read before the region lookup, in exactly this order, so
				// the sender must write them the same way.
				long recordTime = packetByteBuf.readLong();
				String dimensionString = packetByteBuf.method_19772();
				class_5321<class_1937> dimension = class_5321.<class_1937>method_29179(class_2378.field_25298, new class_2960(dimensionString));
				class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
				String soundClass = packetByteBuf.method_19772();
				class_2960 id = packetByteBuf.method_10810();
				String soundCategory = packetByteBuf.method_19772();
				float volume = packetByteBuf.readFloat();
				float pitch = packetByteBuf.readFloat();
				boolean repeat = packetByteBuf.readBoolean();
				int repeatDelay = packetByteBuf.readInt();
				String attenuationType = packetByteBuf.method_19772();
				boolean looping = packetByteBuf.readBoolean();
				long soundDurationRemaining = packetByteBuf.readLong();
				QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos, dimensionString);
				if(region == null || !region.isRewind) {
					long time = region == null ? minecraftServer.method_3847(dimension).method_8510() : region.time;
					MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.SOUND, dimension, pos, soundClass, id, soundCategory, volume, pitch, repeat, repeatDelay, attenuationType, looping, soundDurationRemaining, recordTime);
					if(MemoryBundle.shouldSave(serverPlayerEntity, minecraftServer, pos, memory))
						Engine.save(dimensionString, time, memory);
				}
			}
		}catch(Exception e){
			// A short or malformed payload ends up here, and the message is dropped after the
			// stack trace is printed.
			e.printStackTrace();
		}
	}
}

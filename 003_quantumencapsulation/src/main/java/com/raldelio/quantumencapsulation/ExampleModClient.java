/*
 * Client half of the mod: it registers key bindings, packet receivers, item color providers, a
 * client command and the ball entity renderer, and it holds the static state that other client
 * code reads and writes. Most work is driven by the server. Region packets go to
 * QuantumEncapsulator, device-sync packets update region selection and the player's device, sound
 * packets replay a sound with a stored seek value, and the HUD, trajectory and highlight packets
 * overwrite public fields. Key input flows the other way, from onClientEndTick and an
 * END_CLIENT_TICK listener to the server. The shared maps start as plain HashMaps and are only
 * swapped for synchronized wrappers inside onInitializeClient.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IClientWorld;
import com.raldelio.quantumencapsulation.mixin.ICreativeInventoryScreen;
import com.raldelio.quantumencapsulation.mixin.IEntityList;
import com.raldelio.quantumencapsulation.mixin.IOggAudioStream;
import com.raldelio.quantumencapsulation.mixin.IParticleManager;
import com.raldelio.quantumencapsulation.mixin.IRepeatingAudioStream;
import com.raldelio.quantumencapsulation.mixin.ISoundManager;
import com.raldelio.quantumencapsulation.mixin.ISoundSystem;
import com.raldelio.quantumencapsulation.mixin.ISource;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_1109;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1697;
import net.minecraft.class_1761;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_418;
import net.minecraft.class_4228;
import net.minecraft.class_4234;
import net.minecraft.class_4235;
import net.minecraft.class_481;
import net.minecraft.class_4856;
import net.minecraft.class_490;
import net.minecraft.class_5574;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

/**
 * Is an ExpressPacketListener so that each new ExpressPacketClient can register this instance. Its
 * onReceived body is empty.
 */
public class ExampleModClient implements ClientModInitializer, ExpressPacketListener {

    /**
     * Seek value for each sound instance, keyed by the instance object itself. The sound receiver
     * stores the packet's remaining duration here. stopSoundsAt stores the time left in the
     * current loop.
     */
    public static Map<class_1113, Long> soundSeekMap = new HashMap<>();

    /**
     * Keyed by the sound's method_4775 value and its three coordinates, joined with '@'. A stop
     * request (duration -3) removes the entry and stops that instance.
     */
    public static Map<String, class_1113> rewindSoundStreamMap = new HashMap<>();

    /**
     * Start time for each sound instance. stopSoundsAt reads it with -5 as the default, which
     * means no start time is recorded, and it skips such sounds.
     */
    public static Map<class_1113, Long> sourceTimeMap = new HashMap<>();

    /**
     * Raised by every call to rewindSprites(boolean), together with the new rewindSprites value.
     */
    public static boolean shouldUpdateRewindSprites = false;

    public static boolean rewindSprites = false;

    public static class_238[] highlightedRegions = new class_238[3];

    /**
     * Cleared when a region is selected and set again when it is deselected, both through
     * DEVICE_SYNC_PACKET_ID.
     */
    public static boolean shouldHighlightCorners = true;

    /**
     * These five bindings are null until onInitializeClient registers them, so onClientEndTick
     * must not run before that.
     */
    public static class_304 registerKey;

    public static class_304 unregisterKey;

    public static class_304 moveKey;

    public static class_304 linkKey;

    public static class_304 selectKey;

    /**
     * Host for the express connection. The EXPRESS_PACKET_INIT_ID receiver resets it to localhost
     * in singleplayer, and the port comes from that packet.
     */
    public static String currentServerAddress = "localhost";

    public static int currentServerPort = 7575;


    /**
     * Key states as last checked, used to detect presses as edges rather than held keys.
     */
    static boolean lastRegisterKeyPressed, lastUnregisterKeyPressed, lastMoveKeyPressed, lastLinkKeyPressed, lastSelectKeyPressed;

    /**
     * On the first tick the last states are seeded from the current ones, so a key already held at
     * start is not counted as a press.
     */
    static boolean first = true;
    /**
     * Cleared by the clearCorners command and replaced by resetDevice. The other device-sync
     * commands act on the device from TimeManipulationDeviceItem.getDevice, not on this field.
     */
    public static TimeManipulationDevice clientDevice = new TimeManipulationDevice();

    /**
     * Null until the first HIGHLIGHT_PACKET arrives. It is always set in the same handler as
     * highlightColor.
     */
    public static class_243 highlightPos;
    private static class_304 longBallKey;
    private static class_304 insideBallKey;
    private static class_304 outsideBallKey;
    private static class_304 dipBallKey;
    private static class_304 knuckleBallKey;
    private static class_304 controlBallKey;
    /**
     * These are registered on Z, X, C and R in onInitializeClient and polled by the
     * END_CLIENT_TICK listener.
     */
    private static class_304 sideRollLeftKey;
    private static class_304 sideRollRightKey;
    private static class_304 dragBackKey;
    /**
     * Key states as last handled, used to send only on a change rather than on every tick the key
     * is held.
     */
    private static boolean lastZPressed;
    private static boolean lastXPressed;
    private static boolean lastCPressed;
    private static boolean lastRPressed;
    /**
     * Plays the same role as first, but for the four soccer keys.
     */
    private static boolean first2 = true;
    /**
     * force and spin stay at 1.0 until the first HUD_PACKET overwrites both.
     */
    public static double force = 1.0;
    public static double spin = 1.0;
    /**
     * Placeholder text shown until a HUD_PACKET replaces it.
     */
    public static String kickTypeString = "KickType=N/A(Right-Click a block to display HUD)";

    /**
     * Replaced by the identifier read from each HUD_PACKET.
     */
    public static class_2960 kickTypeTexture = new class_2960("minecrafifa", "textures/item/dribble.png");


    /**
     * Each trajectory packet replaces the whole list with a new one rather than editing it, so a
     * reader holding the previous list never sees it change.
     */
    public static List<class_243> trajectoryPath = new ArrayList<>();
    /**
     * Read from the same packet as highlightPos, as three doubles. Null until then.
     */
    public static class_243 highlightColor;

    /**
     * Sends at most one key command per tick on KEY_PACKET_ID. Only a transition from released to
     * pressed counts, and the checks run in order register, unregister, move, link, select. If two
     * keys change in the same tick, only the earliest one in that order is checked; the later
     * change keeps its last state and is checked on the next tick.
     */
    public static void onClientEndTick() {
        if (first) {
            first = false;
            lastRegisterKeyPressed = registerKey.method_1434();
            lastUnregisterKeyPressed = unregisterKey.method_1434();
            lastMoveKeyPressed = moveKey.method_1434();
            lastLinkKeyPressed = linkKey.method_1434();
            lastSelectKeyPressed = selectKey.method_1434();
        }
        // A buffer is created every tick but sent only when a press was written into it.
        class_2540 buf = PacketByteBufs.create();
        // Counts the strings written. The else-if chain writes at most one, so cap is 1 exactly
        // when a press was found. For example, pressing the register key gives a state of true
        // against a last state of false, so "register" is written, cap becomes 1 and the buffer is
        // sent. Releasing it is also a change, but nothing is written, cap stays 0 and nothing is
        // sent.
        int cap = 0;

        // Only the first key whose state changed this tick is considered, and only on press
        if (registerKey.method_1434() != lastRegisterKeyPressed) {
            if (registerKey.method_1434()) {
                buf.method_10814("register");
                cap++;
            }
            // The last state is updated on release as well as on press. Without this, a release
            // would never be seen and the next press would not differ from the stored state.
            lastRegisterKeyPressed = registerKey.method_1434();
        } else if (unregisterKey.method_1434() != lastUnregisterKeyPressed) {
            if (unregisterKey.method_1434()) {
                buf.method_10814("unregister");
                cap++;
            }
            lastUnregisterKeyPressed = unregisterKey.method_1434();
        } else if (moveKey.method_1434() != lastMoveKeyPressed) {
            if (moveKey.method_1434()) {
                buf.method_10814("move");
                cap++;
            }
            lastMoveKeyPressed = moveKey.method_1434();
        } else if (linkKey.method_1434() != lastLinkKeyPressed) {
            if (linkKey.method_1434()) {
                buf.method_10814("link");
                cap++;
            }
            lastLinkKeyPressed = linkKey.method_1434();
        }
        else if (selectKey.method_1434() != lastSelectKeyPressed) {
            if (selectKey.method_1434()) {
                buf.method_10814("select");
                cap++;
            }
            lastSelectKeyPressed = selectKey.method_1434();
        }

        if (cap == 1)
            ClientPlayNetworking.send(ExampleMod.KEY_PACKET_ID, buf);

        // 003's render replaces the client tick that Fabric fires END_CLIENT_TICK from, so the joined
        // end-of-tick hook hands on to the other half's listener (the soccer keys).
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }




    /**
     * Only sets flags; a reader of shouldUpdateRewindSprites is expected to act on rewindSprites.
     */
    public static void rewindSprites(boolean rewind) {
        rewindSprites = rewind;
        shouldUpdateRewindSprites = true;
    }

    /**
     * Scans every entity in the world's entity list, reached through the IClientWorld and
     * IEntityList accessors, comparing method_5667 values. The cost grows with entity count, and
     * it returns null when nothing matches.
     */
    private class_1297 getEntityByUuidClient(class_638 world, UUID uuid) {
        class_5574 entityList = ((IClientWorld)world).getEntityList();
        Int2ObjectMap<class_1297> entities = ((IEntityList)entityList).getEntities();

        for (class_1297 entity : entities.values()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null; // Entity not found
    }
    /**
     * Keyed by the query id that queryGlobalTime sends. It is filled by the
     * QUERY_GLOBAL_TIME_PACKET_ID receiver and drained by the async task in queryGlobalTime.
     */
    private static Map<Long, long[]> globalLatencyMap = new HashMap<>();

    /**
     * Null until EXPRESS_PACKET_INIT_ID arrives, and set back to null by EXPRESS_PACKET_DEINIT_ID.
     */
    public static ExpressPacketClient expressPacketClient;

    /**
     * Asks the server for its global time and completes with {global time, latency} once the
     * answer with this query's id has been stored in globalLatencyMap.
     */
    public static CompletableFuture<long[]> queryGlobalTime() {
        // The nanoTime value serves as the query id. The server echoes it back, and that is how a
        // reply is matched to its future.
        long nanoID = System.nanoTime();
        class_2540 buf = PacketByteBufs.create();
        // The wire order is the send time in milliseconds, then the id. The reply is read as
        // global time, latency, id.
        buf.writeLong(System.currentTimeMillis());
        buf.writeLong(nanoID);
        ClientPlayNetworking.send(ExampleMod.QUERY_GLOBAL_TIME_PACKET_ID, buf);
        // Runs on the common pool and checks once per millisecond (1,000,000 ns) for the reply.
        // There is no timeout. Calling remove both returns the pair and clears the entry.
        return CompletableFuture.supplyAsync(() -> {
            while (!globalLatencyMap.containsKey(nanoID)) java.util.concurrent.locks.LockSupport.parkNanos(1000000L);
            return globalLatencyMap.remove(nanoID);
        });
    }

    @Override
    public void onInitializeClient() {
        // Done before any receiver is registered, so every write from the network thread and every
        // read from the async task goes through the synchronized wrappers. Any code that grabbed a
        // map reference before this point still holds the plain HashMap.
        soundSeekMap = Collections.synchronizedMap(soundSeekMap);
        rewindSoundStreamMap = Collections.synchronizedMap(rewindSoundStreamMap);
        sourceTimeMap = Collections.synchronizedMap(sourceTimeMap);
        globalLatencyMap = Collections.synchronizedMap(globalLatencyMap);

        // The time device bindings use Z, X, C, L and K. Z, X and C are bound again below for the
        // soccer keys, so one key press changes both bindings.
        registerKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quantumencapsulation.register",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                "category.quantumencapsulation.timemanipulationdevice"
        ));

        unregisterKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quantumencapsulation.unregister",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                "category.quantumencapsulation.timemanipulationdevice"
        ));

        moveKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quantumencapsulation.move",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.quantumencapsulation.timemanipulationdevice"
        ));

        linkKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quantumencapsulation.link",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_L,
                "category.quantumencapsulation.timemanipulationdevice"
        ));

        selectKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quantumencapsulation.select",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "category.quantumencapsulation.timemanipulationdevice"
        ));

        // The server's reply carries the port as an int, followed by a UUID-style id. In
        // singleplayer the host is forced to localhost. Any existing client is closed before it
        // is replaced.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.EXPRESS_PACKET_INIT_ID, ((client, handler, buf, responseSender) -> {
            if (client.method_1542()) {
                System.out.println("is in singleplayer - server address=localhost");
                currentServerAddress = "localhost";
            }

            // An open client is closed before it is replaced, so at most one connection is kept.
            if (expressPacketClient != null && !expressPacketClient.isClosed)
                expressPacketClient.close();
            expressPacketClient = new ExpressPacketClient(new InetSocketAddress(currentServerAddress, buf.readInt()), buf.method_10790());


            // Registers this instance, whose onReceived ignores the packets.
            expressPacketClient.registerListener(this);
        }));

        // Closes the client if it is still open and drops the reference, so a later init starts a
        // fresh one.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.EXPRESS_PACKET_DEINIT_ID, ((client, handler, buf, responseSender) -> {
            if (!expressPacketClient.isClosed)
                expressPacketClient.close();
            expressPacketClient = null;

        }));

        // Reads a command string first; the fields that follow depend on the command. An unknown
        // command reads nothing more and changes nothing.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.DEVICE_SYNC_PACKET_ID, ((client, handler, buf, responseSender) -> {
            if (client.field_1724 == null)
                return;
            String command = buf.method_19772();

            TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(client.field_1724);

            if (command.equals("clearCorners")) {
                clientDevice.clearCornersClient();
            } else if (command.equals("regionSelect")) {
                String regionID = buf.method_19772();
                String lastRegionID = buf.method_19772();

                // The literal text "null" means there was no previously selected region. Any
                // earlier selection is cleared before the new one is flagged, so only one region
                // is marked selected.
                if (!lastRegionID.equals("null")) {
                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionById(lastRegionID);
                    if (region != null) {
                        region.isSelected = false;
                    }
                }
                QuantumRegion region = QuantumEncapsulator.getQuantumRegionById(regionID);
                if (region != null) {
                    region.isSelected = true;
                    device.selectedRegionID = region.id;
                }
                // The index is read after both ids whether or not the region was found, so the
                // buffer's read order stays fixed.
                device.selectedRegionIndex = buf.readInt();
                shouldHighlightCorners = false;
            } else if (command.equals("regionDeselect")) {
                String lastRegionID = buf.method_19772();

                if (!lastRegionID.equals("null")) {
                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionById(lastRegionID);
                    if (region != null) {
                        region.isSelected = false;
                    }
                }
                // Deselect carries only the last id and the new index.
                device.selectedRegionIndex = buf.readInt();
                device.selectedRegionID = null;
                shouldHighlightCorners = true;
            } else if (command.equals("isMoving")) {
                boolean value = buf.readBoolean();
                device.isMovingRegion = value;
            }
            else if (command.equals("resetDevice")) {
                // Replaces clientDevice only. The player's device, obtained above, is left as it
                // is.
                clientDevice = new TimeManipulationDevice();
            }

        }));

        // Writes the received int into field_7545 of the player's method_31548 object.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.SLOT_PACKET_ID, ((client, handler, buf, responseSender) -> {
            int slot = buf.readInt();

            client.field_1724.method_31548().field_7545 = slot;
        }));

        // Payload: an id followed by six doubles for the lower and upper corners. Unlike
        // REGION_UPDATE_PACKET_ID, there is no time multiplier.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.REGION_UPDATE_QUICK_PACKET_ID, ((client, handler, buf, responseSender) -> {
            String id = buf.method_19772();
            class_243 lowerBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            class_243 upperBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());

            QuantumEncapsulator.updateRegionClientQuick(lowerBounds, upperBounds, id);
        }));

        // Same layout as the quick update, plus a float time multiplier at the end.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.REGION_UPDATE_PACKET_ID, ((client, handler, buf, responseSender) -> {
            String id = buf.method_19772();
            class_243 lowerBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            class_243 upperBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            float timeMultiplier = buf.readFloat();

            QuantumEncapsulator.updateRegionClient(lowerBounds, upperBounds, timeMultiplier, id);
        }));

        // Stores the reply under its echoed id, where the task in queryGlobalTime is waiting for
        // it.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.QUERY_GLOBAL_TIME_PACKET_ID, ((client, handler, buf, responseSender) -> {
            long globalTime = buf.readLong();
            long latency = buf.readLong();
            long nanoID = buf.readLong();

            globalLatencyMap.put(nanoID, new long[] { globalTime, latency });
        }));

        // Extends the full update layout with a dimension string and a rewind flag.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.REGION_ENQUEUE_PACKET_ID, ((client, handler, buf, responseSender) -> {
            String id = buf.method_19772();
            class_243 lowerBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            class_243 upperBounds = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            float timeMultiplier = buf.readFloat();
            String dimension = buf.method_19772();
            boolean isRewind = buf.readBoolean();

            QuantumEncapsulator.encapsulateRegionClient(lowerBounds, upperBounds, timeMultiplier, dimension, id, isRewind);
        }));

        // Payload order: position, class name, id, category, volume, pitch, repeat flag, repeat
        // delay, attenuation name, looping flag and remaining duration.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.SOUND_PACKET_ID, (client, handler, packetByteBuf, responseSender) -> {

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

            class_1113 sound = null;

            // A sound is rebuilt only when the class name equals class_1109's name. For any other
            // class name, sound stays null and the packet is ignored.
            if (soundClass.equals(class_1109.class.getName())) {

                // The category is looked up by its upper-cased name, then with "S" appended: a
                // name "x" is tried as "X" and then as "XS". If both lookups fail, the second
                // IllegalArgumentException leaves the receiver.
                class_3419 category = null;
                try {
                     category = class_3419.valueOf(soundCategory.toUpperCase());
                }
                catch (IllegalArgumentException e) {
                    category = class_3419.valueOf(soundCategory.toUpperCase() + "S");
                }

                 sound = new class_1109(id, category, volume, pitch, repeat, repeatDelay, class_1113.class_1114.valueOf(attenuationType.toUpperCase()), pos.field_1352, pos.field_1351, pos.field_1350, looping);
            }

            if (sound != null) {
                class_1113 finalSound = sound;
                // Playing and stopping sounds are scheduled through client.method_20493 rather
                // than run in the receiver.
                client.method_20493(() -> {
                    // -3 marks a request to stop the matching rewound sound instead of playing one
                    if (soundDurationRemaining != -3) {
                        ExampleMod.rewindClientSound();
                        // The seek value is stored under the new instance before it is passed to
                        // method_4873.
                        soundSeekMap.put(finalSound, soundDurationRemaining);
                        class_310.method_1551().method_1483().method_4873(finalSound);
                        ExampleMod.prowindClientSound();
                    } else {
                        // The rebuilt instance is a new object, so the stream map is searched by
                        // the id and position key, not by identity.
                        class_1113 soundInstance = rewindSoundStreamMap.remove(finalSound.method_4775() + "@" + finalSound.method_4784() + "@" + finalSound.method_4779() + "@" + finalSound.method_4778());
                        if (soundInstance != null) {
                            class_310.method_1551().method_1483().method_4870(soundInstance);
                        }
                    }
                });
            }

        });

        // Removes the region with the given id on the client.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.REGION_DEQUEUE_PACKET_ID, ((client, handler, buf, responseSender) -> {
            String id = buf.method_19772();

            QuantumEncapsulator.deEncapsulateRegionClient(id);
        }));

        // Payload order: position, velocity and the particle type's raw registry id. The rest of
        // the buffer is read by that type's own parser.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PARTICLES_PACKET_ID, (client, handler, buf, responseSender) -> {
            class_243 pos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            class_243 velocity = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            int id = buf.readInt();

            class_2396 particleType = (class_2396) class_2378.field_11141.method_10200(id);
            // The effect is decoded here, before scheduling, so the lambda captures only decoded
            // values and never reads the buffer later.
            class_2394 particleEffect = particleType.method_10298().method_10297(particleType, buf);

            // The particle manager is the render thread's, so the particle is made and added there.
            client.method_20493(() -> {
                // The particle is created through the IParticleManager accessor and then added to
                // client.field_1713.
                class_703 particle = ((IParticleManager)client.field_1713)
                        .invokeCreateParticle(particleEffect, pos.field_1352, pos.field_1351, pos.field_1350, velocity.field_1352, velocity.field_1351, velocity.field_1350);

                particle.method_3077(3);

                client.field_1713.method_3058(particle);
            });
        });

        // Payload order: a screen name, a value read by method_10811 and discarded, then an entity
        // id that only the minecart branch uses.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PLAYER_OPEN_CLIENT_SCREEN_PACKET_ID, ((client, handler, buf, responseSender) -> {
            String screen = buf.method_19772();
            buf.method_10811();
            int id = buf.readInt();

            client.method_20493(() -> {
                // Checked again inside the scheduled task, because the player or world can be gone
                // by the time it runs.
                if (client.field_1724 == null || client.field_1687 == null)
                    return;
                if (screen.equals("death_screen"))
                    client.method_1507(new class_418(new class_2585("Test"), false));
                else if (screen.equals("creativeinventory_screen")) {
                    client.method_1507(new class_481(client.field_1724));
                }
                else if (screen.equals("inventory_screen")) {
                    client.method_1507(new class_490(client.field_1724));
                }
                else if (screen.equals("minecartcommandblock_screen")) {
                    class_1297 entity =  client.field_1687.method_8469(id);
                    // Only an entity of class_1697 is acted on. Any other entity, or none at all,
                    // is ignored.
                    if (entity instanceof class_1697) {
                        client.field_1724.method_7257(((class_1697)entity).method_7567());
                    }

                }
            });
        }));

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.REGION_CLEAR_PACKET_ID, ((client, handler, buf, responseSender) -> {
            QuantumEncapsulator.clearClient();
        }));

        // Reads the hand enum, then reads and discards a boolean. It swings only when a player
        // exists.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PLAYER_HAND_SWING_PACKET_ID, ((client, handler, buf, responseSender) -> {
            class_1268 hand = buf.method_10818(class_1268.class);
            buf.readBoolean();
            if (class_310.method_1551() != null && class_310.method_1551().field_1724 != null) {
                class_746 player = class_310.method_1551().field_1724;

                player.method_6104(hand);
            }
        }));

        // Passing null to method_1507 closes the current screen on the scheduled task.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PLAYER_CLOSE_SCREEN_EVENT_PACKET_ID, ((client, handler, buf, responseSender) -> {

            client.method_20493(() -> {
                client.method_1507(null);
            });

        }));


        // The received int indexes class_1761.field_7921. The tab is applied only when the current
        // screen is a class_481.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.CREATIVE_INVENTORY_SELECT_TAB_PACKET_ID, ((client, handler, buf, responseSender) -> {

            int tab = buf.readInt();

            if (client.field_1724 != null) {
                client.method_20493(() -> {
                    if (client.field_1755 instanceof class_481)
                        ((ICreativeInventoryScreen)client.field_1755).invokeSetSelectedTab(class_1761.field_7921[tab]);
                });
            }
        }));

        // Returns 1 at once. The chat line is sent later, from whichever thread completes the
        // future, and shows global time, latency and global time minus latency.
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("queryGlobalTime")
                .executes(context -> {
                    queryGlobalTime().thenAccept(times -> {
                        context.getSource()
                                .getPlayer().method_7353(new class_2585("global time: " + times[0] + ",latency time: " + times[1] + ", time=" + (times[0] - times[1])), false);
                    });

                    return 1;
                }));


        // Shoes are tinted with the item's own method_7800 value. Both bag items use a fixed grey
        // of 0x7d7d7d, which is 125, 125, 125 in RGB.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> ((SoccerShoesItem)stack.method_7909()).method_7800(stack), ExampleMod.SOCCER_SHOES);
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            return 0x7d7d7d;
        }, ExampleMod.SOCCER_BAG, ExampleMod.SOCCER_BAG_UNFILLED);

        // The soccer keys use Z, X, C and R, sharing Z, X and C with the register, unregister and
        // move bindings.
        sideRollLeftKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.knuckleball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Z, "category.soccer.kicks"));
        sideRollRightKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.dipball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, "category.soccer.kicks"));
        dragBackKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.longball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, "category.soccer.kicks"));
        knuckleBallKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.tackle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "category.soccer.kicks"));

        // Send at most one key state change per tick to the server
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            class_2540 buf = PacketByteBufs.create();
            // Seeds the last states on the first tick, so a key already held is not reported as a
            // change.
            if(first2) {
                lastZPressed = sideRollLeftKey.method_1434();
                lastXPressed = sideRollRightKey.method_1434();
                lastCPressed = dragBackKey.method_1434();
                lastRPressed = knuckleBallKey.method_1434();
                first2 = false;
            }
            // With an else-if chain, a change on a later key in the same tick as an earlier one is
            // not sent. A later key's press keeps its last state below, so it is sent on the next
            // tick; its release is dropped, since the server holds one key and the change sent
            // already replaced it.
            if (sideRollLeftKey.method_1434() != lastZPressed) {
                // Payload: the key's name, then its new state. Unlike onClientEndTick, both
                // presses and releases are sent.
                buf.method_10814("siderollleft");
                buf.writeBoolean(sideRollLeftKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
                lastZPressed = sideRollLeftKey.method_1434();
            } else if (sideRollRightKey.method_1434() != lastXPressed) {
                buf.method_10814("siderollright");
                buf.writeBoolean(sideRollRightKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
                lastXPressed = sideRollRightKey.method_1434();
            } else if (dragBackKey.method_1434() != lastCPressed) {
                buf.method_10814("dragback");
                buf.writeBoolean(dragBackKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
                lastCPressed = dragBackKey.method_1434();
            } else if (knuckleBallKey.method_1434() != lastRPressed) {
                buf.method_10814("knuckleball");
                buf.writeBoolean(knuckleBallKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
                lastRPressed = knuckleBallKey.method_1434();
            }
            // For the key just handled, the last state already equals the current one, so this
            // does nothing. For a key that is up now, the last state becomes false: true & false =
            // false. That is how a release left unsent in the same tick is dropped.
            lastZPressed &= sideRollLeftKey.method_1434();
            lastXPressed &= sideRollRightKey.method_1434();
            lastCPressed &= dragBackKey.method_1434();
            lastRPressed &= knuckleBallKey.method_1434();
        });


        // Attaches SoccerEntityRenderer to the SOCCER entity type.
        EntityRendererRegistry.register(ExampleMod.SOCCER, (ctx) -> new SoccerEntityRenderer(ctx));

        // Payload: three floats for the angular velocity, then the entity id. It is ignored when
        // there is no world or the entity is not a SoccerEntity.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.ANGULAR_VELOCITY_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        float x = buf.readFloat();
                        float y = buf.readFloat();
                        float z = buf.readFloat();
                        int id = buf.readInt();
                        if(client.field_1687!=null) {
                            class_1297 entity = client.field_1687.method_8469(id);
                            if(entity instanceof SoccerEntity soccerEntity) {
                                soccerEntity.setAngularVelocity(x, y, z);
                            }
                        }
                    }
                });

        // Overwrites all four HUD fields in wire order: force, spin, kick-type text and texture
        // identifier.
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.HUD_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        force = buf.readDouble();
                        spin = buf.readDouble();
                        kickTypeString = buf.method_19772();
                        kickTypeTexture = buf.method_10810();
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.SOCCER_TRAJECTORY_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // A count of 0 gives an empty list, which still replaces the previous
                        // path.
                        List<class_243> poslist = new ArrayList<>();
                        int size = buf.readInt();
                        for(int i = 0; i < size; i++) {
                            class_243 pos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                            poslist.add(pos);
                        }
                        trajectoryPath = poslist;
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.HIGHLIGHT_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Position first, then colour, each read as three doubles.
                        highlightPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                        highlightColor = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PARTICLE_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Three ints form the block position. The world's method_31595 is then
                        // called on the scheduled task with class_2246.field_10566's default
                        // state.
                        class_2338 pos = new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
                        client.method_20493(() -> client.field_1687.method_31595(pos, class_2246.field_10566.method_9564()));
                    }
                });



    }

    /**
     * Stops every sound playing inside the region and stores in soundSeekMap how far into its loop
     * each one had got.
     */
    public static void stopSoundsAt(QuantumRegion region) {
        class_1140 soundSystem = ((ISoundManager) class_310.method_1551().method_1483()).getSoundSystem();
        Map<class_1113, class_4235.class_4236> sources = ((ISoundSystem)soundSystem).getSources();
        // The keys are copied first, because stopping sounds in the loop can change the sources
        // map.
        List<class_1113> sourceSet = new ArrayList<>(sources.keySet());

        for (int i = 0; i < sourceSet.size(); i++) {
            class_1113 soundInstance = sourceSet.get(i);
            class_243 pos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());
            if (region.contains(pos)) {
                class_1111 sound = soundInstance.method_4776();
                long startTime = sourceTimeMap.getOrDefault(soundInstance, -5L);
                // Skips sounds with no class_1111, sounds whose method_4769 is false, and sounds
                // with no recorded start (the -5 default).
                if (sound != null && sound.method_4769() && startTime != -5) {
                    long stopTime = class_156.method_658();
                    // This is the elapsed time since the start recorded in sourceTimeMap. The
                    // entry is removed so that the same start is not used twice.
                    long currentTime = stopTime - startTime;
                    sourceTimeMap.remove(soundInstance);
                    class_4235.class_4236 soundEntry = sources.get(soundInstance);
                    soundEntry.method_19735(source -> {
                        class_4234 reader = ((ISource)source).getStream();
                        if (reader instanceof class_4228) {
                            long fullTime = (long)(ExampleMod.soundMap.get(((IOggAudioStream)reader).getPointer()) * 1000);
                            // The value stored is the time left in the current loop. For example,
                            // with a full time of 4000 and 10500 elapsed, 10500 % 4000 = 2500, so
                            // 1500 is stored.
                            soundSeekMap.put(soundInstance, fullTime - (currentTime % fullTime));
                            ExampleMod.soundMap.remove(((IOggAudioStream)reader).getPointer());
                        }
                        else if (reader instanceof class_4856) {
                            try {
                                // A class_4856 stream is unwrapped to its delegate. If the
                                // delegate is not a class_4228, the exception is printed, no seek
                                // value is stored, and the sound is still stopped below.
                                class_4228 oggAudioStream = (class_4228) ((IRepeatingAudioStream) reader).getDelegate();
                                long fullTime = (long) (ExampleMod.soundMap.get(((IOggAudioStream) oggAudioStream).getPointer()) * 1000);
                                soundSeekMap.put(soundInstance, fullTime - (currentTime % fullTime));
                                ExampleMod.soundMap.remove(((IOggAudioStream) oggAudioStream).getPointer());
                            }
                            catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every stream type, whether or not a seek value was stored.
                        source.method_19655();
                        class_310.method_1551().method_1483().method_4870(soundInstance);
                    });
                }
            }
        }
    }

    /**
     * Does nothing, so packets from the registered express client are dropped here.
     */
    @Override
    public void onReceived(class_2540 buf) {

    }



}

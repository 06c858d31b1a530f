/*
 * Hooks the server's player list to keep regions, devices, memories and packet delivery in step
 * with players joining, leaving and broadcasts. When a player leaves, their client regions are
 * cleared, each region on their device is de-encapsulated, the device entry is removed and reset
 * packets are sent. When a player joins, all regions are sent, a PLAYER_JOIN memory may be saved,
 * and express connection details are delivered. Per-dimension broadcasts are taken over entirely:
 * four game state reasons are recorded, time packets are rebuilt per player from the region they
 * stand in, and delivery is filtered.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Config;
import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExpressPacket;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.SoccerInteractionManager;
import com.raldelio.quantumencapsulation.TimeManipulationDevice;
import com.raldelio.quantumencapsulation.TimeManipulationDeviceItem;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2668;
import net.minecraft.class_2761;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerManagerMixin {
    @Shadow @Final
    private List<class_3222> field_14351;

    @Shadow @Final private MinecraftServer field_14360;


    @Inject(at = @At("HEAD"), method = "remove", cancellable = true)
    private void onPlayerDisconnect(class_3222 player, CallbackInfo info){
        QuantumEncapsulator.clearAllRegions(player);
        System.out.println("player left. player " + player.method_5477() + "'s client regions cleared.");

        // The region list is read from the device before its deviceMap entry is removed below.
        TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(player);
        for(QuantumRegion region : device.regions){
            QuantumEncapsulator.deEncapsulateRegionServer(region.id);
        }
        TimeManipulationDeviceItem.deviceMap.remove(player.method_5667());
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("resetDevice");
        // The same buffer, holding only "resetDevice", goes out on both the device sync channel
        // and the express deinit channel.
        ServerPlayNetworking.send(player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
        ServerPlayNetworking.send(player, ExampleMod.EXPRESS_PACKET_DEINIT_ID, buf);
    }

    /**
     * Injected at TAIL, so this runs after the original connect logic has completed.
     */
    @Inject(at = @At("TAIL"), method = "onPlayerConnect", cancellable = true)
    private void onPlayerConnect(class_2535 connection, class_3222 player, CallbackInfo info){
        QuantumEncapsulator.sendAllRegions(player);
        System.out.println("synchronized all regions");
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(player.method_19538(), player.method_5770().method_27983().method_29177().toString());

        // Same rule as the other memories: nothing is saved while the player stands in a rewinding
        // region. The timestamp is the region's clock inside a region and the world time outside
        // one.
        if(region == null || !region.isRewind){
            long time = region == null ? player.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.PLAYER_JOIN, player.method_5667(), player.method_19538(), player.method_5770().method_27983());
            Engine.save(player.method_5770().method_27983().method_29177().toString(), time, memory);
        }

        class_2540 buf = PacketByteBufs.create();
        // Sends the configured port and a one-time token for the player's UUID so the client can
        // open the express connection.
        buf.writeInt(Config.getPort());
        buf.method_10797(ExpressPacket.token(player.method_5667()));
        ServerPlayNetworking.send(player, ExampleMod.EXPRESS_PACKET_INIT_ID, buf);
    }

    @Inject(at = @At("HEAD"), method = "sendToAll", cancellable = true)
    private void onSendToAll(class_2596<?> packet, CallbackInfo info){
        handlePackets(packet);
    }

    @Inject(at = @At("HEAD"), method = "sendToAround")
    private void onSendToAround(class_1657 player, double x, double y, double z, double distance, class_5321<class_1937> worldKey, class_2596<?> packet, CallbackInfo info){
        handlePackets(packet);
    }

    private void handlePackets(class_2596<?> packet){
    }

    /**
     * Holds the method_11492 value of the last recorded game state packet, shared by all
     * dimensions. A packet with value 1 that follows one with value 1 is not saved, so two
     * back-to-back packets with value 1 produce only one memory.
     */
    private float lastValue = 0.0f;
    @Inject(at = @At("HEAD"), method = "sendToDimension", cancellable = true)
    private void onSendToDimension(class_2596<?> packet, class_5321<class_1937> dimension, CallbackInfo info){
        handlePackets(packet);

        if(packet instanceof class_2668) {
            // Only these four reason codes are recorded; any other game state packet goes straight
            // to delivery below.
            if(((class_2668)packet).method_11491() == class_2668.field_25652 || ((class_2668)packet).method_11491() == class_2668.field_25646 ||
                    ((class_2668) packet).method_11491() == class_2668.field_25647 ||
                    ((class_2668) packet).method_11491() == class_2668.field_25653) {
                class_3218 world = field_14360.method_3847(dimension);
                long time = world.method_8510();
                if (lastValue != 1 || ((class_2668) packet).method_11492() != 1){
                    // The world is read through IServerWorld for its properties, and three of
                    // their values are stored with the packet in the GAME_STATE_UPDATE memory.
                    class_5268 worldProperties = ((IServerWorld)world).getWorldProperties();
                    MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.GAME_STATE_UPDATE, world.method_27983(), (class_2668)packet, worldProperties.method_155(), worldProperties.method_190(), worldProperties.method_145());
                    Engine.save(world.method_27983().method_29177().toString(), time, memory);
                }

                lastValue = ((class_2668) packet).method_11492();
            }
        }
        // normalPacket keeps the original time packet. After the packet variable has been rebuilt
        // for a player inside a region, a later player outside any region is given the original
        // again.
        Iterator<class_3222> iterator = field_14351.iterator();
        class_2761 normalPacket = null;

        if(packet instanceof class_2761){
            normalPacket = (class_2761) packet;
        }

        handlePackets(packet);
        while(iterator.hasNext()){
            class_3222 serverPlayerEntity = iterator.next();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(serverPlayerEntity.method_19538(), dimension.method_29177().toString());

            // Inside a region, the time packet is rebuilt from region.time, region.timeOfDay and a
            // boolean game rule of the target dimension, so each player receives their own
            // region's clock.
            if (region != null && packet instanceof class_2761) {
                packet = new class_2761(region.time, region.timeOfDay, field_14360.method_3847(dimension).method_8450().method_8355(class_1928.field_19396));
            } else if(region == null && packet instanceof class_2761)
                packet = normalPacket;

            // Players inside a region are not sent the four recorded game state reasons at all.
            if(region != null && packet instanceof class_2668 && (((class_2668)packet).method_11491() == class_2668.field_25652 || ((class_2668)packet).method_11491() == class_2668.field_25646
                    || ((class_2668) packet).method_11491() == class_2668.field_25647
                    || ((class_2668) packet).method_11491() == class_2668.field_25653))
                continue;
            // A player is skipped unless their world key is the target dimension and the server's
            // time reference is a multiple of QuantumEncapsulator.roundEven(50.0). The second test
            // does not depend on the player, so when it fails the packet is dropped for everyone
            // on that call.
            if(serverPlayerEntity.field_6002.method_27983() != dimension || ((IMinecraftServer)field_14360).getTimeReference() % (QuantumEncapsulator.roundEven(50.0) * 1l) != 0)
                continue;

            serverPlayerEntity.field_13987.method_14364(packet);
        }

        // Cancelling stops the original per-dimension send, so the loop above is the only delivery
        // path.
        info.cancel();
    }

    @Inject(at = @At("HEAD"), method = "onPlayerConnect")
    private void onPlayerConnect2(class_2535 connection, class_3222 player, CallbackInfo info)
    {
        // Runs at HEAD of onPlayerConnect, before the TAIL hook above, so this player's
        // SoccerInteractionManager exists before regions are synced.
        SoccerInteractionManager.createOrGetManager(player);
        System.out.println("player " + player.method_5667() + " joined!");
    }

    @Inject(at = @At("HEAD"), method = "remove")
    private void onPlayerDisconnect2(class_3222 player, CallbackInfo info)
    {
        // Shares the remove method with onPlayerDisconnect; both are HEAD injections, and this one
        // only closes the player's SoccerInteractionManager.
        SoccerInteractionManager.closeManager(player);
        System.out.println("player " + player.method_5667() + " left!");
    }
}

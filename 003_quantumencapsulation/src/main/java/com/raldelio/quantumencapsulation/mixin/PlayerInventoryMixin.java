/*
 * Handles the hotbar scroll on the client when the player is sneaking with
 * ExampleMod.TIME_MANIPULATION_DEVICE in the selected slot, consuming the scroll and turning it
 * into a device packet instead of a slot change. If a region is selected and not being moved, each
 * notch changes that region's time multiplier by 0.01 and plays a sound at the region's centre. A
 * background thread stops that sound once scrolling ceases. Otherwise each notch changes the
 * device reach within 1 to 50. Three fields carry the sound state between scroll events.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.TimeManipulationDevice;
import com.raldelio.quantumencapsulation.TimeManipulationDeviceItem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin{
    @Shadow public int field_7545;

    @Shadow @Final public class_1657 field_7546;

    @Shadow public abstract class_1799 method_5438(int slot);

    /**
     * Non-null while a device sound is playing. It blocks a second sound from starting and is the
     * handle the expiry thread stops; it is set back to null on the client thread after stopping.
     */
    class_1109 positionedSoundInstance;
    Thread expireThread = null;
    /**
     * Marked volatile because the client thread writes it on each scroll while the expiry thread
     * keeps reading it.
     */
    volatile long lastRuntime;
    @Inject(at=@At("HEAD"), method = "scrollInHotbar", cancellable = true)
    private void onScroll(double amount, CallbackInfo info){
        // Acts only when the player's world has field_9236 set, that is, on the client; otherwise
        // the scroll reaches the original method untouched.
        if(field_7546.method_5770().field_9236) {
            // The amount is reduced to its sign, so a wheel reporting 3.0 still moves one step of
            // +1, and zero stays zero.
            if (amount > 0)
                amount = 1;
            if (amount < 0)
                amount = -1;

            // Unless the device is in the selected slot and method_5715 is true, info.cancel is
            // never reached and the normal slot change proceeds.
            if (this.method_5438(this.field_7545).method_31574(ExampleMod.TIME_MANIPULATION_DEVICE) && field_7546.method_5715()) {
                TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(field_7546);

                if (device.selectedRegionIndex != -1 && !device.isMovingRegion) {
                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionById(device.selectedRegionID);

                    if (region != null) {
                        class_2540 buf = PacketByteBufs.create();
                        buf.method_10814("modulateRegion");
                        buf.method_10814(region.id);
                        // The server receives the new absolute multiplier, not a change. A raw
                        // multiplier of 1.0 and one notch up sends 1.01 as a float under
                        // "modulateRegion" with the region id.
                        buf.writeFloat((float) (region.getRawTimeMultiplier() + amount * .01));
                        ClientPlayNetworking.send(ExampleMod.DEVICE_SYNC_PACKET_ID, buf);

                        class_310 client = class_310.method_1551();
                        class_243 pos = region.box.method_1005();
                        double distanceSq = client.field_1773.method_19418().method_19326().method_1028(pos.method_10216(), pos.method_10214(), pos.method_10215());
                        if(positionedSoundInstance == null){
                            positionedSoundInstance = new class_1109(ExampleMod.TIME_MANIPULATION_SOUND, class_3419.field_15248, 1.0f, 1.0f, pos.method_10216(), pos.method_10214(), pos.method_10215());
                            // distanceSq is the squared distance from the camera to the region's centre.
                            // Past 10 blocks the sound is delayed by sqrt(distanceSq)/40 seconds in ticks.
                            // For example, distanceSq = 1600 gives 40 blocks, a 1 second wait and 20 ticks.
                            if(distanceSq > 100f){
                                double delaySeconds = Math.sqrt(distanceSq) / 40;
                                client.method_1483().method_4872(positionedSoundInstance, (int) (delaySeconds * 20));
                            } else {
                                client.method_1483().method_4873(positionedSoundInstance);
                            }

                            lastRuntime = System.currentTimeMillis();
                            // Stops the sound (on the client thread) once no scroll has refreshed
                            // it for 2.5 seconds
                            expireThread = new Thread(() -> {
                                while(System.currentTimeMillis() - lastRuntime <= 2500);
                                client.execute(() -> {
                                    client.method_1483().method_4870(positionedSoundInstance);
                                    positionedSoundInstance = null;
                                });
                            });

                            expireThread.start();
                        } else {
                            // Scrolling while the sound still plays only moves the 2.5 second
                            // deadline forward, so continuous scrolling keeps one sound alive
                            // instead of starting new ones.
                            lastRuntime = System.currentTimeMillis();
                        }

                    }
                } else {
                    // Reach moves by one per notch and is clamped to 1 through 50, so a reach of
                    // 50 plus one notch stays 50. The clamped value is then sent as a float under
                    // "setReach".
                    device.reach += amount;
                    if(device.reach > 50)
                        device.reach = 50;
                    else if(device.reach < 1)
                        device.reach = 1;

                    class_2540 buf = PacketByteBufs.create();
                    buf.method_10814("setReach");
                    buf.writeFloat(device.reach);
                    ClientPlayNetworking.send(ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
                }

                // Both branches reach this cancel, so with the device in use the selected slot
                // never changes on scroll.
                info.cancel();
            }
        }
    }
}

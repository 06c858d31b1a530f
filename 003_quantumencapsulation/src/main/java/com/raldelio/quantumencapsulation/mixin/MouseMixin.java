/*
 * Takes over mouse scroll handling: the handler runs at the head of onMouseScroll and always
 * cancels it at the end, so the original body never runs. The raw vertical value is scaled, then
 * either passed to field_1755 with rescaled cursor coordinates or, when field_1724 is set, added
 * into field_1786 and cut into whole steps. With the time manipulation device held and method_5715
 * true, a scroll either nudges the selected quantum region's time multiplier or changes the
 * device's reach, and each result is sent on DEVICE_SYNC_PACKET_ID. A region change also starts a
 * positioned sound, which a background thread stops once scrolling pauses.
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
import net.minecraft.class_1113;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    @Shadow @Final private class_310 field_1779;

    @Shadow private double field_1794;

    @Shadow private double field_1795;

    @Shadow private double field_1786;

    /**
     * Holds the most recently started expiry thread; it is only assigned, and no code here reads
     * it back.
     */
    Thread expireThread = null;
    /**
     * Volatile because the client thread writes it and the expiry thread's loop reads it, so each
     * refreshed timestamp reaches the loop.
     */
    volatile long lastRuntime;

    /**
     * Non-null while a modulation sound is active; it is created only when null and cleared by the
     * expiry task, so scrolling never stacks a second sound from this handler.
     */
    class_1109 positionedSoundInstance;

    @Inject(at=@At("HEAD"), method = "onMouseScroll", cancellable=true)
    private void onScroll(long window, double horizontal, double vertical, CallbackInfo info){
        // Events from any other window skip straight to the unconditional cancel at the end.
        if (window == class_310.method_1551().method_22683().method_4490()) {

            // When the first option is true only the sign of vertical is kept; the result is then
            // multiplied by the second option's value, e.g. vertical 3.0 with the flag on and a
            // factor of 2 gives 2.0.
            double scaledScroll = (this.field_1779.field_1690.method_42439().method_41753() ? Math.signum(vertical) : vertical) * this.field_1779.field_1690.method_41806().method_41753();
            // When method_18506 returns non-null, the scroll is dropped.
            if (this.field_1779.method_18506() == null) {
                if (this.field_1779.field_1755 != null) {
                    // Maps the stored cursor position by the ratio method_4486 / method_4480, e.g.
                    // 800 with a ratio of 1/2 becomes 400.
                    double mouseX = field_1795 * this.field_1779.method_22683().method_4486() / this.field_1779.method_22683().method_4480();
                    double mouseY = field_1794 * this.field_1779.method_22683().method_4502() / this.field_1779.method_22683().method_4507();
                    this.field_1779.field_1755.method_25401(mouseX, mouseY, scaledScroll);
                    this.field_1779.field_1755.method_37069();
                } else if (this.field_1779.field_1724 != null) {
                    // A change of direction discards the leftover fraction, so a carried 0.7
                    // followed by a -1 scroll gives -1, not -0.3.
                    if (this.field_1786 != 0.0D && Math.signum(scaledScroll) != Math.signum(this.field_1786)) {
                        this.field_1786 = 0.0D;
                    }

                    this.field_1786 += scaledScroll;
                    // Only whole steps are applied and the fraction is carried over. For example,
                    // an accumulated value of 2.7 gives steps = 2 and leaves 0.7 for the next scroll.
                    float steps = (float)((int)this.field_1786);
                    this.field_1786 -= steps;

                    if (this.field_1779.field_1724.method_7325()) {
                        if (this.field_1779.field_1705.method_1739().method_1980()) {
                            // The step count is passed negated.
                            this.field_1779.field_1705.method_1739().method_1976((int) -steps);
                        } else {
                            // Adds 0.005 per step and clamps to [0, 0.2]; e.g. 0.05 with 2 steps
                            // becomes 0.06.
                            float flySpeed = class_3532.method_15363(this.field_1779.field_1724.method_31549().method_7252() + steps * 0.005F, 0.0F, 0.2F);
                            this.field_1779.field_1724.method_31549().method_7248(flySpeed);
                        }
                    } else {
                        // Uses the raw vertical value, or horizontal when vertical is zero;
                        // scaledScroll and steps play no part in the device branch.
                        double amount = Math.abs(vertical) > 0 ? vertical : horizontal;
                        class_746 player = this.field_1779.field_1724;
                        if(player.method_5770().field_9236){
                            // The value is reduced to -1, 0 or 1, so each event moves by one unit
                            // whatever its size.
                            if(amount > 0){
                                amount = 1;
                            }
                            if(amount < 0){
                                amount = -1;
                            }
                            if(player.method_31548().method_5438(player.method_31548().field_7545).method_31574(ExampleMod.TIME_MANIPULATION_DEVICE) && player.method_5715()){
                                TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(player);

                                float maxReach = 0;

                                class_1799 heldStack = player.method_31548().method_5438(player.method_31548().field_7545);
                                // Reach limit is (level + 1) * 5, e.g. level 2 gives 15; without
                                // the enchantment it is 5, the same as level 0.
                                if(heldStack.method_7942() && class_1890.method_8225(ExampleMod.REACH, heldStack) > 0){
                                    int reachLevel = class_1890.method_8225(ExampleMod.REACH, heldStack);
                                    maxReach = (reachLevel+1)*5.f;
                                }else{
                                    maxReach = 5.0f;
                                }

                                // Stored on the device so the reach clamp below uses the current
                                // limit.
                                device.maxReach = maxReach;

                                // Region mode needs a selected index and no move in progress; any
                                // other case falls through to reach mode. The region itself is
                                // looked up by selectedRegionID.
                                if (device.selectedRegionIndex != -1 && !device.isMovingRegion) {
                                    QuantumRegion quantumRegion = QuantumEncapsulator.getQuantumRegionById(device.selectedRegionID);
                                    // If no region matches the ID, nothing is sent and no sound
                                    // plays.
                                    if (quantumRegion != null) {
                                        class_2540 buf = PacketByteBufs.create();
                                        // Payload order is action name, region ID, then the new
                                        // multiplier as a float.
                                        buf.method_10814("modulateRegion");
                                        buf.method_10814(quantumRegion.id);
                                        // Each event shifts the raw multiplier by 0.01, e.g. 1.0
                                        // becomes 1.01; the local region object is not changed
                                        // here.
                                        buf.writeFloat((float) (quantumRegion.getRawTimeMultiplier() + amount * 0.01));
                                        ClientPlayNetworking.send(ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
                                        class_310 client = class_310.method_1551();

                                        class_243 vec3d = quantumRegion.box.method_1005();
                                        // Squared distance from the method_19326 position to the
                                        // centre of the region's box.
                                        double distanceSq = client.field_1773.method_19418().method_19326().method_1028(vec3d.method_10216(), vec3d.method_10214(), vec3d.method_10215());

                                        if(positionedSoundInstance == null){
                                            positionedSoundInstance = new class_1109(ExampleMod.TIME_MANIPULATION_SOUND, class_3419.field_15248, 1.0f, 1.0f, class_1113.method_43221(), vec3d.method_10216(), vec3d.method_10214(), vec3d.method_10215());

                                            // 100 is 10 squared, so regions within 10 blocks play
                                            // the sound immediately.
                                            if(distanceSq > 100) {
                                                // Delays the sound in proportion to distance. At 40
                                                // blocks, distanceSq = 1600 and delaySeconds = 1.0,
                                                // giving a delay of 20 ticks.
                                                double delaySeconds = Math.sqrt(distanceSq) / 40.0;
                                                // Converts seconds to ticks at 20 per second, e.g.
                                                // 20 blocks gives 0.5 s and 10 ticks.
                                                client.method_1483().method_4872(positionedSoundInstance, (int) (delaySeconds * 20.0));
                                            }else{
                                                client.method_1483().method_4873(positionedSoundInstance);
                                            }
                                            // Starting point for the 2.5 second expiry measured by
                                            // the thread.
                                            lastRuntime = System.currentTimeMillis();
                                            // stop the sound once no scroll has happened for 2.5 seconds
                                            expireThread = new Thread(() -> {
                                                // The thread busy-waits until 2.5 s have passed
                                                // since the last scroll, then has the client thread
                                                // stop the sound and clear the field so that the
                                                // next scroll starts a new one.
                                                while(true){
                                                    if (System.currentTimeMillis() - lastRuntime > 2500) {
                                                        break;
                                                    }
                                                }
                                                // Stopping the sound and clearing the field run on
                                                // the client thread, the same thread that tests the
                                                // field at 113.
                                                client.execute(() -> {
                                                    client.method_1483().method_4870(positionedSoundInstance);
                                                    positionedSoundInstance = null;
                                                });
                                            });
                                            expireThread.start();
                                        }else{
                                            // Further scrolls only push the expiry back; the
                                            // running sound continues.
                                            lastRuntime = System.currentTimeMillis();
                                        }
                                    }
                                } else {
                                    // Reach mode moves reach by one unit and clamps it to [1,
                                    // maxReach], e.g. 5 with a limit of 5 and amount +1 stays 5.
                                    device.reach = (float) (device.reach + amount);

                                    if ((device.reach > device.maxReach)) {
                                        device.reach = device.maxReach;
                                    } else if (device.reach < 1) {
                                        device.reach = 1;
                                    }

                                    class_2540 buf = PacketByteBufs.create();
                                    // Payload order is action name, then the clamped reach as a
                                    // float.
                                    buf.method_10814("setReach");
                                    buf.writeFloat(device.reach);
                                    ClientPlayNetworking.send(ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
                                }
                                info.cancel();


                            }else {
                                // Without the device and method_5715, the whole steps are passed
                                // to method_7373.
                                player.method_31548().method_7373(steps);
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, so the original scroll handler is always skipped.
        info.cancel();
    }
}

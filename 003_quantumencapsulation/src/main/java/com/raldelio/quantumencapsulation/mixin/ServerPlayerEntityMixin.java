/*
 * Records the server-side player's state changes as MemoryBundle entries and also changes how the
 * player ticks and sleeps. Each recorder finds the QuantumRegion at the player's position and
 * dimension id. It skips saving while that region is rewinding. Otherwise it saves through
 * Engine.save, keyed by dimension id, at the region's time or, outside a region, the world time.
 * Screen closes and slot changes are found by comparing each tick's slots with the snapshot arrays
 * from the previous tick. The tick hook also renews the armor effect, ticks the time device and
 * sends weather packets when the player enters or leaves a region. The sleep hook is cancellable
 * and sets a result on every path, so the base sleep body never runs.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.RegisterItems;
import com.raldelio.quantumencapsulation.TimeManipulationDevice;
import com.raldelio.quantumencapsulation.TimeManipulationDeviceItem;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1496;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1724;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2668;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3468;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {

    /**
     * Used by onTrySleep with the bed position and the facing read from the bed's block state; a
     * false result refuses with field_7530.
     */
    @Shadow protected abstract boolean method_26286(class_2338 pos, class_2350 dir);

    /**
     * Handler whose method_14364 sends the weather packets in onTick; it is also passed to
     * QuantumRegion.onEnterRegion.
     */
    @Shadow
    public class_3244 field_13987;
    /**
     * method_26287 is not called anywhere in this class.
     */
    @Shadow protected abstract boolean method_26287(class_2338 pos);

    /**
     * onTrySleep calls this with the bed position, forced false and sound true. It runs before the
     * time-of-day and monster checks, so it happens even when sleep is then refused.
     */
    @Shadow public abstract void method_26284(class_5321<class_1937> world, @Nullable class_2338 pos, float yaw, boolean forced, boolean sound);

    /**
     * Checked before method_26286 in onTrySleep; a false result ends the attempt with field_7530.
     */
    @Shadow protected abstract boolean method_26285(class_2338 pos, class_2350 dir);

    @Override
    @Shadow public abstract void method_7353(class_2561 message, boolean actionBar);

    @Override
    @Shadow public abstract void method_5773();

    /**
     * These three getters are read by onSetSpawnPoint at HEAD, so they give the spawn angle,
     * dimension and position from before the change.
     */
    @Shadow public abstract float method_30631();

    @Shadow public abstract class_5321<class_1937> method_26281();

    @Shadow @Nullable public abstract class_2338 method_26280();

    /**
     * onSetCameraEntity compares this entity's UUID with the player's own UUID.
     */
    @Shadow public abstract class_1297 method_14242();

    @Shadow public abstract class_3218 method_14220();

    /**
     * Region the player was in at the last tick, or null while outside every region. onTick
     * compares it with equals, so the enter and leave actions run once per transition.
     */
    QuantumRegion lastEnteredRegion;
    private Map<String, class_1799> inventoryMap = new HashMap<>();
    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world, pos, yaw, profile);
    }

    /**
     * Snapshot of each slot's stack and slot index, ordered by position in the open handler's slot
     * list. A null stack or an index of -1 means that position has not been scanned yet.
     */
    private class_1799[] prevStacks = null;
    private int[] prevIndices = null;
    /**
     * Handler seen on the previous scan; the change is detected by reference, so reopening a
     * screen gives a new object and counts as a switch.
     */
    private class_1703 lastScreenHandler;

    // Records the closing of the previous screen and every slot change of the open screen handler
    private void syncInventoryUpdateEvents() {
        var currentScreenHandler = this.field_7512;
        // On the very first call the previous handler is taken to be the current one, so the close
        // record below describes the screen already open.
        if(lastScreenHandler==null){
            lastScreenHandler=currentScreenHandler;
        }
        // The snapshot arrays are rebuilt when another handler is open or on the first call, and
        // that same moment is treated as the previous screen being closed, also between two
        // screens of the same class.
        if(currentScreenHandler != lastScreenHandler||prevStacks==null||prevIndices==null){
            // The close record uses the player's position, not the container's, to choose the
            // region and the time.
            var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if(region==null||!region.isRewind) {
                long time = region == null ? this.method_5770().method_8510() : region.time;
                class_2338 blockPos = null;
                boolean isEntity = false;
                UUID entityUUID = null;
                // Only the first slot backed by a block entity or by an entity (class_1496 is
                // excluded) decides what the closed screen belonged to; the loop then stops.
                for(var slot: lastScreenHandler.field_7761) {
                    if(slot.field_7871 instanceof class_2586){
                        blockPos = ((class_2586)slot.field_7871).method_11016();
                        break;
                    } else if(!(slot.field_7871 instanceof class_1496) && slot.field_7871 instanceof class_1297) {
                        blockPos = ((class_1297)slot.field_7871).method_24515();
                        isEntity = true;
                        entityUUID = ((class_1297)slot.field_7871).method_5667();
                        break;
                    }
                }
                // Closed screens are saved with a tag: "handled" with a block position, "entity"
                // with a UUID, "horse" through IHorseScreenHandler, or "villager" for a class_1646
                // merchant. A screen that matches none of these saves nothing, but the snapshot
                // arrays are still rebuilt.
                if (blockPos != null && !isEntity) {
                    MemoryBundle memory = new MemoryBundle(
                            MemoryBundle.MemoryType.CLOSE_SCREEN,
                            this.method_5770().method_27983(),
                            this.method_19538(),
                            this.method_5667(),
                            "handled",
                            blockPos
                    );
                    Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
                } else if (blockPos != null) {
                    MemoryBundle memory = new MemoryBundle(
                            MemoryBundle.MemoryType.CLOSE_SCREEN,
                            this.method_5770().method_27983(),
                            this.method_19538(),
                            this.method_5667(),
                            "entity",
                            entityUUID
                    );
                    Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
                } else if (lastScreenHandler instanceof class_1724) {
                    MemoryBundle memory = new MemoryBundle(
                            MemoryBundle.MemoryType.CLOSE_SCREEN,
                            this.method_5770().method_27983(),
                            this.method_19538(),
                            this.method_5667(),
                            "horse",
                            ((IHorseScreenHandler)lastScreenHandler).getEntity().method_5667()
                    );
                    Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
                } else if (lastScreenHandler instanceof class_1728) {
                    var merchant = ((IMerchantScreenHandler)lastScreenHandler).getMerchant();
                    if(merchant instanceof class_1646){
                        MemoryBundle memory = new MemoryBundle(
                                MemoryBundle.MemoryType.CLOSE_SCREEN,
                                this.method_5770().method_27983(),
                                this.method_19538(),
                                this.method_5667(),
                                "villager",
                                ((class_1646)merchant).method_5667()
                        );
                        Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
                    }
                }
            }
            // The new arrays take the size of the newly open handler's slot list. All entries
            // start empty, so the next loop only seeds them and records no change for that tick.
            prevStacks = new class_1799[this.field_7512.field_7761.size()];
            prevIndices = new int[this.field_7512.field_7761.size()];
            Arrays.fill(prevIndices, -1);
        }
        // This must be updated after the close check, which still needs the old handler.
        lastScreenHandler = currentScreenHandler;
        if(this.field_7512 != null){
            Iterator<class_1735> slots = this.field_7512.field_7761.iterator();
            int i = 0;
            while(slots.hasNext()){
                class_1735 slot = slots.next();
                // type and key are built for each slot but not read afterwards.
                String type = slot.field_7871.getClass().getName();
                int index = slot.method_34266();
                String key = type + "@" + index;
                class_1799 currentStack = slot.method_7677().method_7972();
                // When a position is first seen, it is seeded with the current slot, so the
                // comparison below finds no change.
                if(prevIndices[i] == -1){
                    prevIndices[i] = index;
                }
                if(prevStacks[i]==null){
                    prevStacks[i] = currentStack;
                }
                var prevStack = prevStacks[i];
                var prevIndex = prevIndices[i];
                // The record holds the previous stack and previous index, the state to go back to.
                // For example, if the slot held 64 items last tick and holds 63 now, the saved
                // stack is the 64-item one.
                if(!class_1799.method_7973(currentStack, prevStack)){
                    class_243 pos = this.method_19538();
                    class_5321<class_1937> dimension = this.method_5770().method_27983();
                    class_1937 world = this.method_5770();
                    // For a block-entity container, the position, dimension and world come from
                    // the block. A chest in a rewinding region therefore skips saving even when
                    // the player stands outside that region.
                    if(slot.field_7871 instanceof class_2586){
                        class_2338 blockPos = ((class_2586)slot.field_7871).method_11016();
                        // The block's integer coordinates are turned into a vector at the block's
                        // corner, without the +0.5 centering.
                        pos = new class_243(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
                        dimension = ((class_2586)slot.field_7871).method_10997().method_27983();
                        world = ((class_2586)slot.field_7871).method_10997();
                    }
                    var region = QuantumEncapsulator.getQuantumRegionOf(pos, dimension.method_29177().toString());
                    if(region==null||!region.isRewind) {
                        long time = region == null ? world.method_8510() : region.time;
                        MemoryBundle memory = new MemoryBundle(
                                MemoryBundle.MemoryType.PRIMARY_INVENTORY_UPDATE,
                                dimension,
                                pos,
                                this.method_5667(),
                                slot.field_7871,
                                prevIndex,
                                prevStack,
                                currentScreenHandler
                        );
                        Engine.save(dimension.method_29177().toString(), time, memory);
                    }
                }
                // The snapshot moves forward even when nothing was saved. A change made during a
                // rewind is therefore never recorded later.
                prevStacks[i] = currentStack;
                prevIndices[i] = index;
                i++;
            }

        }
    }

    /**
     * The four experience hooks run at HEAD, so the stored points within the level and the level
     * are those from before the change.
     */
    @Inject(at = @At("HEAD"), method = "addExperience")
    private void onAddExperience(int exp, CallbackInfo info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region==null||!region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            // The product is cast to int, which cuts off the fraction: values of 0.5 and 17 give
            // 8.
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.EXP_UPDATE,
                    this.method_5770().method_27983(),
                    this.method_19538(),
                    this.method_5667(),
                    (int) (this.field_7510 * this.method_7349()),
                    this.field_7520
            );
            Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "setExperienceLevel")
    private void onSetExperienceLevel(int level, CallbackInfo info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region==null||!region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.EXP_UPDATE,
                    this.method_5770().method_27983(),
                    this.method_19538(),
                    this.method_5667(),
                    (int) (this.field_7510 * this.method_7349()),
                    this.field_7520
            );
            Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "addExperienceLevels")
    private void onAddExperienceLevels(int levels, CallbackInfo info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region==null||!region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.EXP_UPDATE,
                    this.method_5770().method_27983(),
                    this.method_19538(),
                    this.method_5667(),
                    (int) (this.field_7510 * this.method_7349()),
                    this.field_7520
            );
            Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "setExperiencePoints")
    private void onSetExperiencePoints(int exp, CallbackInfo info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region==null||!region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.EXP_UPDATE,
                    this.method_5770().method_27983(),
                    this.method_19538(),
                    this.method_5667(),
                    (int) (this.field_7510 * this.method_7349()),
                    this.field_7520
            );
            Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "moveToWorld")
    private void onMoveToWorld(class_3218 destination, CallbackInfoReturnable<class_1297> info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region == null || !region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.PLAYER_DIMENSION_UPDATE,
                    this.method_5770().method_27983(),
                    this.method_19538(),
                    this.method_5667()
            );
            Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }



    @Inject(at = @At("HEAD"), method = "setCameraEntity")
    private void onSetCameraEntity(class_1297 entity, CallbackInfo info){
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        if(region == null || !region.isRewind) {
            UUID cameraEntityUUID = this.method_14242().method_5667();
            UUID playerEntityUUID = this.method_5667();
            if(!cameraEntityUUID.equals(playerEntityUUID)) {
                long time = region == null ? this.field_6002.method_8510() : region.time;
                MemoryBundle memory = new MemoryBundle(
                        MemoryBundle.MemoryType.SET_CAMERA_ENTITY,
                        this.field_6002.method_27983(),
                        this.method_19538(),
                        cameraEntityUUID,
                        playerEntityUUID
                );
                Engine.save(this.field_6002.method_27983().method_29177().toString(), time, memory);
            }
        }
    }


    private boolean isQuantumArmorEquipped(){
        // Armor slots 3 down to 0 must hold the helmet, chestplate, leggings and boots, in that
        // order; the && chain stops at the first mismatch.
        return
                    this.method_31548().method_7372(3).method_31574(RegisterItems.QUANTUM_HELMET) &&
                    this.method_31548().method_7372(2).method_31574(RegisterItems.QUANTUM_CHESTPLATE) &&
                    this.method_31548().method_7372(1).method_31574(RegisterItems.QUANTUM_LEGGINGS) &&
                    this.method_31548().method_7372(0).method_31574(RegisterItems.QUANTUM_BOOTS);
    }

    @Inject(at = @At("HEAD"), method = "tick")
    private void onTick(CallbackInfo info){

        if(isQuantumArmorEquipped()) {
            // The effect lasts 20 ticks and is reapplied each tick while all four pieces are worn.
            // It therefore stays active and ends about a second after any piece comes off.
            this.method_6092(new class_1293(ExampleMod.QUANTUM_STABILITY_INSTANCE, 20, 0, true, false));
        }
        // The device object comes from TimeManipulationDeviceItem for this player and is ticked
        // here once per player tick.
        TimeManipulationDevice device = TimeManipulationDeviceItem.getDevice(this);
        device.tick(this);

        // The slot scan is handed to the server thread, which owns the screen handler.
        this.method_5682().execute(() -> {
            this.syncInventoryUpdateEvents();
        });

        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());
        // Runs only when the world's field_9236 flag is false. Walking straight from one region
        // into another calls onEnterRegion again without passing through the leave branch.
        if(region != null && (lastEnteredRegion == null || !lastEnteredRegion.equals(region)) && !this.method_5770().field_9236){
            lastEnteredRegion = region;
            region.onEnterRegion(field_13987);
        } else if(region == null && lastEnteredRegion != null && !this.method_5770().field_9236) {
            // Leaving a region: restore the world's own weather on the client
            lastEnteredRegion = null;
            boolean isRaining = this.method_5770().method_8419();
            boolean isThundering = this.method_5770().method_8546();
            if(!isRaining && !isThundering) {
                // With neither rain nor thunder, event field_25647 is sent; otherwise field_25646.
                // Both are sent with a value of 0.
                field_13987.method_14364(new class_2668(class_2668.field_25647, 0));
            } else {
                field_13987.method_14364(new class_2668(class_2668.field_25646, 0));
            }
            // The rain and thunder gradients are read through IWorld and sent as two more
            // game-state events after that event.
            field_13987.method_14364(new class_2668(class_2668.field_25652, ((IWorld)this.method_5770()).getRainGradient()));
            field_13987.method_14364(new class_2668(class_2668.field_25653, ((IWorld)this.method_5770()).getThunderGradient()));
        }
    }

    @Inject(at = @At("HEAD"), method = "setSpawnPoint")
    private void onSetSpawnPoint(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sound, CallbackInfo info){
        // The region is looked up at the player's current position, but in the dimension of the
        // new spawn.
        var region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension.method_29177().toString());
        if(region==null||!region.isRewind) {
            long time = region == null ? this.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.SET_PLAYER_SPAWN,
                    dimension,
                    pos == null ? null : new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                    this.method_5667(),
                    angle,
                    forced,
                    sound,
                    this.method_30631(),
                    this.method_26281(),
                    this.method_26280()
            );
            Engine.save(dimension.method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "trySleep", cancellable = true)
    private void onTrySleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> info){
        // A non-null time means the bed lies inside a QuantumRegion; this picks which time-of-day
        // check applies further down.
        Long time = QuantumEncapsulator.getTimeOfNullable(pos, (class_5425) field_6002, this.field_6002.method_27983().method_29177().toString());
        class_2350 direction = field_6002.method_8320(pos).method_11654(class_2383.field_11177);
        // Checks run in order: dimension allows beds, bed check, method_26286 check, spawn update,
        // time of day, nearby monsters. A player who is already sleeping or is dead falls through
        // to field_7531.
        if(!this.method_6113() && this.method_5805()){
            if(!this.field_6002.method_8597().method_28537()){
                info.setReturnValue(Either.left(class_1657.class_1658.field_7528));
                return;
            }

            if(!method_26285(pos, direction)){
                info.setReturnValue(Either.left(class_1657.class_1658.field_7530));
                return;
            }
            if(method_26286(pos, direction)) {
                info.setReturnValue(Either.left(class_1657.class_1658.field_18592));
                return;
            }
            this.method_26284(field_6002.method_27983(), pos, this.method_36454(), false, true);
            if(time != null){
                // Inside a region the region's own time of day decides whether sleeping is allowed
                var region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), this.field_6002.method_27983().method_29177().toString());
                // Sleep is allowed only when the remainder is at least 14000. For example, 37000
                // gives 13000 and is refused, while 38500 gives 14500 and passes.
                if(region.timeOfDay % 24000 < 14000) {
                    info.setReturnValue(Either.left(class_1657.class_1658.field_7529));
                    return;
                }
                // The search box is 16 by 10 by 16 blocks around the bed center. It counts only
                // class_1588 entities whose method_7076 accepts this player, and players for whom
                // method_7337 is true skip it.
                if(!this.method_7337()) {
                    double horizontalRange = 8.0;
                    double verticalRange = 5.0;
                    class_243 bedCenter = class_243.method_24955(pos);
                    List<class_1588> list = this.field_6002.method_8390(class_1588.class, new class_238(bedCenter.method_10216() - horizontalRange, bedCenter.method_10214() - verticalRange, bedCenter.method_10215() - horizontalRange, bedCenter.method_10216() + horizontalRange, bedCenter.method_10214() + verticalRange, bedCenter.method_10215() + horizontalRange), (hostileEntity) -> {
                        return hostileEntity.method_7076(this);
                    });
                    if(!list.isEmpty()) {
                        info.setReturnValue(Either.left(class_1657.class_1658.field_7532));
                        return;
                    }
                }
                // The parent class's sleep logic does the actual sleeping; when it succeeds
                // (Right), statistic field_15381 is incremented.
                Either<class_1657.class_1658, class_3902> either = super.method_7269(pos).ifRight((unit) -> {
                    this.method_7281(class_3468.field_15381);
                });
                // When method_14220().method_33144() is false, the "sleep.not_possible" message is
                // sent with actionBar set to true.
                if(!this.method_14220().method_33144()){
                    this.method_7353(new class_2588("sleep.not_possible"), true);
                }

                ((class_3218)this.field_6002).method_8448();
                // Returns the parent's result after world method_8448 has run.
                info.setReturnValue(either);
                return;
            }
            // Outside a region, the world's own method_8530 decides instead of the region's time
            // of day.
            if(this.field_6002.method_8530()) {
                info.setReturnValue(Either.left(class_1657.class_1658.field_7529));
                return;
            }
            if(!this.method_7337()) {
                double horizontalRange = 8.0;
                double verticalRange = 5.0;
                class_243 bedCenter = class_243.method_24955(pos);
                List<class_1588> list = this.field_6002.method_8390(class_1588.class, new class_238(bedCenter.method_10216() - horizontalRange, bedCenter.method_10214() - verticalRange, bedCenter.method_10215() - horizontalRange, bedCenter.method_10216() + horizontalRange, bedCenter.method_10214() + verticalRange, bedCenter.method_10215() + horizontalRange), (hostileEntity) -> {
                    return hostileEntity.method_7076(this);
                });
                if(!list.isEmpty()) {
                    info.setReturnValue(Either.left(class_1657.class_1658.field_7532));
                    return;
                }
            }
            // Same sequence as the region branch: parent sleep, statistic, message, world update,
            // result.
            Either<class_1657.class_1658, class_3902> either = super.method_7269(pos).ifRight((unit) -> {
                this.method_7281(class_3468.field_15381);
            });
            if(!this.method_14220().method_33144()){
                this.method_7353(new class_2588("sleep.not_possible"), true);
            }

            ((class_3218)this.field_6002).method_8448();
            info.setReturnValue(either);
            return;
        }
        info.setReturnValue(Either.left(class_1657.class_1658.field_7531));
    }

    @Shadow
    public class_1937 method_37908() {
        return this.method_14220();
    }
}

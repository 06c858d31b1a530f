/*
 * Holds one player's region-editing state and turns their actions into changes to quantum regions
 * managed by QuantumEncapsulator. Targets come from a ray cast along the player's look direction
 * out to reach. Two corners picked this way become a region, which can then be selected,
 * unregistered, linked to an entity it follows, moved to the look target, or bound: its blocks are
 * lifted out as air and its entities carried until unbinding lays the blocks back at the new
 * place. Server-side methods send string-tagged packets on DEVICE_SYNC_PACKET_ID so the
 * client-only methods can mirror corners, selection and moving state. selectedRegionIndex indexes
 * regions or is -1, and boundRegion plus the two bind maps stay paired between bindRegion and
 * unbindRegion.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IEntityList;
import com.raldelio.quantumencapsulation.mixin.IServerWorld;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2257;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5574;

import org.jetbrains.annotations.Nullable;

public class TimeManipulationDevice {

    /**
     * Length in blocks of the look ray used by getTargetPos and getTargetEntity.
     */
    public float reach = 5;
    public float maxReach = 5;
    /**
     * Cap checked by registerRegion; with 1, a second registration is refused until the first is
     * unregistered.
     */
    int maxRegions = 1;
    public List<QuantumRegion> regions = new ArrayList<>();


    /**
     * Server-side picked positions, newest first, never more than two; registerRegion uses the
     * first and last as opposite corners. cornersClient is the client's copy, used only for
     * highlighting.
     */
    Deque<class_2338> corners = new ArrayDeque<>();
    Deque<class_2338> cornersClient = new ArrayDeque<>();
    /**
     * Index into regions, or -1 when nothing is selected; every method that reads a region through
     * it checks for -1 first.
     */
    public int selectedRegionIndex = -1;

    /**
     * Region id to the entity that region follows; tick re-centres each region on its entity.
     */
    Map<String, class_1297> linkedEntityMap = new HashMap<>();

    public TimeManipulationDevice() {
    }

    /**
     * Clears the server corners and sends the "clearCorners" tag so the client clears its copy
     * too; the player must be a server player for the cast.
     */
    public void clearCorners(class_1657 player) {
        corners.clear();
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("clearCorners");
        ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
    }

    @Environment(EnvType.CLIENT)
    public void clearCornersClient() {
        cornersClient.clear();
        ExampleModClient.highlightedRegions[1] = null;
        ExampleModClient.highlightedRegions[2] = null;
    }

    /**
     * Uses the integer block coordinates, so the vector is the block's corner rather than its
     * centre.
     */
    public class_243 asVector(class_2338 p) {
        return new class_243(p.method_10263(), p.method_10264(), p.method_10260());
    }

    public class_2338 asBlockPos(class_243 p) {
        return new class_2338(p.field_1352, p.field_1351, p.field_1350);
    }


    /**
     * The false flag sends the line to chat, while printGUI passes true to show its status line
     * above the hotbar instead.
     */
    public void log(class_1657 player,  String message) {
        player.method_7353(new class_2585("[DEVICE] : "+message), false);
    }


    /**
     * Null as the excluded player means every nearby listener, this player included, hears the
     * sound, at volume 1 and pitch 1.
     */
    public void playSound(class_1657 player, class_3414 sound, class_2338 pos) {
        player.method_5770().method_8396(null, pos, sound, class_3419.field_15248, 1, 1);
    }

    /**
     * Runs only on the server. It needs two corners and a free slot under maxRegions; on success
     * the region is added and the corners are cleared, so the next region needs two fresh picks.
     */
    public void registerRegion(class_1937 world, class_1657 player) {
        if(!world.field_9236) {
            if (corners.size() >= 2) {
                if(regions.size() == maxRegions) {
                    log(player, "You have exceeded the maximum simultaneous count of registered regions. Please unregister other regions to free the space");
                    playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
                    return;
                }
                // The world's dimension key, as a string, is stored with the region so lookups in
                // selectRegion can be restricted to the same world.
                QuantumRegion region = QuantumEncapsulator.encapsulateRegionServer(asVector(corners.getFirst()), asVector(corners.getLast()), 1, world.method_27983().method_29177().toString());
                regions.add(region);
                clearCorners(player);

                log(player, "region of id "+region.id+" registered!");
                playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(region.box.method_1005()));
            }
            else {
                log(player, "You must specify at least 2 corners in order to register a region");
                playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
            }
        }
    }

    public void unregisterRegion(int index, class_1937 world, class_1657 player) {
        if(!world.field_9236) {

            // The guard checks selectedRegionIndex, but the removal uses index, so callers are
            // expected to pass the selected index. The selection is reset to -1 in every case,
            // because later indices shift after a removal.
            if (selectedRegionIndex > -1) {

                QuantumRegion region = regions.remove(index);
                QuantumEncapsulator.deEncapsulateRegionServer(region.id);
                selectedRegionIndex = -1;
                class_2540 buf = PacketByteBufs.create();
                //region removed
                buf.method_10814("regionDeselect");
                // Same layout as the other deselect packets: tag, previous id, then the new index,
                // here -1.
                buf.method_10814("null"); buf.writeInt(selectedRegionIndex);
                ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
                log(player, "region selection cleared");

                log(player, "region of id " + region.id + " unregistered!");
                playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(region.box.method_1005()));
            } else {
                log(player, "No regions have been selected. Please select a region to unregister");
                playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
            }
        }
    }



    /**
     * Upper bound for the impulse power clamp used in printGUI and registerCorner.
     */
    float maxImpulsePower = 15;
    /**
     * Builds a one-line status shown above the hotbar; the impulse power is recomputed with the
     * same clamp as registerCorner, so with sneakingTicks 100 it shows 3+0.05*100 = 8.
     */
    public void printGUI(class_1657 player) {
        QuantumRegion selectedRegion = null;
        if (selectedRegionIndex != -1) {
            selectedRegion = regions.get(selectedRegionIndex);
        }
        String regionInfo = "Region Index:"+selectedRegionIndex;
        if(selectedRegion!=null) {
            regionInfo += " region time multiplier=" + selectedRegion.getRawTimeMultiplier() + ", region bounds="+selectedRegion.box.method_17939()+"*"
                    +selectedRegion.box.method_17940()+"*"+selectedRegion.box.method_17941()+" region linked entity="+linkedEntityMap.get(selectedRegion.id);
        }
        player.method_7353(new class_2585("reach="+reach+" impulse power="+(float)class_3532.method_15350(3+0.05*sneakingTicks, 0, maxImpulsePower)
                +" regions count = "+ regions.size()+"/"+maxRegions+" "+ regionInfo), true);
    }


    /**
     * Each box edge must be at most this long for bindRegion to accept it.
     */
    float maxBindLength = 30;

    /**
     * Both maps are keyed by region id and filled in bindRegion and initMovingRegionWithEntity,
     * then emptied in unbindRegion.
     */
    Map<String, List<BlockInfo>> bindBlockDataMap = new HashMap<>();
    Map<String, List<EntityInfo>> bindEntityDataMap = new HashMap<>();

    /**
     * A carried entity with its offset from the box centre at bind time and its earlier no-gravity
     * flag, which unbindRegion puts back.
     */
    public static class EntityInfo {
        public final class_1297 entity;
        public final class_243 relativePos;
        public final boolean wasNoGravity;
        public EntityInfo(class_1297 entity, class_243 relativePos, boolean wasNoGravity) {
            this.entity = entity;
            this.relativePos = relativePos;
            this.wasNoGravity = wasNoGravity;
        }
    }

    /**
     * One captured cell: its block state and, when the cell had a block entity, that entity's
     * saved data, otherwise null.
     */
    public static class BlockInfo {
        public class_2338 pos;
        public final class_2680 state;
        @Nullable
        public final class_2487 blockEntityTag;

        public BlockInfo(class_2338 pos, class_2680 state, @Nullable class_2487 blockEntityTag) {
            this.pos = pos;
            this.state = state;
            this.blockEntityTag = blockEntityTag;
        }
    }

    /**
     * Walks every cell from the floored minimum to the floored maximum on each axis, inclusive, in
     * x then y then z order, saving it and replacing it with air; a box from 0 to 2 on each axis
     * gives 3*3*3 = 27 cells. unbindRegion replays the list in this exact order.
     */
    public void bindRegion(class_1657 player) {
        if(selectedRegionIndex>-1) {
            class_238 selection = regions.get(selectedRegionIndex).box;
            if (selection.method_17939() <= maxBindLength && selection.method_17940() <= maxBindLength && selection.method_17941() <= maxBindLength) {
                List<BlockInfo> blocksData = new ArrayList<>();
                for (int x = class_3532.method_15357(selection.field_1323); x <= class_3532.method_15357(selection.field_1320); ++x) {
                    for (int y = class_3532.method_15357(selection.field_1322); y <= class_3532.method_15357(selection.field_1325); ++y) {
                        for (int z = class_3532.method_15357(selection.field_1321); z <= class_3532.method_15357(selection.field_1324); ++z) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = player.method_5770().method_8320(pos);
                            try {
                                // copy the state by stringifying it and parsing it back
                                state = class_2257.method_9653().method_9654(new StringReader(class_2259.method_9685(state))).method_9494();
                            } catch (CommandSyntaxException e) {
                                // On a parse failure the state read from the world is kept as it
                                // is.
                                e.printStackTrace();
                            }
                            class_2487 compound = null;
                            // The block entity data must be read before the cell becomes air,
                            // because replacing the block drops its block entity.
                            if (player.method_5770().method_8321(pos) != null) {
                                compound = player.method_5770().method_8321(pos).method_38244();
                            }
                            BlockInfo info = new BlockInfo(pos, state, compound);
                            blocksData.add(info);
                            player.method_5770().method_8501(pos, class_2246.field_10124.method_9564());
                        }
                    }
                }
                // boundRegion is set before initMovingRegionWithEntity, which starts the carried
                // move and captures the entities inside the same box.
                bindBlockDataMap.put(regions.get(selectedRegionIndex).id, blocksData);
                boundRegion = regions.get(selectedRegionIndex);
                log(player, "Blocks data bound");
                initMovingRegionWithEntity(player);
            } else {
                log(player, "selected region exceeds the maximum dimension for binding");
                playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
            }
        } else {
            log(player, "No region selected for binding");
            playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
        }

    }

    /**
     * isMovingRegion alone moves only the region box; together with isBindingRegion the blocks and
     * entities are carried along.
     */
    public boolean isMovingRegion = false;
    public boolean isBindingRegion = false;
    // the region whose blocks and entities are bound, whatever is selected or removed meanwhile
    QuantumRegion boundRegion;
    /**
     * Each call first moves the region to the look target, then re-centres linked regions on their
     * entities, then shows the status or stops moving when the device is no longer held.
     */
    public void tick(class_1657 player) {
        if(isMovingRegion) {
            class_2338 targetPos = getTargetPos(player.method_5770(), player);
            // A plain move follows the selected region, while a bound move follows boundRegion;
            // both still require a selection.
            if(!isBindingRegion && selectedRegionIndex > -1)
                moveRegion(asVector(targetPos));
            else if (selectedRegionIndex > -1)
                moveRegionWithEntity(player.method_5770(), asVector(targetPos));
        }


        // Entities that have been removed are skipped, though their entries stay in the map.
        linkedEntityMap.entrySet().stream()
                .filter(stringEntityEntry -> !stringEntityEntry.getValue().method_31481())
                .forEach(entry -> {
            String regionID = entry.getKey();
            class_1297 linkedEntity = entry.getValue();
            QuantumEncapsulator.setRegionCenterPositionQuick(regionID , linkedEntity.method_19538());
        });


        // Checks the stack in the player's selected hotbar slot. Switching away from the device
        // ends a plain move through deInitMovingRegion, or ends a bound move through unbindRegion,
        // which lays the blocks down wherever the box is now.
        try {
            if (player.method_31548().method_5438(player.method_31548().field_7545).method_31574(ExampleMod.TIME_MANIPULATION_DEVICE)) {
                printGUI(player);
            }
            else if (isMovingRegion && !isBindingRegion) {
                isMovingRegion = false;
                deInitMovingRegion(player);
            }
            else  if (isMovingRegion) {
                isMovingRegion = false;
                isBindingRegion = false;
                unbindRegion(player);
            }
        } catch (Exception e) {
            // Any failure here is printed and the tick carries on.
            e.printStackTrace();
        }
    }

    /**
     * Radius around the target point inside which impulse pushes entities; impulsePower is
     * overwritten by registerCorner before each impulse.
     */
    float impulseRange = 3.5f;
    float impulsePower = 5;
    public String selectedRegionID;

    /**
     * Makes an explosion at the look target with strength 1+power*0.1 (power 5 gives 1.5), then
     * sets, not adds to, the velocity of every entity within impulseRange of that point to the
     * look direction times the power.
     */
    public void impulse(class_1657 player) {
        class_243 direction = player.method_5720();
        class_243 pos = asVector(getTargetPos(player.method_5770(), player));
        // The mixin accessor casts reach the world's full entity table, so the player's world must
        // be a server world.
        class_5574 entityList = ((IServerWorld) player.method_5770()).getEntityList();
        Int2ObjectMap<class_1297> entities = ((IEntityList) entityList).getEntities();
        player.method_5770().method_8537(null, pos.field_1352, pos.field_1351, pos.field_1350, 1.0f+impulsePower*0.1f, true, class_1927.class_4179.field_18687);
        // Iterates over a copy of the entity values rather than the live table.
        List<class_1297> entityValues = new ArrayList<>(entities.values());
        for (int i = 0; i < entityValues.size(); ++i) {
            class_1297 entity = entityValues.get(i);
            if (entity.method_19538().method_1022(pos)<=impulseRange) {
                entity.method_18799(direction.method_1021(impulsePower));
            }
        }
    }


    /**
     * Starts a carried move: sets both flags, tells the client it is moving, then records every
     * entity whose position lies inside the selected region and turns its gravity off so it hangs
     * in place while carried.
     */
    public void initMovingRegionWithEntity(class_1657 player) {
        if(selectedRegionIndex>-1) {
            isMovingRegion = true;
            isBindingRegion = true;
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814("isMoving");
            buf.writeBoolean(isMovingRegion);
            ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
            playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(regions.get(selectedRegionIndex).box.method_1005()));

            class_5574 entityList = ((IServerWorld) player.method_5770()).getEntityList();
            Int2ObjectMap<class_1297> entities = ((IEntityList) entityList).getEntities();
            List<class_1297> entityValues = new ArrayList<>(entities.values());
            List<EntityInfo> entityData = new ArrayList<>();

            for (int i = 0; i < entityValues.size(); ++i) {
                class_1297 entity = entityValues.get(i);
                if(regions.get(selectedRegionIndex).contains(entity.method_19538())) {
                    // The offset is position minus box centre: an entity at (10,65,10) in a box
                    // centred at (9.5,64,9.5) stores (0.5,1,0.5), which moveRegionWithEntity adds
                    // to each new centre.
                    EntityInfo entityInfo = new EntityInfo(entity, entity.method_19538().method_1020(regions.get(selectedRegionIndex).box.method_1005()), entity.method_5740());
                    entityData.add(entityInfo);
                    log(player, "Bound entity : "+entity.method_5864());
                    entity.method_5875(true);
                }
            }

            bindEntityDataMap.put(regions.get(selectedRegionIndex).id, entityData);
            log(player, "Entities data bound");

        }
        else {
            log(player, "No regions selected for moving");
            playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
        }
    }
    /**
     * Starts a plain move by setting the flag and syncing it; tick then moves the selected
     * region's box to the look target.
     */
    public void initMovingRegion(class_1657 player) {
        if(selectedRegionIndex>-1) {
            isMovingRegion = true;
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814("isMoving");
            buf.writeBoolean(isMovingRegion);
            ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
            playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(regions.get(selectedRegionIndex).box.method_1005()));
        }
        else {
            log(player, "No regions selected for moving");
            playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
        }
    }
    /**
     * Stops a plain move and syncs the flag; the sound plays only when a region is still selected.
     */
    public void deInitMovingRegion(class_1657 player) {
        isMovingRegion = false;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("isMoving");
        buf.writeBoolean(isMovingRegion);
        ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
        log(player, "Region moving halted");
        if(selectedRegionIndex      >-1) {
            playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(regions.get(selectedRegionIndex).box.method_1005()));
        }
    }

    /**
     * Ends a carried move. When a region is bound, it re-places the stored blocks in the box's
     * current cells, copies saved block entity data into the new block entities, then puts back
     * each entity's earlier gravity flag.
     */
    public void unbindRegion(class_1657 player) {
        isMovingRegion = false;
        isBindingRegion = false;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("isMoving");
        buf.writeBoolean(isMovingRegion);
        ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);
        log(player, "Region binding halted");
        if(boundRegion != null) {
            playSound(player, ExampleMod.REGISTER_SOUND, asBlockPos(boundRegion.box.method_1005()));
            List<BlockInfo> data = bindBlockDataMap.remove(boundRegion.id);
            class_238 selection = boundRegion.box;
            int i=0;
            class_1937 world = player.method_5770();
            // Bounds are floored as in bindRegion, so a moved box of the same size (also across
            // zero) covers as many cells as when it was bound.
            for (int x = class_3532.method_15357(selection.field_1323); x <= class_3532.method_15357(selection.field_1320); ++x) {
                for (int y = class_3532.method_15357(selection.field_1322); y <= class_3532.method_15357(selection.field_1325); ++y) {
                    for (int z = class_3532.method_15357(selection.field_1321); z <= class_3532.method_15357(selection.field_1324); ++z) {
                        // i walks the stored list in the order bindRegion filled it, so each block
                        // lands at the same relative cell of the moved box.
                        BlockInfo blockInfo = data.get(i);
                        class_2338 pos = new class_2338(x, y, z);
                        world.method_8501(pos, blockInfo.state);
                        class_2487 compound = blockInfo.blockEntityTag;
                        if(compound != null) {
                            // The block entity is looked up after the state is set, because
                            // placing the state is what creates it.
                            class_2586 blockEntity = world.method_8321(pos);
                            if(blockEntity!=null) {
                                blockEntity.method_11014(compound);
                            }
                        }
                        ++i;
                    }
                }
            }

            List<EntityInfo> entityData = bindEntityDataMap.remove(boundRegion.id);
            // Clearing boundRegion makes later unbind calls skip this restore.
            boundRegion = null;
            for(EntityInfo info : entityData) {
                info.entity.method_5875(info.wasNoGravity);
            }
        }
    }

    /**
     * Moves only the region's centre; blocks and entities are untouched.
     */
    public void moveRegion(class_243 centerPos) {
        QuantumRegion region = regions.get(selectedRegionIndex);
        QuantumEncapsulator.setRegionCenterPositionQuick(region.id, centerPos);
    }
    /**
     * Acts only when the target is more than 0.3 from the current centre, so a centre at (0,64,0)
     * and a target at (0,64,0.2) changes nothing. Each entity is placed at the new centre plus its
     * stored offset before the region itself is moved.
     */
    public void moveRegionWithEntity(class_1937 world, class_243 centerPos) {
        QuantumRegion region = boundRegion;
        if(region.box.method_1005().method_1022(centerPos) > 0.3f) {
            List<EntityInfo> entities = bindEntityDataMap.get(region.id);
            for(EntityInfo entityInfo : entities) {
                class_243 nextPos = centerPos.method_1019(entityInfo.relativePos);
                entityInfo.entity.method_33574(nextPos);
            }
            QuantumEncapsulator.setRegionCenterPositionQuick(region.id, centerPos);
        }
    }

    /**
     * Links the selected region to the entity; a second link for the same region replaces the
     * first, and tick then keeps the region centred on that entity.
     */
    public void linkRegion(class_1297 entity, class_1657 player) {
        if(selectedRegionIndex>-1) {
            if(entity != null) {
                QuantumRegion region = regions.get(selectedRegionIndex);
                linkedEntityMap.put(region.id, entity);
                playSound(player, ExampleMod.LINK_SOUND, entity.method_24515());

            }
            else {
                log(player, "No entity target to link");
                playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
            }
        }
        else {
            log(player, "No regions selected for linking");
            playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
        }
    }
    /**
     * When the selected region has no link, nothing is played or logged.
     */
    public void unlinkRegion(class_1657 player) {
        if(selectedRegionIndex>-1) {
                QuantumRegion region = regions.get(selectedRegionIndex);
                class_1297 entity = linkedEntityMap.remove(region.id);
                if(entity != null) {
                    playSound(player, ExampleMod.LINK_SOUND, entity.method_24515());
                }
        }
        else {
            log(player, "No regions selected for unlinking");
            playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
        }
    }


    /**
     * Picks the region whose centre is nearest the player's position; the strict comparison keeps
     * the earlier region on a tie. With no regions it clears the selection instead.
     */
    public void selectNearest(class_1657 player) {
        QuantumRegion region = null;
        float minDistance = Float.MAX_VALUE;
        for(QuantumRegion candidate : regions) {
            if(candidate.box.method_1005().method_1022(player.method_19538()) < minDistance) {
                minDistance = (float)candidate.box.method_1005().method_1022(player.method_19538());
                region = candidate;
            }
        }
        if(region!=null) {
            int lastSelectedRegionIndex = selectedRegionIndex;
            QuantumRegion lastRegion = null;
            if(lastSelectedRegionIndex!=-1) {
                lastRegion = regions.get(lastSelectedRegionIndex);
            }
            selectedRegionIndex = regions.indexOf(region);
            if(selectedRegionIndex != -1) {
                log(player, "region of id "+region.id+" selected index("+selectedRegionIndex+")");

                class_2540 buf = PacketByteBufs.create();
                //region selected
                buf.method_10814("regionSelect");
                buf.method_10814(region.id);
                try {
                    // Writes "" when the same index is picked again and the previous id when it
                    // changed; with no previous selection lastRegion is null, and the caught
                    // exception writes "null" instead.
                    buf.method_10814(lastSelectedRegionIndex!=selectedRegionIndex ? lastRegion.id : "");
                }
                catch (NullPointerException e) {
                    buf.method_10814("null");
                }
                buf.writeInt(selectedRegionIndex);
                ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);

                playSound(player, ExampleMod.CORNER_SOUND, asBlockPos(regions.get(selectedRegionIndex).box.method_1005()));
            }
            else {
                log(player, "cannot select that region");
                playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
            }
        }
        else {
            // With no regions, the deselect packet reports the previously selected id, or "null"
            // when nothing was selected.
            int lastSelectedRegionIndex = selectedRegionIndex;
            QuantumRegion lastRegion = null;
            if(lastSelectedRegionIndex!=-1) {
                lastRegion = regions.get(lastSelectedRegionIndex);
            }
            selectedRegionIndex = -1;
            class_2540 buf = PacketByteBufs.create();
            //region removed
            buf.method_10814("regionDeselect");
            try {
                buf.method_10814(lastSelectedRegionIndex!=selectedRegionIndex ? lastRegion.id : "");
            }
            catch (NullPointerException e) {
                buf.method_10814("null");
            }
            buf.writeInt(selectedRegionIndex);
            ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);

            log(player, "region selection cleared");
            if(lastRegion != null) {
                playSound(player, ExampleMod.CORNER_SOUND, asBlockPos(lastRegion.box.method_1005()));
            }
        }
    }
    /**
     * Runs only on the server and asks QuantumEncapsulator for the region containing the targeted
     * block in this world. A region not held in this device's list leaves selectedRegionIndex at
     * -1, and the player is told it cannot be selected.
     */
    public void selectRegion(class_1937 world, class_1657 player) {
        if(!world.field_9236) {
                class_2338 targetPos = getTargetPos(world, player);
                QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(asVector(targetPos), world.method_27983().method_29177().toString());
                if(region!=null) {
                    int lastSelectedRegionIndex = selectedRegionIndex;
                    QuantumRegion lastRegion = null;
                    if(lastSelectedRegionIndex!=-1) {
                            lastRegion = regions.get(lastSelectedRegionIndex);
                    }
                    selectedRegionIndex = regions.indexOf(region);
                    if(selectedRegionIndex != -1) {
                        log(player, "region of id "+region.id+" selected index("+selectedRegionIndex+")");

                        class_2540 buf = PacketByteBufs.create();
                        //region selected
                        buf.method_10814("regionSelect");
                        buf.method_10814(region.id);
                        try {
                            buf.method_10814(lastSelectedRegionIndex!=selectedRegionIndex ? lastRegion.id : "");
                        }
                        catch (NullPointerException e) {
                            buf.method_10814("null");
                        }
                        buf.writeInt(selectedRegionIndex);
                        ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);

                        playSound(player, ExampleMod.CORNER_SOUND, asBlockPos(regions.get(selectedRegionIndex).box.method_1005()));
                    }
                    else {
                        log(player, "cannot select that region");
                        playSound(player, ExampleMod.ERROR_SOUND, player.method_24515());
                    }
                }
                else {
                    // No region at the target clears the selection the same way selectNearest
                    // does.
                    int lastSelectedRegionIndex = selectedRegionIndex;
                    QuantumRegion lastRegion = null;
                    if(lastSelectedRegionIndex!=-1) {
                        lastRegion = regions.get(lastSelectedRegionIndex);
                    }
                    selectedRegionIndex = -1;
                    class_2540 buf = PacketByteBufs.create();
                    //region removed
                    buf.method_10814("regionDeselect");
                    try {
                        buf.method_10814(lastSelectedRegionIndex!=selectedRegionIndex ? lastRegion.id : "");
                    }
                    catch (NullPointerException e) {
                        buf.method_10814("null");
                    }
                    buf.writeInt(selectedRegionIndex);
                    ServerPlayNetworking.send((class_3222) player, ExampleMod.DEVICE_SYNC_PACKET_ID, buf);

                    log(player, "region selection cleared");
                    if(lastRegion != null) {
                    playSound(player, ExampleMod.CORNER_SOUND, asBlockPos(lastRegion.box.method_1005()));
                    }
                }

        }
    }

    /**
     * Casts a ray of length reach from the eyes along the look direction and returns the first
     * entity it hits for which method_5863 holds, or null. The search box is the player's box
     * stretched along the look vector and grown by 1 on each side.
     */
    public class_1297 getTargetEntity(class_1937 world, class_1657 player) {

        // looking straight up targets the player itself
        if(!(player.method_36455()>-91 && player.method_36455()<-89)) {
            float pitch = player.method_36455();
            float yaw = player.method_36454();
            class_243 eyePos = player.method_33571();
            // Degrees become radians through the pi/180 factor. At yaw 0 and pitch 0, cosYaw is
            // -1, sinYaw 0 and negCosPitch -1, so the direction is (0,0,1); at pitch -90,
            // negCosPitch is 0 and sinPitch is 1, so it points straight up.
            float cosYaw = class_3532.method_15362(-yaw * 0.017453292F - (float) Math.PI);
            float sinYaw = class_3532.method_15374(-yaw * 0.017453292F - (float) Math.PI);
            float negCosPitch = -class_3532.method_15362(-pitch * 0.017453292F);
            float sinPitch = class_3532.method_15374(-pitch * 0.017453292F);
            float dirX = sinYaw * negCosPitch;
            float dirZ = cosYaw * negCosPitch;
            class_243 endPos = eyePos.method_1031((double) dirX * reach, (double) sinPitch * reach, (double) dirZ * reach);
            class_3966 res = class_1675.method_18075(player, eyePos, endPos,
                    player.method_5829().method_18804(player.method_5720().method_1021(reach)).method_1009(1, 1, 1),
                    entity -> {
                        return entity.method_5863();
                    }, reach);

            return res != null ? res.method_17782() : null;
        }
        else {
            return player;
        }
    }

    /**
     * Uses the same direction maths as getTargetEntity but casts against blocks, and always
     * returns the block position held by the hit result.
     */
    public class_2338 getTargetPos(class_1937 world, class_1657 player) {
        float pitch = player.method_36455();
        float yaw = player.method_36454();
        class_243 eyePos = player.method_33571();
        float cosYaw = class_3532.method_15362(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = class_3532.method_15374(-yaw * 0.017453292F - (float) Math.PI);
        float negCosPitch = -class_3532.method_15362(-pitch * 0.017453292F);
        float sinPitch = class_3532.method_15374(-pitch * 0.017453292F);
        float dirX = sinYaw * negCosPitch;
        float dirZ = cosYaw * negCosPitch;
        class_243 endPos = eyePos.method_1031((double) dirX * reach, (double) sinPitch * reach, (double) dirZ * reach);

        class_3965 res = world.method_17742(new class_3959(eyePos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1347, player));

        return res.method_17777();
    }

    /**
     * Read by the impulse power formula in registerCorner and printGUI.
     */
    public int sneakingTicks = 0;
    /**
     * Without sneaking, records the targeted block as the newest corner and drops the oldest
     * beyond two. While sneaking, it fires an impulse instead, with power 3+0.05*sneakingTicks
     * clamped to 0..15: 0 ticks gives 3, 100 gives 8, and 240 or more gives 15.
     */
    public void registerCorner(class_3218 world, class_1657 player) {
        if(!player.method_5715()) {
            class_2338 pos = getTargetPos(world, player);

            corners.addFirst(pos);
            if (corners.size() > 2) corners.pollLast();

            playSound(player, ExampleMod.CORNER_SOUND, pos);
        }
        else {
            impulsePower = (float)class_3532.method_15350(3+0.05*sneakingTicks, 0, maxImpulsePower);
            playSound(player, ExampleMod.REGISTER_SOUND, player.method_24515());
            impulse(player);
        }
    }

    @Environment(EnvType.CLIENT)
    public void registerCornerClient(class_1937 world, class_1657 player) {
        class_2338 pos = getTargetPos(world, player);
        cornersClient.addFirst(pos);
        if(cornersClient.size() > 2) {
             cornersClient.pollLast();
        }

        if(cornersClient.size() >= 1) {
            ExampleModClient.highlightedRegions[1] = new class_238(cornersClient.getFirst());
        }

        if(cornersClient.size() >= 2) {
            ExampleModClient.highlightedRegions[2] = new class_238(cornersClient.getLast());
        }
    }

}

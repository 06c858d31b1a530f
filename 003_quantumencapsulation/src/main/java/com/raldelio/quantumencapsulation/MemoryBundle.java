/*
 * Records one replayable game event as a MemoryType plus a positional Object array, and undoes
 * that event inside a QuantumRegion. The constructor replaces some content entries with fresh
 * copies. For four event types that are not tied to a single player, getResponsiblePlayer picks
 * one online player and shouldSave is true only for that player. logOverLap and clientOverlaps
 * share the static clientOverlapList of string keys to spot repeated events. rewind dispatches on
 * the type, casts content by fixed indexes, checks the region's dimension, the positions and
 * isEntityImmune, and then writes the stored earlier state back to the world, an entity or a
 * player, often with packets to clients.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IChunkHolder;
import com.raldelio.quantumencapsulation.mixin.IEnderChestBlock;
import com.raldelio.quantumencapsulation.mixin.IEntity;
import com.raldelio.quantumencapsulation.mixin.IHorseBaseEntity;
import com.raldelio.quantumencapsulation.mixin.ILivingEntity;
import com.raldelio.quantumencapsulation.mixin.IServerChunkMananger;
import com.raldelio.quantumencapsulation.mixin.IServerPlayerEntity;
import com.raldelio.quantumencapsulation.mixin.IStatusEffectInstance;
import com.raldelio.quantumencapsulation.mixin.IVillagerEntity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1496;
import net.minecraft.class_161;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1916;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2593;
import net.minecraft.class_2625;
import net.minecraft.class_2633;
import net.minecraft.class_266;
import net.minecraft.class_2668;
import net.minecraft.class_267;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_2716;
import net.minecraft.class_2739;
import net.minecraft.class_2740;
import net.minecraft.class_2784;
import net.minecraft.class_2940;
import net.minecraft.class_2960;
import net.minecraft.class_3193;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3751;
import net.minecraft.class_3908;
import net.minecraft.class_3943;
import net.minecraft.class_4136;
import net.minecraft.class_5321;
import net.minecraft.class_5894;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_747;
import net.minecraft.server.MinecraftServer;

import static com.raldelio.quantumencapsulation.QuantumEncapsulator.isEntityImmune;

public class MemoryBundle {
    MemoryType type;
    /**
     * Positional payload whose layout depends on type; rewind and both key builders read fixed
     * indexes, so whatever builds a bundle of a given type must place its values in exactly that
     * order. It is the same array the constructor received, with some entries replaced in place.
     */
    Object[] content;
    /**
     * Each value selects one branch of rewind and so one content layout; all 43 values have a
     * branch there. Only SOUND, PARTICLES, BLOCK_ENTITY_UPDATE and WORLD_BORDER_UPDATE also get a
     * responsible player and a distinct overlap key.
     */
    public enum MemoryType
    {
        ENTITY_SPAWN,
        ENTITY_DESTROY,
        ENTITY_POSITION,
        ENTITY_DAMAGED,
        ENTITY_DATA,
        ENTITY_MOUNT,
        ENTITY_DISMOUNT,
        ENTITY_EQUIP,
        PLAYER_JOIN,
        BLOCK_UPDATE,
        HAND_SWING,
        SET_WORLD_SPAWN,
        SET_PLAYER_SPAWN,
        ATTACH_LEASH,
        HUNGER_UPDATE,
        EXP_UPDATE,
        PLAYER_DIMENSION_UPDATE,
        OPEN_SCREEN,
        PRIMARY_INVENTORY_UPDATE,
        CLOSE_SCREEN,
        CREATIVE_INVENTORY_SELECT_TAB,
        BLOCK_ENTITY_INVENTORY_UPDATE,
        SCREEN_PROPERTY_UPDATE,
        BLOCK_ENTITY_UPDATE,
        BLOCK_ANIMATION,
        BLOCK_BREAKING_INFO,
        GAME_STATE_UPDATE,
        WORLD_TIME_SKIP,
        ADVANCEMENT_UPDATE,
        RECIPE_BOOK_UPDATE,
        SOUND,
        STATUS_EFFECT_UPDATE,
        PARTICLES,
        SET_CAMERA_ENTITY,
        WORLD_BORDER_UPDATE,
        TITLE_UPDATE,
        SCOREBOARD_UPDATE,
        TEAM_UPDATE,
        ENTITY_ATTRIBUTE_UPDATE,
        OFFERS_UPDATE,
        VILLAGER_EXP_UPDATE,
        VILLAGER_GOSSIPS_UPDATE,
        SLOT
    }
    /**
     * Keeps the varargs array itself as content, so the loop's replacements land in the stored
     * array and also in any array a caller passed in directly. Null entries match no instanceof
     * test and stay null, which the null spawnPos case of SET_PLAYER_SPAWN depends on.
     */
    public MemoryBundle(MemoryType t, Object... content){
        this.type = t;
        this.content = content;

        // Replace mutable or shared values with fresh copies
        for(int i = 0; i < content.length; i++) {
            Object cont = content[i];
            if (cont instanceof class_2338) {
                class_2338 blockPos = (class_2338) cont;
                // Builds a new class_2338 from the three integer coordinates, so later changes to
                // the caller's object do not reach this record.
                content[i] = new class_2338(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
            } else if (cont instanceof class_5321<?>) {
                // Rebuilds the key from its identifier (method_29177) under
                // class_2378.field_25298, the registry that rewind's world lookups take these keys
                // from.
                content[i] = class_5321.method_29179(class_2378.field_25298, ((class_5321<?>) cont).method_29177());
            } else if (cont instanceof UUID) {
                // A UUID round-trips through its string form, giving an equal but separate
                // instance.
                content[i] = UUID.fromString(cont.toString());
            }
        }
    }

    /**
     * Process-wide set of overlap keys shared by every bundle: logOverLap adds to it and
     * clientOverlaps only reads it, and nothing in this class removes entries, so a key once
     * logged keeps matching.
     */
    public static Set<String> clientOverlapList = new HashSet<>();


    /**
     * Chooses at most one online player to own an event that no single player caused, or returns
     * null. For SOUND, PARTICLES and WORLD_BORDER_UPDATE the choice follows the order of the
     * server's player list (method_14571), so the first qualifying player wins; every other type
     * returns null.
     */
    @SuppressWarnings("unchecked")
    public static class_3222 getResponsiblePlayer(MemoryBundle memory, class_243 eventPos, MinecraftServer server){
        double distance = 0;
        if(memory.type == MemoryType.SOUND){
            // The base radius is 16 and volumes above 1 scale it. For example volume 2.5 gives 40,
            // so a player 30 blocks away qualifies (900 < 1600 in squared terms); volume 0.5 keeps
            // 16. content[5] must be a boxed Float or the cast fails.
            distance = 16.0;
            float volume = (float) memory.content[5];
            if(volume > 1.0F)
                distance = 16.0 * volume;

            for(class_3222 serverPlayerEntity : server.method_3760().method_14571()){
                // Compares squared distances so no square root is needed; the test is strict, so a
                // player exactly at the radius is not chosen.
                double dx = eventPos.field_1352 - serverPlayerEntity.method_23317();
                double dy = eventPos.field_1351 - serverPlayerEntity.method_23318();
                double dz = eventPos.field_1350 - serverPlayerEntity.method_23321();
                if(dx * dx + dy * dy + dz * dz < distance * distance)
                    return serverPlayerEntity;
            }
        } else if(memory.type == MemoryType.PARTICLES){
            for(class_3222 serverPlayerEntity : server.method_3760().method_14571()) {
                // Tests the player's class_2338 position (method_24515) against eventPos with a
                // limit of 512.0, as method_19769 decides.
                class_2338 pos = serverPlayerEntity.method_24515();
                if (pos.method_19769(eventPos, 512.0))
                    return serverPlayerEntity;
            }
        } else if(memory.type == MemoryType.BLOCK_ENTITY_UPDATE){
            // The event vector is turned back into a class_2338 to find the chunk that holds it;
            // the world comes from the dimension key in content[0], so that entry must be a world
            // key.
            class_2338 blockPos = new class_2338(eventPos.field_1352,eventPos.field_1351,eventPos.field_1350);
            class_3193 chunkHolder = ((IServerChunkMananger) server.method_3847((class_5321<class_1937>) memory.content[0]).method_14178())
                    .invokeGetChunkHolder(server.method_3847((class_5321<class_1937>) memory.content[0]).method_8500(blockPos).method_12004().method_8324());
            // Asks the chunk holder, through the IChunkHolder accessor, for the players watching
            // its position and takes the first; an empty stream leaves the method to return null.
            Optional<class_3222> playerOptional = ((IChunkHolder)chunkHolder).getPlayersWatchingChunkProvider().method_17210(chunkHolder.method_13994(), false).findFirst();
            if(playerOptional.isPresent())
                return playerOptional.get();
        } else if(memory.type == MemoryType.WORLD_BORDER_UPDATE && server.method_3760().method_14571().size() > 0){
            // Any online player will do for a border change; with nobody online the method falls
            // through to null.
            return server.method_3760().method_14571().get(0);
        }

        return null;
    }

    /**
     * True only when some player is responsible and that player has the same UUID (method_5667) as
     * fromPlayer, so it is false for every type other than the four handled above. fromPlayer must
     * not be null.
     */
    public static boolean shouldSave(class_3222 fromPlayer, MinecraftServer server, class_243 eventPos, MemoryBundle memory){
        class_3222 player = getResponsiblePlayer(memory, eventPos, server);
        return player != null && fromPlayer.method_5667().equals(player.method_5667());
    }

    @SuppressWarnings("unchecked")
    public void logOverLap(){
        String hash = "";
        if(this.type == MemoryType.BLOCK_ENTITY_UPDATE){
            // BLOCK_ENTITY_UPDATE layout used here: content[0] is the dimension key and content[1]
            // the class_2338 position, written into the key with method_23854.
            hash = this.type.name() + "@" + content[content.length - 1] + "@" +
                    ((class_2338) content[1]).method_23854() + "@" + ((class_5321<class_1937>)content[0]).method_29177().toString();
        } else if(this.type == MemoryType.SOUND){
            // SOUND layout used here: content[0] dimension key, content[1] class_243 position,
            // content[3] class_2960 id; volume and pitch are not part of the key.
            hash = this.type.name() + "@" + content[content.length - 1] + "@" +
                    ((class_243) content[1]).toString() + "@" + ((class_2960)content[3]).toString() +
                    "@" + ((class_5321<class_1937>)content[0]).method_29177().toString();
        } else if(this.type == MemoryType.PARTICLES){
            // PARTICLES keeps its dimension key at content[3] rather than content[0], and an int
            // at content[1]; the cast needs a boxed Integer there.
            hash = this.type.name() + "@" + content[content.length - 1] + "@" +
                    ((class_243) content[0]).toString() + "@" + ((int)content[1]) +
                    "@" + ((class_5321<class_1937>)content[3]).method_29177().toString();
        } else if(this.type == MemoryType.WORLD_BORDER_UPDATE){
            // Border updates are keyed by dimension and last entry only, so two updates in one
            // dimension with equal last entries share a key.
            hash = this.type.name() + "@" + content[content.length - 1] + "@"+
                    ((class_5321<class_1937>)content[0]).method_29177().toString();
        }
        // Types other than these four leave hash at its initial value, so they all add one and the
        // same key.
        clientOverlapList.add(hash);
    }

    @SuppressWarnings("unchecked")
    public static boolean clientOverlaps(MemoryBundle memoryBundle){
        String hash = "";
        if(memoryBundle.type == MemoryType.BLOCK_ENTITY_UPDATE){
            hash = memoryBundle.type.name() + "@" + memoryBundle.content[memoryBundle.content.length - 1] + "@" +
                    ((class_2338) memoryBundle.content[1]).method_23854() + "@" + ((class_5321<class_1937>)memoryBundle.content[0]).method_29177().toString();
        } else if(memoryBundle.type == MemoryType.SOUND){
            hash = memoryBundle.type.name() + "@" + memoryBundle.content[memoryBundle.content.length - 1] + "@" +
                    ((class_243) memoryBundle.content[1]).toString() + "@" + ((class_2960)memoryBundle.content[3]).toString() +
                    "@" + ((class_5321<class_1937>)memoryBundle.content[0]).method_29177().toString();
        } else if(memoryBundle.type == MemoryType.PARTICLES){
            hash = memoryBundle.type.name() + "@" + memoryBundle.content[memoryBundle.content.length - 1] + "@" +
                    ((class_243) memoryBundle.content[0]).toString() + "@" + ((int)memoryBundle.content[1]) +
                    "@" + ((class_5321<class_1937>)memoryBundle.content[3]).method_29177().toString();
        } else if(memoryBundle.type == MemoryType.WORLD_BORDER_UPDATE){
            hash = memoryBundle.type.name() + "@" + memoryBundle.content[memoryBundle.content.length - 1] + "@"+
                    ((class_5321<class_1937>)memoryBundle.content[0]).method_29177().toString();
        }

        // Membership uses String equality, so positions must print identically through toString;
        // two class_243 values that differ only in a far decimal digit produce different keys.
        return clientOverlapList.contains(hash);
    }

    @SuppressWarnings("unchecked")
    public void rewind(MinecraftServer server, QuantumRegion region, long time){
        if(this.type == MemoryType.ENTITY_SPAWN){
            // Layout: content[0] entity UUID, content[1] dimension key, content[2] spawn position.
            // Undoing a spawn removes the entity if it still exists and is still inside the
            // region.
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];
            class_243 spawnPos = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            if(region.contains(spawnPos) && entity != null
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity)) {
                // Removes the entity with reason class_1297.class_5529.field_26999, then sends
                // every player in that dimension a class_2716 built from its numeric id
                // (method_5628).
                entity.method_5650(class_1297.class_5529.field_26999);
                class_2716 packet = new class_2716(entity.method_5628());
                for(class_3222 player : server.method_3847(dimension).method_18456())
                    player.field_13987.method_14364(packet);
                entity.method_5773();
                // The UUID is dropped from ExampleMod.entityVelocityMap, which the ENTITY_POSITION
                // branch fills, so no stored velocity remains for the removed entity.
                ExampleMod.entityVelocityMap.remove(entityUUID);
            }
        } else if (this.type == MemoryType.WORLD_TIME_SKIP){
            // Writes the recorded time into region.timeOfDay rather than into the world; only the
            // dimension is checked, because this event carries no position.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            if(region.dimension.equals(dimension.method_29177().toString()))
                region.timeOfDay = (long) content[1];
        } else if(this.type == MemoryType.SET_CAMERA_ENTITY){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            // Layout: content[2] is the camera entity and content[3] the player whose camera is
            // reset; that player must be online and inside the region.
            UUID cameraEntityUUID = (UUID) content[2];
            UUID playerEntityUUID = (UUID) content[3];

            class_3222 player = server.method_3760().method_14602(playerEntityUUID);
            if(player == null || !region.contains(player.method_19538())|| !region.contains(pos) ||
                    !region.dimension.equals(dimension.method_29177().toString()) || isEntityImmune(player))
                return;

            // A camera entity that no longer exists in that dimension is skipped, leaving the
            // player untouched.
            class_1297 cameraEntity = server.method_3847(dimension).method_14190(cameraEntityUUID);
            if(cameraEntity != null)
                player.method_14224(cameraEntity);
        } else if(this.type == MemoryType.BLOCK_ANIMATION){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 pos = (class_2338) content[1];
            int type = (int)content[2];
            int data = (int)content[3];
            // The block's integer coordinates become a class_243 because region.contains takes
            // that type; for pos (10, 64, -3) the test point is (10.0, 64.0, -3.0).
            class_243 vector = new class_243(pos.method_10263(),pos.method_10264(),pos.method_10260());
            if(region.contains(vector) && region.dimension.equals(dimension.method_29177().toString())){
                // Replays the recorded type and data numbers on the block that is at pos now
                // (method_8320 then method_26204), not on the block present when the event was
                // recorded.
                server.method_3847(dimension).method_8427(pos, server.method_3847(dimension).method_8320(pos).method_26204(), type, data);
            }
        } else if(this.type == MemoryType.BLOCK_BREAKING_INFO) {
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 pos = (class_2338) content[1];
            class_243 vector = new class_243(pos.method_10263(),pos.method_10264(),pos.method_10260());

            int progress = (int) content[2];
            if(region.contains(vector) && region.dimension.equals(dimension.method_29177().toString())){
                // Sends the recorded progress for pos, with Integer.MIN_VALUE as the first
                // argument.
                server.method_3847(dimension).method_8517(Integer.MIN_VALUE, pos, progress);

            }
        } else if(this.type == MemoryType.GAME_STATE_UPDATE){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];

            // content[1] holds the recorded class_2668 packet; what the entries after it hold
            // depends on its reason, read with method_11491.
            class_2668 packet = (class_2668) content[1];
            // This unbraced if governs the whole else-if chain below, so nothing in that chain
            // runs for another dimension.
            if(region.dimension.equals(dimension.method_29177().toString()))
                if(packet.method_11491() == class_2668.field_25652){
                    // For the field_25652 and field_25653 reasons the recorded packet itself is
                    // resent to the region, the current gradient becomes the previous one, and the
                    // packet's value (method_11492) becomes the current one; content[2],
                    // content[3] and content[4] are ints restored into clearWeatherTime, rainTime
                    // and thunderTime.
                    region.sendPackets(packet, server.method_3847(dimension));
                    region.rainGradientPrev = region.rainGradient;
                    region.rainGradient = packet.method_11492();
                    region.clearWeatherTime = (int) content[2];
                    region.rainTime = (int) content[3];
                    region.thunderTime = (int) content[4];
                } else if(packet.method_11491() == class_2668.field_25653){
                    region.sendPackets(packet, server.method_3847(dimension));
                    region.thunderGradientPrev = region.thunderGradient;
                    region.thunderGradient = packet.method_11492();
                    region.clearWeatherTime = (int) content[2];
                    region.rainTime = (int) content[3];
                    region.thunderTime = (int) content[4];
                } else if(packet.method_11491() == class_2668.field_25646){
                    // field_25646 is undone by sending field_25647 and clearing both isRaining and
                    // isThundering; field_25647 is undone by sending field_25646 and setting
                    // isRaining. Both send 0.0 as the value and restore the three timers.
                    region.sendPackets(new class_2668(class_2668.field_25647, 0.0F), server.method_3847(dimension));
                    region.isRaining = false;
                    region.isThundering = false;
                    region.clearWeatherTime = (int) content[2];
                    region.rainTime = (int) content[3];
                    region.thunderTime = (int) content[4];
                } else if(packet.method_11491() == class_2668.field_25647){
                    region.sendPackets(new class_2668(class_2668.field_25646, 0.0F), server.method_3847(dimension));
                    region.isRaining = true;
                    // Thunder only comes back when the region's thunder gradient is above zero; at
                    // exactly 0.0 isThundering keeps whatever value it had.
                    if(region.thunderGradient > 0.0F)
                        region.isThundering = true;
                    region.clearWeatherTime = (int) content[2];
                    region.rainTime = (int) content[3];
                    region.thunderTime = (int) content[4];
                } else if(packet.method_11491() == class_2668.field_25648){
                    // For field_25648 the layout changes: content[2] is a player UUID, content[3]
                    // a position and content[4] a class_1934 passed to method_7336. The return
                    // here leaves rewind, which ends this branch.
                    class_3222 player = server.method_3760().method_14602((UUID)content[2]);
                    class_243 pos = (class_243)content[3];
                    if(player == null || !region.contains(player.method_19538())
                            || !region.contains(pos) || isEntityImmune(player))
                        return;
                    player.method_7336((class_1934) content[4]);
                }
        } else if(this.type == MemoryType.ATTACH_LEASH){
            // The last entry tells which leash case was recorded; content[0], content[2] and
            // content[4] are read in both cases, while content[1] and content[3] are read only
            // when it is false.
            boolean isLastHoldingEntityNull = (boolean) content[content.length - 1];
            if(!isLastHoldingEntityNull){
                UUID entityUUID = (UUID) content[0];
                UUID holderUUID = (UUID) content[1];
                class_243 entityLeashPos = (class_243)content[2];
                class_243 holderEntityLeashPos = (class_243)content[3];
                class_5321<class_1937> dimension = (class_5321<class_1937>) content[4];
                class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
                class_1297 holdingEntity = server.method_3847(dimension).method_14190(holderUUID);
                // Both the leashed entity, which must be a class_1308, and the holder must exist,
                // be inside the region at their recorded and current positions, and not be immune.
                if(entity instanceof class_1308 && holdingEntity != null
                        && region.contains(entityLeashPos) && region.contains(holderEntityLeashPos)
                        && region.contains(entity.method_19538()) && region.contains(holdingEntity.method_19538())
                        && region.dimension.equals(dimension.method_29177().toString())
                        && !isEntityImmune(entity) && !isEntityImmune(holdingEntity)) {
                    ((class_1308) entity).method_5954(holdingEntity, true);
                    // When the holder is a class_3222, that player also receives a class_2585 text
                    // through method_7353 and a class_2740 built from the pair.
                    if(holdingEntity instanceof class_3222) {
                        ((class_3222) holdingEntity).method_7353(new class_2585("leash!"), false);
                        ((class_3222) holdingEntity).field_13987.
                                method_14364(new class_2740(entity, holdingEntity));
                    }
                }
            } else {
                UUID entityUUID = (UUID) content[0];
                class_243 entityLeashPos = (class_243)content[2];
                class_5321<class_1937> dimension = (class_5321<class_1937>) content[4];
                class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
                // This case needs only the leashed entity, and passes null as the holder to
                // method_5954.
                if(!(entity instanceof class_1308) || !region.contains(entityLeashPos)
                        || !region.contains(entity.method_19538())
                        || !region.dimension.equals(dimension.method_29177().toString())
                        || isEntityImmune(entity))
                    return;

                ((class_1308) entity).method_5954(null, true);
            }
        } else if(this.type == MemoryType.OFFERS_UPDATE){
            // Layout shared by OFFERS_UPDATE, VILLAGER_EXP_UPDATE and VILLAGER_GOSSIPS_UPDATE:
            // content[0] dimension, content[1] position, content[2] villager UUID, content[3] the
            // value to restore. The entity must be a class_1646.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!region.dimension.equals(dimension.method_29177().toString()) || !region.contains(pos) || !(entity instanceof class_1646)
                || !region.contains(entity.method_19538()) || isEntityImmune(entity))
                return;

            // Restores the offers with method_16917; then, if a class_3222 is the villager's
            // current customer (method_8257) and still has a class_1728 handler open, sends it a
            // class_3943 with that handler's sync id (field_7763) so the open screen gets the
            // restored list.
            class_1916 offers = (class_1916) content[3];
            ((class_1646)entity).method_16917(offers);
            if(((class_1646)entity).method_8257() != null){
                class_1657 player = ((class_1646)entity).method_8257();
                if(player instanceof class_3222 &&
                        player.field_7512 instanceof class_1728){
                    ((class_3222)player).field_13987.method_14364(
                            new class_3943(player.field_7512.field_7763, offers,
                                    ((class_1646)entity).method_7231().method_16925(),
                                    ((class_1646)entity).method_19269(), true, true)
                    );
                }
            }
        } else if(this.type == MemoryType.VILLAGER_EXP_UPDATE){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!region.dimension.equals(dimension.method_29177().toString()) || !region.contains(pos) || !(entity instanceof class_1646)
                    || !region.contains(entity.method_19538()) || isEntityImmune(entity))
                return;

            // Here content[3] is an int amount passed to method_19625; the refresh packet re-reads
            // the villager's offers with method_8264 instead of using a stored list.
            int amount = (int) content[3];
            ((class_1646)entity).method_19625(amount);
            if(((class_1646)entity).method_8257() != null){
                class_1657 player = ((class_1646)entity).method_8257();
                if(player instanceof class_3222 &&
                        player.field_7512 instanceof class_1728){
                    ((class_3222)player).field_13987.method_14364(
                            new class_3943(player.field_7512.field_7763, ((class_1646)entity).method_8264(),
                                    ((class_1646)entity).method_7231().method_16925(),
                                    ((class_1646)entity).method_19269(), true, true)
                    );
                }
            }
        } else if(this.type == MemoryType.VILLAGER_GOSSIPS_UPDATE){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!region.dimension.equals(dimension.method_29177().toString()) || !region.contains(pos) || !(entity instanceof class_1646)
                    || !region.contains(entity.method_19538()) || isEntityImmune(entity))
                return;

            // Gossips are replaced as a whole through the IVillagerEntity accessor, and no packet
            // is sent.
            class_4136 gossips = (class_4136) content[3];

            ((IVillagerEntity)entity).setGossip(gossips);
        } else if(this.type == MemoryType.SLOT){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            UUID uuid = (UUID) content[2];
            // Layout: content[3] is the selected slot index, restored on both server and client.
            int slot = (int) content[3];

            class_3222 player = server.method_3760().method_14602(uuid);
            if(player == null || !region.contains(player.method_19538())|| !region.contains(pos) ||
                    !region.dimension.equals(dimension.method_29177().toString()) || isEntityImmune(player))
                return;

            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(slot);
            // Sets the server-side selected slot (field_7545) before sending the same value on
            // ExampleMod.SLOT_PACKET_ID, so both sides hold the same index.
            player.method_31548().field_7545 = slot;
            ServerPlayNetworking.send(player,ExampleMod.SLOT_PACKET_ID,buf);

        } else if(this.type == MemoryType.ENTITY_DESTROY){
            // Layout: content[0] UUID, content[1] dimension, content[2] saved class_2487 data,
            // content[3] entity type, content[4] position, content[5] yaw, content[6] pitch. Yaw
            // comes before pitch here, the reverse of ENTITY_POSITION.
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];
            class_2487 data = (class_2487) content[2];
            class_1299<?> entityType = (class_1299<?>) content[3];
            class_243 pos = (class_243) content[4];
            float yaw = (float) content[5];
            float pitch = (float) content[6];

            // Only the recorded position is checked up front, because a destroyed non-player
            // entity has no current position to test.
            if(!region.contains(pos) || !region.dimension.equals(dimension.method_29177().toString()))
                return;

            // Entity types are compared by reference against class_1299.field_6097; entities of
            // that type are revived as the online player with that UUID rather than built anew.
            if(entityType == class_1299.field_6097){
                // Player entity needs special treatment.
                class_3222 playerEntity = server.method_3760().method_14602(entityUUID);
                if(playerEntity != null && region.contains(playerEntity.method_19538()) &&!isEntityImmune(playerEntity)) {
                    // Compares dimension identifiers as strings and moves the player with
                    // method_5731 only when they differ.
                    if (!dimension.method_29177().toString().equals(playerEntity.method_5770().method_27983().method_29177().toString()))
                        playerEntity.method_5731(server.method_3847(dimension));

                    // The position is set through method_30228 and method_29495 and then again by
                    // the teleport below, with the same coordinates each time.
                    playerEntity.method_30228(pos);
                    playerEntity.method_29495(pos);

                    // The angles were stored in degrees.
                    playerEntity.method_36457(pitch);
                    playerEntity.method_36456(yaw);

                    // The teleport takes its angles back from the getters that were just written,
                    // with 3 and true as its last two arguments.
                    playerEntity.method_5759(pos.field_1352,pos.field_1351,pos.field_1350,
                            playerEntity.method_36454(),playerEntity.method_36455(), 3, true);

                    ((IEntity)playerEntity).setRemovalReason(null);
                    // The removal reason is cleared through IEntity and method_6033 is set to 1,
                    // both before method_5773 runs.
                    playerEntity.method_6033(1);

                    playerEntity.method_5773();
                }
                // The player case ends rewind here and never reaches the generic rebuild below.
                return;

            }

            // A fresh entity of the recorded type is created in the target world, given the
            // original UUID and the saved data, and then placed at the recorded position and
            // angles.
            class_1297 entity = entityType.method_5883(server.method_3847(dimension));
            ((IEntity)entity).setRemovalReason(null);
            entity.method_5826(entityUUID);
            entity.method_5651(data);
            entity.method_5641(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
            // Only class_1309 entities get method_6033(1).
            if(entity instanceof class_1309){
                ((class_1309) entity).method_6033(1);
            }
            // Immunity is tested on the rebuilt entity; an immune one is built but never added to
            // the world with method_8649.
            if(!isEntityImmune(entity)) {

                server.method_3847(dimension).method_8649(entity);

            }
        } else if(this.type == MemoryType.SCOREBOARD_UPDATE){
            // Layout: content[3] selects the action, content[4] is the score holder's name and
            // content[5] the action's argument. The entity found from content[2] only gates the
            // checks; scores are addressed by the name.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!region.contains(pos) || entity == null
                    || !region.contains(entity.method_19538())
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(entity))
                return;
            String type = (String)content[3];
            String entityName = (String)content[4];
            // set restores one score, taking the objective from content[5] and the int value from
            // content[6], through method_1180 then method_1128.
            if(type.equals("set")){
                class_266 objective = (class_266) content[5];
                server.method_3845().method_1180(entityName,objective).method_1128((int)content[6]);
            } else if (type.equals("reset")) {
                // reset restores each saved objective's score from the map, one method_1128 call
                // per entry; an empty map changes nothing.
                Map<class_266, class_267> playerObjectives = (Map<class_266, class_267>) content[5];
                playerObjectives.entrySet().forEach(entry->{
                    class_266 objective = entry.getKey();
                    class_267 playerScore = entry.getValue();
                    server.method_3845().method_1180(entityName,objective).method_1128(playerScore.method_1126());
                });
            } else if (type.equals("instantiate")) {
                // instantiate passes the name and the objective at content[5] to method_1155; any
                // other action string does nothing.
                server.method_3845().method_1155(entityName, (class_266) content[5]);
            }

        } else if(this.type == MemoryType.ENTITY_DAMAGED){
            // Layout: content[0] UUID, content[1] dimension, content[2] the position where the
            // damage was recorded. Only class_1309 entities qualify.
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 damagedPos = (class_243) content[2];

            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            if(region.contains(damagedPos) && entity instanceof class_1309
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity)) {
                // Sends status byte 2 for the entity through the entity's own world (method_5770)
                // rather than through the dimension key.
                entity.method_5770().method_8421(entity,(byte)2);

            }
        } else if(this.type == MemoryType.TEAM_UPDATE){
            // Layout differs from the neighbouring branches: content[0] dimension, content[1]
            // UUID, content[2] position, content[3] the name used with the scoreboard, content[4]
            // the action, and content[5] a class_268 read only for leave.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            UUID entityUUID = (UUID) content[1];
            class_243 pos = (class_243)content[2];
            String entityName = (String) content[3];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            if(!region.contains(pos) || entity == null
                || !region.contains(entity.method_19538())
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(entity))
                return;
            String type = (String) content[4];
            // leave calls method_1172 with the stored class_268 and join calls method_1195 with
            // the name alone; any other action does nothing.
            if(type.equals("leave")){
                server.method_3845().method_1172(entityName, (class_268) content[5]);
            } else if(type.equals("join")){
                server.method_3845().method_1195(entityName);
            }
        } else if(this.type == MemoryType.ENTITY_POSITION){
            // Layout: content[0] UUID, content[1] dimension, content[2] position, content[3]
            // pitch, content[4] yaw, content[5] velocity.
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            float pitch = (float) content[3];
            float yaw = (float) content[4];

            class_243 velocity = (class_243) content[5];

            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            if(entity != null && region.contains(position)
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity) ) {

                // The velocity is stored in ExampleMod.entityVelocityMap under the entity's UUID;
                // the ENTITY_SPAWN branch removes that same key.
                ExampleMod.entityVelocityMap.put(entityUUID, velocity);
                // When method_5765 is true the two position setters are skipped, but the angle
                // setters and the teleport below still run.
                if(!entity.method_5765()){
                    entity.method_30228(position);
                    entity.method_29495(position);
                }
                // The teleport then reuses the angles just set.
                entity.method_36457(pitch);
                entity.method_36456(yaw);
                entity.method_5759(position.field_1352,position.field_1351,position.field_1350,
                        entity.method_36454(),entity.method_36455(), 3, true);

            }
        } else if (this.type == MemoryType.ENTITY_DATA){
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            // content[3] is cast to a class_2940 with an Object type so that any value type can be
            // set; content[4] is the boxed value.
            class_2940<Object> key = (class_2940<Object>) content[3];
            Object value = content[4];
            if(entity != null && region.contains(position)
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity)) {

                // Never restore a zero health value
                try{
                    // The int cast on a boxed Float throws ClassCastException, which sends the
                    // check to its float form. For example a Float 0.0 for the HEALTH key fails
                    // the first cast, matches in the catch and becomes 1.0f, while an Integer 0
                    // becomes 1. Other keys skip both casts because the key test comes first.
                    if (key.equals(ILivingEntity.getHEALTH()) && (int) value == 0)
                    {
                        value = 1;
                    }
                } catch (ClassCastException e){
                    if (key.equals(ILivingEntity.getHEALTH()) && (float) value == 0)
                    {
                        value = 1.0f;
                    }
                }

                // After method_12778 and method_5773, a class_2739 for the entity is sent to every
                // player on the server, not only to those in its dimension.
                entity.method_5841().method_12778(key, value);
                entity.method_5773();
                for(class_3222 player : server.method_3760().method_14571()) {
                    player.field_13987.method_14364(new class_2739(entity.method_5628(),entity.method_5841(),true));
                }

            }
        } else if(this.type == MemoryType.WORLD_BORDER_UPDATE){
            // Layout: content[0] dimension, content[1] action id, content[2] a position whose x
            // and z are used as the centre for init and center; the region test ignores y.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            String id = (String) content[1];
            class_243 pos = (class_243) content[2];

            if(!region.dimension.equals(dimension.method_29177().toString()) || !region.containsIgnoreY(pos))
                return;
            class_3218 world = server.method_3847(dimension);

            class_2784 worldBorder = world.method_8621();
            // init restores the whole border: content[3] is a long lerp time, content[4] the lerp
            // target, content[5] the size, then three ints for max radius, warning blocks and
            // warning time.
            if(id.equals("init")){
                long sizeLerpTime = (long) content[3];
                double sizeLerpTarget = (double) content[4];
                double size = (double) content[5];
                int maxRadius = (int) content[6];
                int warningBlocks = (int) content[7];
                int warningTime = (int) content[8];

                world.method_8621().method_11978(pos.field_1352,pos.field_1350);

                // A lerp time above 0 restores an unfinished size change with method_11957, while
                // 0 or less sets the size at once; for example time 0 with size 200.0 just calls
                // method_11969(200.0).
                if(sizeLerpTime > 0){
                    worldBorder.method_11957(sizeLerpTarget, size, sizeLerpTime);
                } else {
                    worldBorder.method_11969(size);
                }

                worldBorder.method_11973(maxRadius);
                worldBorder.method_11967(warningBlocks);
                worldBorder.method_11975(warningTime);
            } else if (id.equals("center")){
                world.method_8621().method_11978(pos.field_1352,pos.field_1350);
            } else if (id.equals("interpolate")){
                long sizeLerpTime = (long) content[3];
                double sizeLerpTarget = (double) content[4];
                double size = (double) content[5];
                if(sizeLerpTime > 0){
                    worldBorder.method_11957(sizeLerpTarget, size, sizeLerpTime);
                } else {
                    worldBorder.method_11969(size);
                }
            } else if (id.equals("size")){
                // The remaining actions each restore one value from content[3]; an unknown id
                // changes nothing.
                double size = (double) content[3];
                worldBorder.method_11969(size);
            } else if (id.equals("warningblocks")){
                int warningBlocks = (int) content[3];
                worldBorder.method_11967(warningBlocks);
            } else if (id.equals("warningtime")){
                int warningTime = (int) content[3];
                worldBorder.method_11975(warningTime);
            }
        } else if (this.type == MemoryType.ENTITY_MOUNT){
            // Layout for both mount and dismount: content[0] rider UUID, content[1] dimension,
            // content[2] rider position, content[3] the other entity's UUID, content[4] its
            // position. Both entities must exist, be inside the region at their recorded and
            // current positions, and not be immune.
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);

            UUID mountEntityUUID = (UUID) content[3];
            class_243 mountPosition = (class_243) content[4];
            class_1297 mountEntity = server.method_3847(dimension).method_14190(mountEntityUUID);
            if(entity != null && region.contains(position) && region.contains(mountPosition)
                    && mountEntity != null
                    && region.contains(entity.method_19538()) && region.contains(mountEntity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity) && !isEntityImmune(mountEntity)){
                // Undoing a mount calls method_5848 on the mounted entity, then runs method_5773
                // on both entities.
                mountEntity.method_5848();
                mountEntity.method_5773();
                entity.method_5773();
            }
        } else if (this.type == MemoryType.ENTITY_DISMOUNT){
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);

            UUID disMountEntityUUID = (UUID) content[3];
            class_243 disMountPosition = (class_243) content[4];
            class_1297 disMountEntity = server.method_3847(dimension).method_14190(disMountEntityUUID);
            if(entity != null && region.contains(position) && region.contains(disMountPosition)
                    && disMountEntity != null
                    && region.contains(entity.method_19538()) && region.contains(disMountEntity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity) && !isEntityImmune(disMountEntity)){
                // Undoing a dismount calls method_5804 on the other entity with the rider, then
                // runs method_5773 on both.
                disMountEntity.method_5804(entity);
                disMountEntity.method_5773();
                entity.method_5773();
            }
        } else if (this.type == MemoryType.ENTITY_EQUIP){
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            class_1297 entity  = server.method_3847(dimension).method_14190(entityUUID);


            if(entity != null && region.contains(position)
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity)){
                    // content[3] is the class_1304 slot and content[4] the class_1799 to put back
                    // into it.
                    entity.method_5673((class_1304) content[3], (class_1799) content[4]);
                    entity.method_5773();

            }
        } else if (this.type == MemoryType.RECIPE_BOOK_UPDATE){
            // Layout for RECIPE_BOOK_UPDATE and ADVANCEMENT_UPDATE: content[0] dimension,
            // content[1] position, content[2] player UUID, content[3] action, followed by the
            // data.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(uuid);
            if(player == null || !region.contains(player.method_19538()) || !region.contains(pos)||
                    !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(player))
                return;

            String type = (String) content[3];
            Collection<class_1860<?>> recipes = (Collection<class_1860<?>>) content[4];
            // lock calls method_14903 and unlock calls method_14900 with the recorded recipe
            // collection; other strings do nothing.
            if(type.equals("lock")){
                player.method_14253().method_14903(recipes,player);
            } else if(type.equals("unlock")){
                player.method_14253().method_14900(recipes,player);
            }
        } else if (this.type == MemoryType.ADVANCEMENT_UPDATE){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(uuid);
            if(player == null || !region.contains(player.method_19538())|| !region.contains(pos) ||
                    !region.dimension.equals(dimension.method_29177().toString()) || isEntityImmune(player))
                return;
            String type = (String) content[3];
            class_161 advancement = (class_161) content[4];
            String criterionName = (String) content[5];

            // revoke maps to method_12878 and grant to method_12883, each for the single criterion
            // named in content[5].
            if(type.equals("revoke")){
                player.method_14236().method_12878(advancement,criterionName);
            } else if(type.equals("grant")){
                player.method_14236().method_12883(advancement,criterionName);
            }
        } else if(this.type == MemoryType.PLAYER_JOIN){
            // Layout: content[0] UUID, content[1] join position, content[2] dimension.
            UUID playerUUID = (UUID) content[0];
            class_243 joinPos = (class_243) content[1];
            class_5321<class_1937> dimension= (class_5321<class_1937>) content[2];

            class_3222 player = server.method_3760().method_14602(playerUUID);
            // The player's current position is tested first, then the join position, the dimension
            // and immunity; both checks must pass.
            if(player == null || !region.contains(player.method_19538()))
                return;

            if(!region.contains(joinPos) ||
                    !region.dimension.equals(dimension.method_29177().toString()) || isEntityImmune(player))
                return;

            // The player's connection (field_13987) receives a class_2585 text through
            // method_14367.
            player.field_13987.method_14367(new class_2585("Quantum Region has rewind your connection"));
        } else if(this.type == MemoryType.BLOCK_UPDATE){
            // Layout: content[0] position, content[1] the class_2680 state from before the change,
            // content[2] dimension; that old state is written back with method_8501.
            class_2338 pos = (class_2338) content[0];
            class_2680 oldState = (class_2680) content[1];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[2];
            if(region.contains(new class_243(pos.method_10263(),pos.method_10264(), pos.method_10260())) && region.dimension.equals(dimension.method_29177().toString())){
                server.method_3847(dimension).method_8501(pos,oldState);
            }
        } else if (this.type == MemoryType.ENTITY_ATTRIBUTE_UPDATE){
            // Layout: content[3] attribute, content[4] action, content[5] a class_1322 modifier,
            // or for setbasevalue a double base value.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID uuid = (UUID) content[2];
            class_1320 entityAttribute = (class_1320) content[3];
            String type = (String) content[4];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!region.contains(pos) || !(entity instanceof class_1309)
                || !region.contains(entity.method_19538()) || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(entity))
                return;
            class_1309 living = (class_1309) entity;
            // add applies the modifier with method_6202.
            if(type.equals("add")){
                class_1322 modifier = (class_1322) content[5];
                living.method_5996(entityAttribute).method_6202(modifier);
            } else if(type.equals("removePersistent")){
                class_1322 modifier = (class_1322) content[5];
                // For both remove actions the modifier is put back only when method_6196 returns
                // false for it, using method_26837 for the persistent case and method_26835 for
                // the temporary one.
                if(!living.method_5996(entityAttribute).method_6196(modifier))
                    living.method_5996(entityAttribute).method_26837(modifier);
            } else if (type.equals("removeTemporary")){
                class_1322 modifier = (class_1322) content[5];
                if(!living.method_5996(entityAttribute).method_6196(modifier))
                    living.method_5996(entityAttribute).method_26835(modifier);

            } else if (type.equals("setbasevalue")) {
                // setbasevalue restores the previous base value, so content[5] must be a boxed
                // Double.
                double oldBaseValue = (double) content[5];
                living.method_5996(entityAttribute).method_6192(oldBaseValue);
            }
        } else if (this.type == MemoryType.STATUS_EFFECT_UPDATE){
            // Layout: content[0] dimension, content[1] UUID, content[2] position, content[3]
            // action, content[4] the class_1293 instance.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            UUID uuid = (UUID) content[1];
            class_243 pos = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(uuid);
            if(!(entity instanceof class_1309) || !region.contains(pos)
                    || !region.contains(entity.method_19538())
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(entity))
                return;
            String action = (String)content[3];
            class_1293 instance = (class_1293)content[4];

            // apply is undone with method_6016 on the instance's method_5579 result; remove is
            // undone by setting the stored instance's duration to 1 through IStatusEffectInstance
            // and passing it to method_6092, so the stored instance itself is changed.
            if(action.equals("apply")){
                ((class_1309) entity).method_6016(instance.method_5579());
            } else if (action.equals("remove")){
                ((IStatusEffectInstance)instance).setDuration(1);
                ((class_1309) entity).method_6092(instance);
            }
        } else if (this.type == MemoryType.TITLE_UPDATE){
            // Layout: content[0] dimension, content[1] position, content[2] player UUID,
            // content[3] action; the entries after that depend on the action, and unknown actions
            // do nothing.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            UUID uuid = (UUID) content[2];
            String type = (String) content[3];
            class_3222 player = server.method_3760().method_14602(uuid);
            if(!region.contains(pos) || player == null
                || !region.contains(player.method_19538())
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(player))
                return;
            // For "titlefade", the ticks are read from indexes 4 to 6 (fade in, fade out, remain) and
            // passed in the packet's order: fade in, remain, fade out.
            if(type.equals("titlefade")) {
                int fadeInTicks = (int)content[4];
                int fadeOutTicks =  (int)content[5];
                int remainTicks = (int)content[6];
                class_5905 packet = new class_5905(fadeInTicks, remainTicks, fadeOutTicks);
                player.field_13987.method_14364(packet);
            } else if(type.equals("clearoverlay")) {
                // clearoverlay resends the last overlay text, taken from content[4], as a
                // class_5894.
                class_2561 lastOverlayMessage = (class_2561) content[4];
                class_5894 packet = new class_5894(lastOverlayMessage);
                player.field_13987.method_14364(packet);
            } else if(type.equals("cleartitle")) {
                // cleartitle reads the last title, the subtitle and three tick values, then sends
                // the title packet and the subtitle packet in that order.
                class_2561 lastTitle = (class_2561) content[4];
                class_2561 lastSubtitle = (class_2561) content[5];
                int fadeInTicks =  (int)content[6];
                int fadeOutTicks =  (int)content[7];
                int remainTicks =  (int)content[8];
                class_5905 resetPacket = new class_5905(fadeOutTicks, remainTicks, fadeInTicks);
                class_5904 titlePacket = new class_5904(lastTitle);
                class_5903 subtitlePacket = new class_5903(lastSubtitle);
                player.field_13987.method_14364(titlePacket);
                player.field_13987.method_14364(subtitlePacket);
            }
        } else if(this.type == MemoryType.HAND_SWING){
            UUID entityUUID = (UUID) content[0];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[1];

            class_243 position = (class_243) content[2];
            class_1297 entity = server.method_3847(dimension).method_14190(entityUUID);
            if(entity instanceof class_1309 && region.contains(position)
                    && region.contains(entity.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(entity)) {
                // Layout: content[3] is the class_1268 hand and content[4] the boolean that is
                // also passed on to method_23667.
                class_1268 hand = (class_1268) content[3];
                boolean fromServerPlayer = (boolean) content[4];
                ((class_1309) entity).method_23667(hand, fromServerPlayer);

                // Entities of type field_6097 are cast to class_3222 and get the hand and flag on
                // ExampleMod.PLAYER_HAND_SWING_PACKET_ID, written in the order the receiver must
                // read them; field_6147 instead gets status byte 4 through the world, and other
                // types only get method_23667.
                if(entity.method_5864() == class_1299.field_6097){
                    class_2540 packet = PacketByteBufs.create();
                    packet.method_10817(hand);
                    packet.writeBoolean(fromServerPlayer);
                    ServerPlayNetworking.send((class_3222) entity,ExampleMod.PLAYER_HAND_SWING_PACKET_ID,packet);
                }
                else if (entity.method_5864() == class_1299.field_6147)
                    server.method_3847(dimension).method_8421(entity,(byte)4);
            }

        } else if (this.type == MemoryType.SET_WORLD_SPAWN) {
            // Layout: content[1] is the new spawn, which drives the region test; content[3] and
            // content[4] are the old position and angle that method_8554 restores. content[2] is
            // not read.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 spawnPos = (class_2338) content[1];
            class_2338 oldSpawnPos = (class_2338) content[3];
            float oldAngle = (float) content[4];
            if(region.contains(new class_243(spawnPos.method_10263(),spawnPos.method_10264(),spawnPos.method_10260()))
                    && region.dimension.equals(dimension.method_29177().toString())){
                server.method_3847(dimension).method_8554(oldSpawnPos,oldAngle);
            }
        } else if (this.type == MemoryType.PARTICLES) {
            // Layout: content[0] position, content[2] a class_2540 whose first field is the
            // dimension identifier string, content[3] the dimension key used only by the overlap
            // key.
            try {
                class_243 pos = (class_243) content[0];
                class_2540 buf = (class_2540) content[2];

                // method_19772 reads the dimension identifier from the front of the buffer, so
                // whoever fills the buffer must write it first.
                String dimensionString = buf.method_19772();
                class_5321<class_1937> dimension = class_5321.method_29179(class_2378.field_25298, new class_2960(dimensionString));
                if (region.contains(pos) && region.dimension.equals(dimension.method_29177().toString())) {
                    for (class_3222 player : server.method_3847(dimension).method_18456()) {
                        ServerPlayNetworking.send(player, ExampleMod.PARTICLES_PACKET_ID, buf);
                    }
                }
            } catch (Exception e){

            }
        } else if (this.type == MemoryType.SOUND) {
            // Layout: content[0] dimension, [1] position, [2] sound class name, [3] id, [4]
            // category, [5] volume, [6] pitch, [7] repeat flag, [8] repeat delay, [9] attenuation
            // type, [10] looping flag, [11] a long; each cast needs the exact boxed type.
            class_5321<class_1937> dimension  = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            if(!region.contains(pos) || !region.dimension.equals(dimension.method_29177().toString()))
                return;

            String soundClass = (String)content[2];
            class_2960 id = (class_2960) content[3];
            String soundCategory = (String) content[4];

            float volume = (float) content[5];
            float pitch = (float) content[6];

            boolean repeat = (boolean)content[7];
            int repeatDelay = (int)content[8];

            String attenuationType = (String)content[9];
            boolean looping = (boolean)content[10];

            // The fields go into a new buffer in a fixed order (coordinates, strings and id,
            // floats, repeat data, attenuation, looping, the long), and the receiver on
            // ExampleMod.SOUND_PACKET_ID must read them in that same order.
            class_2540 packet = PacketByteBufs.create();
            packet.writeDouble(pos.field_1352);
            packet.writeDouble(pos.field_1351);
            packet.writeDouble(pos.field_1350);

            packet.method_10814(soundClass);
            packet.method_10812(id);
            packet.method_10814(soundCategory);

            packet.writeFloat(volume);
            packet.writeFloat(pitch);

            packet.writeBoolean(repeat);
            packet.writeInt(repeatDelay);

            packet.method_10814(attenuationType);
            packet.writeBoolean(looping);

            packet.writeLong((long)content[11]);

            // One buffer is built and that same object is sent to every player in the dimension.
            for(class_3222 player : server.method_3847(dimension).method_18456()) {
                ServerPlayNetworking.send(player,ExampleMod.SOUND_PACKET_ID,packet);
            }
        } else if (this.type == MemoryType.HUNGER_UPDATE) {
            // Layout: content[0] UUID, content[1] position, content[2] dimension, and content[3]
            // the previous food level, restored with method_7580.
            UUID playerUUID = (UUID) content[0];
            class_243 pos = (class_243)content[1];
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[2];
            int prevFoodLevel = (int) content[3];
            class_3222 player = server.method_3760().method_14602(playerUUID);
            if (player == null || !region.contains(pos) || !region.contains(player.method_19538())
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(player))
                return;

            player.method_7344().method_7580(prevFoodLevel);
            player.method_5773();
        } else if (this.type == MemoryType.SET_PLAYER_SPAWN) {
            // Layout: content[1] is the new spawn and may be null, content[2] UUID, content[4]
            // forced, content[5] sendMessage, and content[6] to content[8] the old angle,
            // dimension and position that are restored.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 spawnPos = (class_2338) content[1];

            UUID playerUUID = (UUID) content[2];
            float spawnAngle = (float) content[3];
            boolean forced = (boolean) content[4];
            class_3222 player = server.method_3760().method_14602(playerUUID);
            boolean sendMessage = (boolean) content[5];

            float oldAngle = (float) content[6];
            class_5321<class_1937> oldDimension = (class_5321<class_1937>) content[7];
            class_2338 oldPosition = (class_2338) content[8];

            // A null spawnPos takes this branch, which tests only the player's current position;
            // the next if needs a non-null spawnPos that is also inside the region, so at most one
            // of the two calls runs. Both pass the old values and the recorded flags to
            // method_26284.
            if(spawnPos == null && player != null && region.contains(player.method_19538())
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(player)){
                player.method_26284(oldDimension, oldPosition, oldAngle, forced, sendMessage);
            }

            if(player != null && spawnPos != null
                    && region.contains(player.method_19538())
                    && region.contains(new class_243(spawnPos.method_10263(),spawnPos.method_10264(),spawnPos.method_10260()))
                    && region.dimension.equals(dimension.method_29177().toString())
                    && !isEntityImmune(player)){
                player.method_26284(oldDimension, oldPosition, oldAngle, forced, sendMessage);
            }
        } else if (this.type == MemoryType.PLAYER_DIMENSION_UPDATE) {
            // Layout: content[0] the dimension to move back to, content[1] position, content[2]
            // UUID. Only the recorded position is tested, not the player's current one.
            class_5321<class_1937> dimension  = (class_5321<class_1937>) content[0];
            class_243 moveWorldPos = (class_243)content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);
            if(!region.contains(moveWorldPos) || player == null
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || isEntityImmune(player))
                return;

            player.method_5731(server.method_3847(dimension));
        } else if (this.type == MemoryType.EXP_UPDATE) {
            // Layout: content[3] total experience points, content[4] level.
            class_5321<class_1937> dimension  = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);

            int totalExperiencePoints= (int) content[3];
            int level = (int) content[4];
            if(!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || isEntityImmune(player))
                return;
            // The level is set first and then the points within it.
            player.method_14252(level);
            player.method_14228(totalExperiencePoints);
        } else if (this.type == MemoryType.OPEN_SCREEN) {
            // Undoing an open closes the screen on the server with method_7346 and sends an empty
            // buffer on ExampleMod.PLAYER_CLOSE_SCREEN_EVENT_PACKET_ID.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);

            if (!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || isEntityImmune(player))
                return;
            player.method_7346();
            // To client:
            ServerPlayNetworking.send(player,ExampleMod.PLAYER_CLOSE_SCREEN_EVENT_PACKET_ID,PacketByteBufs.create());
        } else if (this.type == MemoryType.BLOCK_ENTITY_INVENTORY_UPDATE){
            // Layout: content[1] block position, content[2] slot, content[3] the stack from before
            // the change. Only block entities implementing class_1263 qualify; method_5447 puts
            // the stack back and method_5431 follows.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 pos = (class_2338) content[1];
            int slot = (int) content[2];
            class_1799 prevStack = (class_1799) content[3];

            class_2586 blockEntity = server.method_3847(dimension).method_8321(pos);
            if (!region.contains(new class_243(pos.method_10263(),pos.method_10264(),pos.method_10260()))
                    || !region.dimension.equals(dimension.method_29177().toString())
                    || !(blockEntity instanceof class_1263))
                return;

            ((class_1263) blockEntity).method_5447(slot,prevStack);
            ((class_1263) blockEntity).method_5431();
        } else if (this.type == MemoryType.SCREEN_PROPERTY_UPDATE) {
            // The property is restored only when the player's current handler (field_7512) has the
            // class name recorded in content[5]; content[3] is the property id and content[4] its
            // value, and method_34252 runs afterwards.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);

            int id = (int)content[3];
            int value = (int)content[4];
            String screenHandlerClass = (String) content[5];
            if (!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || !screenHandlerClass.equals(player.field_7512.getClass().getName()))
                return;
            player.field_7512.method_7606(id,value);
            player.field_7512.method_34252();
        } else if (this.type == MemoryType.PRIMARY_INVENTORY_UPDATE){
            // Layout: content[3] the inventory object that changed, content[4] slot, content[5]
            // the stack from before the change, content[6] the handler that was open at the time.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);
            class_1263 inventory = (class_1263) content[3];
            int slot = (int) content[4];
            class_1799 prevStack = (class_1799) content[5];
            class_1703 lastScreenHandler = (class_1703) content[6];

            if (!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || isEntityImmune(player))
                return;

            inventory.method_5447(slot,prevStack);
            inventory.method_5431();

            // The open handler is synced through the IServerPlayerEntity accessor only when it has
            // the same class name as the recorded one; method_7381 on the player's inventory runs
            // in both cases.
            if(lastScreenHandler.getClass().getName().equals(player.field_7512.getClass().getName()))
                ((IServerPlayerEntity)player).getScreenHandlerSyncHandler().method_34261(player.field_7512,slot,prevStack);
            player.method_31548().method_7381();
        } else if (this.type == MemoryType.CLOSE_SCREEN) {
            // Undoing a close reopens what was shown: content[3] names the kind, and content[4],
            // plus content[5] and content[6] for client screens, say what to reopen. Unknown kinds
            // do nothing.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243) content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);

            String type = (String)content[3];

            if (!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || isEntityImmune(player))
                return;
            if (type.equals("handled")) {
                // open screen
                class_2680 state = server.method_3847(dimension).method_8320((class_2338)content[4]);
                // The block state at content[4] supplies a factory through method_26196; a null
                // factory means nothing is opened.
                class_3908 factory = state.method_26196(server.method_3847(dimension), (class_2338) content[4]);
                if (factory != null) {
                    player.method_17355(factory);
                }
            } else if (type.equals("entity")){
                class_1297 entity = server.method_3847(dimension).method_14190((UUID) content[4]);
                if(entity instanceof class_3908){
                    player.method_17355((class_3908)entity);
                }
            } else if (type.equals("sign")) {
                class_2586 blockEntity = server.method_3847(dimension).method_8321((class_2338) content[4]);
                if (blockEntity instanceof class_2625) {
                    player.method_7311((class_2625) blockEntity);
                }
            } else if (type.equals("horse")) {
                UUID horseUUID = (UUID) content[4];
                class_1297 horse = server.method_3847(dimension).method_14190(horseUUID);
                if(horse instanceof class_1496){
                    player.method_7291((class_1496)horse, ((IHorseBaseEntity)horse).getItems());
                }
            } else if (type.equals("villager")) {
                UUID villagerUUID = (UUID) content[4];
                class_1297 villager = server.method_3847(dimension).method_14190(villagerUUID);
                if(villager instanceof class_1646){
                    ((IVillagerEntity)villager).invokeBeginTradeWith(player);
                }
            } else if (type.equals("enderchest")) {
                // enderchest builds a class_747 whose lambda wraps the player's own method_7274
                // inventory with class_1707.method_19245, titled with the container name from
                // IEnderChestBlock.
                player.method_17355(new class_747((syncId, playerInventory, playerEntity) ->
                        class_1707.method_19245(syncId, playerInventory, player.method_7274()),
                        IEnderChestBlock.getCONTAINER_NAME()));
            } else if (type.equals("client")){
                String screen = (String) content[4];
                class_2338 blockPos = (class_2338)content[5];
               // Three screen names are reopened on the server from the block entity at content[5]
               // when its class matches; any other name goes to the client as the name, the
               // position and the int from content[6] on
               // ExampleMod.PLAYER_OPEN_CLIENT_SCREEN_PACKET_ID.
               if (screen.equals("commandblock_screen")) {
                   class_2586 blockEntity = server.method_3847(dimension).method_8321(blockPos);
                   if (blockEntity instanceof class_2593) {
                       player.method_7323((class_2593) blockEntity);
                   }
               } else if(screen.equals("jigsawblock_screen")){
                   class_2586 blockEntity = server.method_3847(dimension).method_8321(blockPos);
                   if (blockEntity instanceof class_3751) {
                       player.method_16354((class_3751) blockEntity);
                   }
               } else if(screen.equals("structureblock_screen")){
                    class_2586 blockEntity = server.method_3847(dimension).method_8321(blockPos);
                    if(blockEntity instanceof class_2633){
                        player.method_7303((class_2633)blockEntity);
                    }
               } else {
                   class_2540 packet = PacketByteBufs.create();
                   packet.method_10814(screen);
                   packet.method_10807(blockPos);
                   packet.writeInt((int)content[6]);
                   ServerPlayNetworking.send(player,ExampleMod.PLAYER_OPEN_CLIENT_SCREEN_PACKET_ID,packet);
               }
            }
        } else if (this.type == MemoryType.BLOCK_ENTITY_UPDATE){
            // Layout: content[0] dimension, content[1] position, content[2] class_2487 data, and
            // optionally content[3] a saved class_2586.
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_2338 pos = (class_2338) content[1];

            class_243 vector = new class_243(pos.method_10263(),pos.method_10264(),pos.method_10260());

            if(!region.contains(vector) || !region.dimension.equals(dimension.method_29177().toString()))
                return;
            class_2586 blockEntity = server.method_3847(dimension).method_8321(pos);
            // An existing block entity loads the saved data with method_11014 and then gets
            // method_5431; if none exists, the saved object at content[3] is added with
            // method_8438, and with only three entries nothing happens.
            if(blockEntity != null){
                class_2487 nbt = (class_2487) this.content[2];
                blockEntity.method_11014(nbt);
                blockEntity.method_5431();
            } else {
                if(content.length > 3){
                    class_2586 savedBlockEntity = (class_2586) content[3];
                    server.method_3847(dimension).method_8438(savedBlockEntity);
                }
            }
        } else if (this.type == MemoryType.CREATIVE_INVENTORY_SELECT_TAB){
            class_5321<class_1937> dimension = (class_5321<class_1937>) content[0];
            class_243 pos = (class_243)content[1];
            UUID playerUUID = (UUID) content[2];
            class_3222 player = server.method_3760().method_14602(playerUUID);
            // content[3] is the tab index; it is sent to the client as one int on
            // ExampleMod.CREATIVE_INVENTORY_SELECT_TAB_PACKET_ID, and nothing changes on the
            // server.
            int tab = (int) content[3];
            if (!region.contains(pos)
                    || !region.dimension.equals(dimension.method_29177().toString()) || player == null
                    || !region.contains(player.method_19538()) || isEntityImmune(player))
                return;

            class_2540 packet = PacketByteBufs.create();
            packet.writeInt(tab);
            ServerPlayNetworking.send(player,ExampleMod.CREATIVE_INVENTORY_SELECT_TAB_PACKET_ID,packet);
        }

    }
}

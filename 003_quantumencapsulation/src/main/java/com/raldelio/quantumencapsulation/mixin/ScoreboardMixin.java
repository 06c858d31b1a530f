/*
 * Records scoreboard team and score changes as MemoryBundle entries through Engine.save, before
 * class_269 applies them. Each HEAD injection resolves the entry name to an entity: a 36-character
 * name is parsed as a UUID for ExampleMod.getEntity, and any other name is looked up in the
 * server's player list. A record is saved only when ExampleMod.instance.serverInstance is set, the
 * entity is found, its world's field_9236 is false, and the entity is not in a QuantumRegion with
 * isRewind set. The save is keyed by the world's dimension id and stamped with the region's time,
 * or with the world's method_8510 value when there is no region.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.google.common.collect.Maps;
import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_269.class)
public class ScoreboardMixin {
    /**
     * Per-name score maps keyed by class_266. The get and reset hooks read them, and
     * computeIfAbsent in onGetPlayerScore adds to them.
     */
    @Shadow @Final private Map<String, Map<class_266, class_267>> field_1431;

    /**
     * Not cancellable, so the original addPlayerToTeam still runs after this records a "join" with
     * the team. The record is made before the original's Boolean result is known.
     */
    @Inject(at = @At("HEAD"), method = "addPlayerToTeam")
    private void onAddPlayerToTeam(String playerName, class_268 team, CallbackInfoReturnable<Boolean> info)
    {
        // With no server instance set, nothing is recorded and only the original method acts.
        if(ExampleMod.instance.serverInstance != null) {
            MinecraftServer server = ExampleMod.instance.serverInstance;
            //team update hook
            if (playerName.length() == UUID.randomUUID().toString().length()) {

                // Reached when the name has the 36-character length of a standard UUID string. A
                // name of that length that fails to parse leaves entity null, so nothing is
                // recorded and the player-list lookup below is not tried.
                class_1297 entity = null;
                try {
                    entity = ExampleMod.getEntity(UUID.fromString(playerName));
                } catch (IllegalArgumentException notAUuid) { }
                if (entity != null) {

                    // Only entities whose world has field_9236 false are recorded.
                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        // A region with isRewind set suppresses the record; a null region still
                        // records, using the world time.
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            // TEAM_UPDATE takes the dimension key, then the method_5667 value,
                            // then the position, the name, the action string and the team.
                            memory = new MemoryBundle(MemoryBundle.MemoryType.TEAM_UPDATE, entity.method_5770().method_27983(), entity.method_5667(), entity.method_19538(), playerName, "join", team);
                            // Example: with no region and a world whose method_8510 is 12000, the
                            // entry is saved under that world's dimension id at time 12000. Inside
                            // a region without rewind, region.time is used instead.
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            } else {
                class_3222 entity;
                // Names of other lengths are looked up in the server's player list with
                // method_14566; a null result means no record.
                entity = server.method_3760().method_14566(playerName);
                if (entity != null) {
                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            memory = new MemoryBundle(MemoryBundle.MemoryType.TEAM_UPDATE, entity.method_5770().method_27983(), entity.method_5667(), entity.method_19538(), playerName, "join", team);
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as onAddPlayerToTeam, but the saved action is "leave" instead of "join".
     */
    @Inject(at = @At("HEAD"), method = "removePlayerFromTeam")
    private void onLeaveTeam(String playerName, class_268 team, CallbackInfo info)
    {
        if(ExampleMod.instance.serverInstance != null) {
            MinecraftServer server = ExampleMod.instance.serverInstance;
            //team update hook
            if (playerName.length() == UUID.randomUUID().toString().length()) {

                class_1297 entity = null;
                try {
                    entity = ExampleMod.getEntity(UUID.fromString(playerName));
                } catch (IllegalArgumentException notAUuid) { }
                if (entity != null) {

                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            memory = new MemoryBundle(MemoryBundle.MemoryType.TEAM_UPDATE, entity.method_5770().method_27983(), entity.method_5667(), entity.method_19538(), playerName, "leave", team);
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            } else {
                class_3222 entity;
                // Non-UUID names go through the player list, as in the join hook.
                entity = server.method_3760().method_14566(playerName);
                if (entity != null) {
                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            memory = new MemoryBundle(MemoryBundle.MemoryType.TEAM_UPDATE, entity.method_5770().method_27983(), entity.method_5667(), entity.method_19538(), playerName, "leave", team);
                            // Saved with the same rule as the join hook: the region's time when
                            // there is a region, otherwise the world's method_8510 value.
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "getPlayerScore")
    private void onGetPlayerScore(String playerName, class_266 objective, CallbackInfoReturnable<class_267> info)
    {
        // computeIfAbsent inserts an empty map for an unknown name, so a getPlayerScore call
        // leaves a per-name entry in field_1431 even when nothing is recorded.
        Map<class_266, class_267> scores = this.field_1431.computeIfAbsent(playerName, (string) -> {
            return Maps.newHashMap();
        });
        class_267 score = scores.get(objective);
        // Only a lookup that finds no score for this objective is recorded as "instantiate"; a
        // call that finds an existing score saves nothing.
        if(score == null) {
            if(ExampleMod.instance.serverInstance != null) {
                MinecraftServer server = ExampleMod.instance.serverInstance;
                //score update hook
                if (playerName.length() == UUID.randomUUID().toString().length()) {

                    class_1297 entity = null;
                    try {
                        entity = ExampleMod.getEntity(UUID.fromString(playerName));
                    } catch (IllegalArgumentException notAUuid) { }
                    if (entity != null) {
                        if (!entity.method_5770().field_9236) {
                            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                            if(region == null || !region.isRewind) {
                                MemoryBundle memory = null;
                                // SCOREBOARD_UPDATE puts the position before the method_5667
                                // value, the reverse of the TEAM_UPDATE order. After them come the
                                // action, the name and the objective.
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "instantiate", playerName, objective);
                                Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                            }
                        }
                    }
                } else {
                    class_3222 entity;
                    // Players found by name go through the same world, region and save steps as
                    // the UUID branch.
                    entity = server.method_3760().method_14566(playerName);
                    if (entity != null) {
                        if (!entity.method_5770().field_9236) {
                            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                            if(region == null || !region.isRewind) {
                                MemoryBundle memory = null;
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "instantiate", playerName, objective);
                                Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                            }
                        }
                    }
                }
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "resetPlayerScore")
    private void onResetPlayerScore(String playerName, @Nullable class_266 objective, CallbackInfo info)
    {
        // A reset of scores that do not exist changes nothing, so nothing is recorded.
        Map<class_266, class_267> scores = this.field_1431.get(playerName);
        // && binds tighter than ||, so this returns when the name has no map, or when an objective
        // is given and has no score in that map. A null objective with an existing map goes on to
        // record a "reset".
        if(scores == null || objective != null && scores.get(objective) == null) return;
        if(ExampleMod.instance.serverInstance != null) {
            MinecraftServer server = ExampleMod.instance.serverInstance;
            //score reset hook
            if(playerName.length() == UUID.randomUUID().toString().length()) {

                class_1297 entity = null;
                try {
                    entity = ExampleMod.getEntity(UUID.fromString(playerName));
                } catch (IllegalArgumentException notAUuid) { }
                if(entity != null) {
                    if(!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            // With an objective, only that score's old value is saved as a "set".
                            if (objective != null) {
                                // The early return guarantees that both map lookups here are
                                // non-null, so reading method_1126 cannot fail on a missing score.
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE,
                                        entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "set", playerName, objective, field_1431.get(playerName).get(objective).method_1126());
                            } else {
                                // Without an objective, the whole per-player map is saved as
                                // "reset".
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE,
                                        entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "reset", playerName, field_1431.get(playerName));
                            }
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            } else {
                class_3222 entity;
                entity = server.method_3760().method_14566(playerName);
                if(entity != null) {
                    if(!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            if (objective != null) {
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE,
                                        entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "set", playerName, objective, field_1431.get(playerName).get(objective).method_1126());
                            } else {
                                // Non-UUID names record the same "set" or "reset" entries as the
                                // UUID branch.
                                memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE,
                                        entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "reset", playerName, field_1431.get(playerName));
                            }
                            // Uses the same time rule as every other hook in this class:
                            // region.time inside a region, otherwise the world's method_8510
                            // value.
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            }
        }
    }
}

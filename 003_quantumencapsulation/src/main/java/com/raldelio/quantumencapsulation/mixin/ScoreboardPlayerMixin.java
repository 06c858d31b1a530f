/*
 * Records calls to setScore on a class_267 as SCOREBOARD_UPDATE "set" entries. The owner name
 * field_1409 is resolved to an entity as in the scoreboard hooks: a 36-character name is parsed as
 * a UUID for ExampleMod.getEntity, and anything else is looked up in the server's player list. A
 * record goes to Engine.save only with a server instance, a found entity, a world whose field_9236
 * is false, and no rewinding QuantumRegion at the entity's position.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_267.class)
public class ScoreboardPlayerMixin {
    @Shadow @Final private String field_1409;
    /**
     * Read at HEAD, before the original setScore body runs, so the saved value is what the field
     * held before this call; the incoming score argument is never recorded.
     */
    @Shadow private int field_1410;
    /**
     * Passed to the record as it is, so a record may carry a null objective.
     */
    @Shadow @Final @Nullable private class_266 field_1412;

    /**
     * Not cancellable; the original setScore runs after the record is made.
     */
    @Inject(at = @At("HEAD"), method = "setScore")
    private void onSetScore(int score, CallbackInfo info)
    {
        if(ExampleMod.instance.serverInstance != null) {
            MinecraftServer server = ExampleMod.instance.serverInstance;
            //score update hook
            if (this.field_1409.length() == UUID.randomUUID().toString().length()) {

                // A 36-character name that is not a valid UUID leaves entity null and records
                // nothing.
                class_1297 entity = null;
                try {
                    entity = ExampleMod.getEntity(UUID.fromString(this.field_1409));
                } catch (IllegalArgumentException notAUuid) { }
                if (entity != null) {
                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "set", this.field_1409, this.field_1412, this.field_1410);
                            // Example: with field_1410 at 5 and setScore(8) called, the saved
                            // "set" entry carries 5.
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            } else {
                class_3222 entity;
                // Names of other lengths go through the player list; no online match means no
                // record.
                entity = server.method_3760().method_14566(this.field_1409);
                if (entity != null) {
                    if (!entity.method_5770().field_9236) {
                        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                        if(region == null || !region.isRewind) {
                            MemoryBundle memory = null;
                            memory = new MemoryBundle(MemoryBundle.MemoryType.SCOREBOARD_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), "set", this.field_1409, this.field_1412, field_1410);
                            Engine.save(entity.method_5770().method_27983().method_29177().toString(), region == null ? entity.method_5770().method_8510() : region.time, memory);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Calls four methods and reads one field of class_3898; IServerChunkManager's
 * getThreadedAnvilChunkStorage yields such an instance.
 */
package com.raldelio.quantumencapsulation.mixin;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1923;
import net.minecraft.class_3193;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface IThreadedAnvilChunkStorage {
    @Invoker("entryIterator")
    Iterable<class_3193> invokeEntryIterator();

    /**
     * Takes a class_1923 and returns the target's boolean unchanged.
     */
    @Invoker("isTooFarFromPlayersToSpawnMobs")
    boolean invokeIsTooFarFromPlayersToSpawnMobs(class_1923 chunkPos);

    @Invoker("tickEntityMovement")
    void invokeTickEntityMovement();

    /**
     * The supplier is passed through to the target's tick as given.
     */
    @Invoker("tick")
    void invokeTick(BooleanSupplier shouldKeepTicking);

    /**
     * The set holds primitive longs, so lookups avoid boxing.
     */
    @Accessor
    LongSet getLoadedChunks();
}

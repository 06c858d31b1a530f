/*
 * Takes over the sound system's single play, delayed play and tick by cancelling them at HEAD, and
 * adds work before stop. Timing is scaled by the quantum region at each sound's position, source
 * pitch is multiplied by that region's time multiplier, and rewind regions play "_rewind" audio
 * files. Delayed play only fills a delay map. tick advances a counter, updates tickable sounds,
 * retires finished sources and starts delayed sounds once they are due. stop works out how much of
 * a streamed sound is left, using the start time saved when its stream began, and reports it
 * through saveSound. State is shared through the shadowed maps, ExampleModClient's sourceTimeMap,
 * soundSeekMap and rewindSoundStreamMap, and ExampleMod.soundMap.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.google.common.collect.Multimap;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.sound.sampled.AudioFormat;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1140;
import net.minecraft.class_1144;
import net.minecraft.class_1145;
import net.minecraft.class_1146;
import net.minecraft.class_156;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3419;
import net.minecraft.class_4224;
import net.minecraft.class_4225;
import net.minecraft.class_4227;
import net.minecraft.class_4228;
import net.minecraft.class_4231;
import net.minecraft.class_4234;
import net.minecraft.class_4235;
import net.minecraft.class_4237;
import net.minecraft.class_4856;
import net.minecraft.class_638;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.lwjgl.openal.AL10;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public abstract class SoundSystemMixin {
    /**
     * Tick counter, incremented once at the start of onTick. The start and delay maps store
     * absolute values of this counter.
     */
    @Shadow
    private int field_5550;
    /**
     * onTick passes the entries that pass method_26273 to method_4854, then clears the list.
     */
    @Shadow @Final
    private List<class_1117> field_20532;
    /**
     * Tickable sounds added by playModded, updated on each tick and removed when their source is
     * retired.
     */
    @Shadow @Final
    private List<class_1117> field_5557;
    /**
     * Source handle per sound instance. playModded fills it before any audio is attached, stop and
     * tick read it, and tick removes entries.
     */
    @Shadow @Final
    private Map<class_1113, class_4235.class_4236> field_18950;
    @Shadow @Final
    private class_315 field_5555;
    /**
     * Start tick per sound; tick does not retire a source before the counter reaches this value.
     */
    @Shadow @Final
    private Map<class_1113, Integer> field_18952;
    /**
     * Due tick per delayed sound, filled by the delayed onPlay and by tick when method_24879 holds
     * for a retired sound.
     */
    @Shadow @Final
    private Map<class_1113, Integer> field_5566;
    @Shadow @Final
    private static Logger field_5559;
    @Shadow @Final
    private static Marker field_5553;
    @Shadow @Final
    private Multimap<class_3419, class_1113> field_18951;
    /**
     * playModded does nothing at all while this is false.
     */
    @Shadow
    private boolean field_5563;
    @Shadow @Final
    private class_1144 field_5552;
    @Shadow @Final
    private class_4227 field_18946;
    @Shadow @Final
    private List<class_1145> field_5558;
    @Shadow @Final
    private class_4235 field_18949;
    @Shadow @Final
    private class_4237 field_18947;
    /**
     * Ids already warned about. Set.add returns false for a repeat, so each unknown or empty id is
     * logged only once.
     */
    @Shadow @Final
    private static Set<class_2960> field_5561;

    @Shadow
    public abstract void method_4854(class_1113 soundInstance);

    @Shadow
    public abstract void method_4856();

    @Shadow
    public abstract void method_19753(class_1113 soundInstance);

    @Shadow
    protected abstract float method_4849(class_1113 soundInstance);

    @Shadow
    protected abstract float method_4853(class_1113 soundInstance);

    /**
     * Static shadows need a body to compile; Mixin binds calls to the target's methods, so these
     * false returns are never used.
     */
    @Shadow private static boolean method_24879(class_1113 soundInstance) {return false;}
    @Shadow protected static boolean method_24880(class_1113 soundInstance) {return false;}

    /**
     * The original delayed play is cancelled, so the sound only goes into the delay map and tick
     * starts it once the counter reaches the due tick.
     */
    @Inject(at = @At("HEAD"), method = "play(Lnet/minecraft/client/sound/SoundInstance;I)V", cancellable = true)
    private void onPlay(class_1113 soundInstance, int delay, CallbackInfo info) {
        class_243 soundPos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());
        // The region is null outside any region, and the multiplier is then taken as 1.
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(soundPos);

        // The factor is cast to int before it multiplies the delay. If 50L / PERFORMANCE_TICK is 1
        // and the multiplier is 0.5, the factor is 2, and a delay of 10 at counter 100 gives due
        // tick 120. A factor of 1.5 would truncate to 1.
        this.field_5566.put(soundInstance, this.field_5550 + delay * (int) ((50L / ExampleMod.PERFORMANCE_TICK * (1f / (region == null ? 1f : region.getTimeMultiplier())))));
        info.cancel();
    }

    /**
     * Not cancellable, so the original stop still runs after this.
     */
    @Inject(at = @At("HEAD"), method = "stop(Lnet/minecraft/client/sound/SoundInstance;)V")
    private void onStop(class_1113 soundInstance, CallbackInfo info) {
        class_1111 sound = soundInstance.method_4776();
        // -5 means there is no recorded start time. The streaming branch of playModded stores the
        // time only after the stream starts, so static sounds and rewind streams return here.
        long startTime = ExampleModClient.sourceTimeMap.getOrDefault(soundInstance, -5L);
        if(sound == null || !sound.method_4769() || startTime == -5L)
            return;
        // This is the same clock as the start time, so the difference is the elapsed play time in
        // that clock's units.
        long stopTime = class_156.method_658();
        long playedTime = stopTime - startTime;
        // The start time is cleared before the source check, so it is dropped even when no source
        // is left.
        ExampleModClient.sourceTimeMap.remove(soundInstance);
        class_4235.class_4236 sourceManager = this.field_18950.get(soundInstance);
        // As in the original stop, a sound whose source is gone (tick removes it once the sound
        // has finished) has nothing to stop.
        if(sourceManager == null)
            return;
       sourceManager.method_19735((source) -> {
            // A class_4228 stream carries the pointer directly. A class_4856 wraps one, and that
            // one is reached through getDelegate.
            class_4234 stream = ((ISource) source).getStream();
            if(stream instanceof class_4228) {
                long fullTime = (long)(1000f*ExampleMod.soundMap.get(((IOggAudioStream)stream).getPointer()));
                // The remainder is fullTime - playedTime % fullTime. For example, fullTime 4000
                // and playedTime 9500 give 9500 % 4000 = 1500, so 2500 is reported as the freeze
                // value.
                saveSound(soundInstance, 0L, fullTime - playedTime % fullTime);
                ExampleMod.soundMap.remove(((IOggAudioStream)stream).getPointer());
            } else if (stream instanceof class_4856) {
                class_4228 oggStream = null;
                try {
                    // If the delegate is not a class_4228, the cast throws, the trace is printed
                    // and nothing is reported.
                    oggStream = (class_4228) ((IRepeatingAudioStream) stream).getDelegate();
                    long fullTime = (long) (1000f*ExampleMod.soundMap.get(((IOggAudioStream)oggStream).getPointer()));
                    saveSound(soundInstance, 0L, fullTime - playedTime % fullTime);
                    ExampleMod.soundMap.remove(((IOggAudioStream) oggStream).getPointer());
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a packet describing the sound after delay milliseconds. Callers here pass freeze -1
     * for static sounds after their length, -3 when a stream starts, and the remaining length when
     * a stream stops.
     */
    private void saveSound(class_1113 soundInstance, long delay, long freeze) {
        if(soundInstance == null)
            return;

        class_2960 id = soundInstance.method_4776().method_4767();
        // Sounds whose id equals any of the five listed ExampleMod ids are never reported.
        if(id.equals(ExampleMod.cornerSound) || id.equals(ExampleMod.linkSound) || id.equals(ExampleMod.registerSound) || id.equals(ExampleMod.timeManipulationSound) || id.equals(ExampleMod.errorSound))
            return;
        // A new thread per call, so the sleep never blocks the caller, which for static sounds is
        // a source callback.
        new Thread(() -> {
            try {
                // If the thread is interrupted, the trace is printed and the report goes ahead
                // without the full delay.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            class_310 client = class_310.method_1551();
            if (client.field_1687 != null) {
                // The packet is built only when the global time query completes, and only if a
                // world was loaded when the sleep ended.
                ExampleModClient.queryGlobalTime().thenAccept((times) -> {
                    class_638 world = client.field_1687;
                    // Field order is "sound", recordedTime, world key, x, y, z, class name, id,
                    // category, volume, pitch, method_4786, method_4780, attenuation, relative
                    // flag, freeze. Any reader must use this order.
                    class_2540 buf = PacketByteBufs.create();
                    buf.method_10814("sound");
                    // recordedTime is the first value minus the second; times {1200, 200} give
                    // 1000.
                    long recordedTime = times[0]-times[1];
                    buf.writeLong(recordedTime);
                    buf.method_10814(world.method_27983().method_29177().toString());
                    class_243 pos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());
                    // Only sounds whose x, y and z are all non-zero are sent. A sound at (5, 0, 3)
                    // writes the header but is never sent.
                    if (pos.field_1352 != 0 && pos.field_1351 != 0 && pos.field_1350 != 0) {
                        buf.writeDouble(pos.field_1352);
                        buf.writeDouble(pos.field_1351);
                        buf.writeDouble(pos.field_1350);
                        buf.method_10814(soundInstance.getClass().getName());
                        buf.method_10812(soundInstance.method_4775());
                        buf.method_10814(soundInstance.method_4774().method_14840());  // This will serialize the SoundCategory to a String
                        buf.writeFloat(soundInstance.method_4781());
                        buf.writeFloat(soundInstance.method_4782());
                        buf.writeBoolean(soundInstance.method_4786());
                        buf.writeInt(soundInstance.method_4780());
                        buf.method_10814(soundInstance.method_4777().name());  // This will serialize the AttenuationType to a String
                        buf.writeBoolean(soundInstance.method_4787());
                        buf.writeLong(freeze);

                        // When there is no express client the buffer is dropped.
                        if (ExampleModClient.expressPacketClient != null)
                            ExampleModClient.expressPacketClient.send(buf);
                    }
                });
            }
        }).start();

    }

    /**
     * Cancels the original single-argument play and runs playModded in its place.
     */
    @Inject(at = @At("HEAD"), method = "play(Lnet/minecraft/client/sound/SoundInstance;)V", cancellable = true)
    private void onPlay(class_1113 soundInstance, CallbackInfo info) {
        this.playModded(soundInstance);
        info.cancel();
    }

    private void playModded(class_1113 soundInstance) {
            if (this.field_5563) {
                // Instances that fail method_26273 are ignored silently.
                if (soundInstance.method_26273()) {
                    class_1146 weightedSoundSet = soundInstance.method_4783(this.field_5552);
                    class_2960 identifier = soundInstance.method_4775();
                    if (weightedSoundSet == null) {
                        if (field_5561.add(identifier)) {
                            field_5559.warn(field_5553, "Unable to play unknown soundEvent: {}", identifier);
                        }

                    } else {
                        class_1111 sound = soundInstance.method_4776();
                        if (sound == class_1144.field_5592) {
                            if (field_5561.add(identifier)) {
                                field_5559.warn(field_5553, "Unable to play empty soundEvent: {}", identifier);
                            }

                        } else {
                            float volume = soundInstance.method_4781();
                            // Hearing range is the larger of volume and 1, times method_4770. For
                            // example, volume 0.5 with 16 gives 16, and volume 2 gives 32.
                            float attenuationDistance = Math.max(volume, 1.0F) * (float)sound.method_4770();
                            class_3419 soundCategory = soundInstance.method_4774();
                            float adjustedVolume = this.method_4853(soundInstance);
                            float pitch = this.method_4849(soundInstance);
                            class_1113.class_1114 attenuationType = soundInstance.method_4777();
                            boolean relative = soundInstance.method_4787();
                            // A sound at zero adjusted volume is skipped unless method_4785 holds
                            // for it.
                            if (adjustedVolume == 0.0F && !soundInstance.method_4785()) {
                                field_5559.debug(field_5553, "Skipped playing sound {}, volume was zero.", sound.method_4767());
                            } else {
                                class_243 position = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());
                                if (!this.field_5558.isEmpty()) {
                                    // Compares squared distances to avoid a square root. At
                                    // distance 20 with range 16, 400 < 256 fails, so listeners are
                                    // not told unless the sound is relative or uses attenuation
                                    // field_5478.
                                    boolean shouldNotify = relative || attenuationType == class_1113.class_1114.field_5478 || this.field_18946.method_27268().method_1025(position) < (double)(attenuationDistance * attenuationDistance);
                                    if (shouldNotify) {
                                        Iterator<class_1145> listenerIterator = this.field_5558.iterator();

                                        while(listenerIterator.hasNext()) {
                                            class_1145 soundInstanceListener = listenerIterator.next();
                                            soundInstanceListener.method_4884(soundInstance, weightedSoundSet);
                                        }

                                    } else {
                                        field_5559.debug(field_5553, "Did not notify listeners of soundEvent: {}, it is too far away to hear", identifier);
                                    }
                                }

                                // Listeners have already been notified at this point, but no
                                // source is taken when the master volume is zero or less.
                                if (this.field_18946.method_19669() <= 0.0F) {
                                    field_5559.debug(field_5553, "Skipped playing soundEvent: {}, master volume was zero", identifier);
                                } else {
                                    class_243 pos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());
                                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(pos);

                                    // Rewind needs a region, so region is never null inside either
                                    // rewind branch.
                                    boolean rewind = region != null && region.isRewind;
                                    boolean looping = method_24880(soundInstance);
                                    boolean streamed = sound.method_4769();
                                    // The source pool depends on whether the sound is streamed.
                                    // join blocks the caller until a handle or null arrives, and
                                    // on null nothing is recorded or played.
                                    CompletableFuture<class_4235.class_4236> sourceManagerFuture = this.field_18949.method_19723(sound.method_4769() ? class_4225.class_4105.field_18353 : class_4225.class_4105.field_18352);
                                    class_4235.class_4236 sourceManager = sourceManagerFuture.join();
                                    if (sourceManager == null) {
                                        field_5559.warn("Failed to create new sound handle");
                                    } else {
                                        field_5559.debug(field_5553, "Playing sound {} for event {}", sound.method_4767(), identifier);

                                        // Same scaling as the delayed onPlay, applied to
                                        // method_4780. tick keeps the source until this tick.
                                        this.field_18952.put(soundInstance, this.field_5550 + soundInstance.method_4780() * (int) ((50L / ExampleMod.PERFORMANCE_TICK * (1f / (region == null ? 1f : region.getTimeMultiplier())))));
                                        // Registered before any audio is attached, so stop and
                                        // tick can find the sound while its audio still loads
                                        // asynchronously.
                                        this.field_18950.put(soundInstance, sourceManager);
                                        this.field_18951.put(soundCategory, soundInstance);

                                        sourceManager.method_19735((source) -> {
                                            source.method_19639(pitch);
                                            source.method_19647(adjustedVolume);
                                            if (attenuationType == class_1113.class_1114.field_5476) {
                                                source.method_19651(attenuationDistance);
                                            } else {
                                                source.method_19657();
                                            }

                                            // Only static sources loop themselves. Streams get
                                            // looping from the stream, through method_19744's flag
                                            // or a class_4856 in the rewind branch.
                                            source.method_19645(looping && !streamed);
                                            source.method_19641(position);
                                            source.method_19649(relative);
                                        });
                                        if (!streamed) {
                                            if (!rewind) {
                                                // The buffer is attached, reported and pitched
                                                // before play starts, all inside the handle's
                                                // callback.
                                                this.field_18947.method_19743(sound.method_4766()).thenAccept((staticSound) -> sourceManager.method_19735((source) -> {
                                                    source.method_19642(staticSound);

                                                    // Length in seconds is bytes / (rate × channels ×
                                                    // bytes per sample). For example, 176400 bytes at
                                                    // 44100 Hz, stereo, 16-bit gives 176400 / 176400 =
                                                    // 1.0 s, and the report is delayed 1000 ms.
                                                    if(!soundInstance.method_4787()) {
                                                        int pointer = ((ISource) source).getPointer();
                                                        int bufferID = AL10.alGetSourcei(pointer, AL10.AL_BUFFER);
                                                        int bufferSize = AL10.alGetBufferi(bufferID, AL10.AL_SIZE);  // Get buffer size in bytes
                                                        int frequency = AL10.alGetBufferi(bufferID, AL10.AL_FREQUENCY);  // Get buffer frequency in Hz
                                                        int channels = AL10.alGetBufferi(bufferID, AL10.AL_CHANNELS);  // Get number of channels
                                                        int bitsPerSample = AL10.alGetBufferi(bufferID, AL10.AL_BITS);  // Get bits per sample
                                                        double duration = (double) bufferSize / (frequency * channels * (bitsPerSample / 8.0f));

                                                        saveSound(soundInstance, (long) (duration*1000), -1L);
                                                    }

                                                    // Multiplies the pitch set above by the region's
                                                    // multiplier; pitch 1.0 in a 0.5 region becomes 0.5.
                                                    if (region != null) {
                                                        float currentPitch = AL10.alGetSourcef(((ISource)source).getPointer(), AL10.AL_PITCH);
                                                        source.method_19639(currentPitch * region.getTimeMultiplier());
                                                    }

                                                    source.method_19650();
                                                }));
                                            } else {
                                                // Cached in the loader's own map under a "_rewind"
                                                // key, so each key's file is read once. A failed
                                                // load caches a future of null, so later plays with
                                                // that key stay silent too.
                                                Map<class_2960, CompletableFuture<class_4231>> loadedSounds = ((ISoundLoader) this.field_18947).getLoadedSounds();
                                                class_2960 key = sound.method_4766();
                                                // The cache key comes from sound.method_4766(),
                                                // while the file name below uses the instance's
                                                // method_4775().
                                                key = new class_2960(key.toString() + "_rewind");
                                                loadedSounds.computeIfAbsent(key, (id) -> CompletableFuture.supplyAsync(() -> {
                                                    try (InputStream inputStream = new FileInputStream("rewindSounds/" + soundInstance.method_4775() + "_rewind.ogg");
                                                         class_4228 oggStream = new class_4228(inputStream)) {
                                                        // Rewind files are read from a rewindSounds folder
                                                        // relative to the working directory, named by the
                                                        // sound id plus "_rewind.ogg". Any failure is
                                                        // printed and yields null, so the sound is not
                                                        // played. The file and its decoder are closed either way.
                                                        return new class_4231(oggStream.method_19721(), oggStream.method_19719());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    return null;
                                                })).thenAccept((staticSound) -> {
                                                    // A null result means the file could not be read, so
                                                    // no buffer is attached and nothing plays.
                                                    if (staticSound != null) {
                                                        sourceManager.method_19735((source) -> {
                                                            try {
                                                                source.method_19642(staticSound);
                                                                float currentPitch = AL10.alGetSourcef(((ISource) source).getPointer(), AL10.AL_PITCH);
                                                                source.method_19639(currentPitch * region.getTimeMultiplier());
                                                                source.method_19650();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        });
                                                    }
                                                });
                                            }
                                        } else {
                                            if (!rewind) {
                                                // After play starts, the start time for onStop is
                                                // saved and the sound is reported with freeze -3.
                                                this.field_18947.method_19744(sound.method_4766(), looping).thenAccept((audioStream) -> sourceManager.method_19735((source) -> {
                                                    source.method_19643(audioStream);
                                                    if (region != null) {
                                                        float currentPitch = AL10.alGetSourcef(((ISource)source).getPointer(), AL10.AL_PITCH);
                                                        source.method_19639(currentPitch * region.getTimeMultiplier());
                                                    }

                                                    source.method_19650();
                                                    ExampleModClient.sourceTimeMap.put(soundInstance, class_156.method_658());
                                                    saveSound(soundInstance, 0L, -3L);
                                                }));
                                            } else {
                                                // rewind streaming logic
                                                CompletableFuture.supplyAsync(() -> {
                                                    try {
                                                        InputStream inputStream = new FileInputStream("rewindSounds/" + soundInstance.method_4775() + "_rewind.ogg");
                                                        // A looping sound wraps the file in a class_4856
                                                        // built with class_4228::new. An IOException becomes
                                                        // a CompletionException, so thenAccept never runs
                                                        // and nothing plays.
                                                        return looping ? (class_4234) new class_4856(class_4228::new, inputStream) : new class_4228(inputStream);
                                                    } catch (IOException e) {
                                                        throw new CompletionException(e);
                                                    }

                                                }, class_156.method_18349()).thenAccept((audioStream) -> sourceManager.method_19735((source) -> {
                                                    // The seek position comes from soundSeekMap; -5
                                                    // means none was stored.
                                                    long soundStartPosition = ExampleModClient.soundSeekMap.getOrDefault(soundInstance, -5L);

                                                    source.method_19643(audioStream);

                                                    // skip ahead to the recorded start position
                                                    int bufferSize = getBufferSize(audioStream.method_19719(), (int)(soundStartPosition/1000+3.5));

                                                    // Seek bytes use (int)(position/1000 + 3.5) seconds,
                                                    // with long division first. For example, 2000 gives
                                                    // 2 + 3.5, truncated to 5 s, which for 44100 Hz
                                                    // stereo 16-bit is 882000 bytes. Positions -5 and -1
                                                    // skip this.
                                                    if (soundStartPosition != -5L && soundStartPosition != -1L) {
                                                        try {
                                                            audioStream.method_19720(bufferSize);
                                                        } catch (IOException e) {
                                                            field_5559.error("Failed to read from audio stream", e);
                                                        }
                                                    }

                                                    if (region != null) {
                                                        float currentPitch = AL10.alGetSourcef(((ISource)source).getPointer(), AL10.AL_PITCH);
                                                        source.method_19639(currentPitch * region.getTimeMultiplier());
                                                    }

                                                    source.method_19650();
                                                    // Keyed as "id@x@y@z"; the seek entry is removed
                                                    // once used, so a later play starts with no stored
                                                    // seek position.
                                                    ExampleModClient.rewindSoundStreamMap.put(soundInstance.method_4775() + "@" + soundInstance.method_4784() + "@" + soundInstance.method_4779() + "@" + soundInstance.method_4778(), soundInstance);
                                                    ExampleModClient.soundSeekMap.remove(soundInstance);
                                                }));
                                            }
                                        }

                                        // Tickable sounds are listed now, even though their audio
                                        // may still be loading.
                                        if (soundInstance instanceof class_1117) {
                                            field_5557.add((class_1117) soundInstance);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Maps signed or unsigned PCM, mono or stereo, 8 or 16 bit to an OpenAL format. Anything else,
     * such as 24-bit or 6 channels, returns -1.
     */
    private static int getFormatId(AudioFormat format)
    {
        AudioFormat.Encoding encoding = format.getEncoding();
        int channels = format.getChannels();
        int sampleSizeInBits = format.getSampleSizeInBits();
        if (encoding.equals(AudioFormat.Encoding.PCM_UNSIGNED) || encoding.equals(AudioFormat.Encoding.PCM_SIGNED))
        {
            if (channels == 1)
            {
                if (sampleSizeInBits == 8)
                {
                    return AL10.AL_FORMAT_MONO8;
                }

                if (sampleSizeInBits == 16)
                {
                    return AL10.AL_FORMAT_MONO16;
                }
            }
            else if (channels == 2)
            {
                if (sampleSizeInBits == 8)
                {
                    return AL10.AL_FORMAT_STEREO8;
                }

                if (sampleSizeInBits == 16)
                {
                    return AL10.AL_FORMAT_STEREO16;
                }
            }
        }

        return -1;
    }

    private static int getBufferSize(AudioFormat format, int time) {
        // time × bits is computed in int before the float division. For example, 3 s at 16-bit
        // mono 22050 Hz gives 48 / 8 × 1 × 22050 = 132300 bytes.
        return (int)(time * format.getSampleSizeInBits() / 8f * format.getChannels() * format.getSampleRate());
    }

    /**
     * Replaces tick completely; the counter goes up first, so every due-tick check in this pass
     * sees the new value.
     */
    @Inject(at = @At("HEAD"), method = "tick()V", cancellable = true)
    private void onTick(CallbackInfo info) {
        ++this.field_5550;
        this.field_20532.stream().filter(class_1113::method_26273).forEach(this::method_4854);
        this.field_20532.clear();
        Iterator iterator = this.field_5557.iterator();

        while(iterator.hasNext()) {
            class_1117 tickableSoundInstance = (class_1117)iterator.next();
            class_243 soundPos = new class_243(tickableSoundInstance.method_4784(), tickableSoundInstance.method_4779(), tickableSoundInstance.method_4778());

            // A tickable sound is updated only when shouldTickClient accepts the current
            // currentRenderK at its position.
            if (QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, soundPos)) {
                // A sound failing method_26273 is passed to method_19753 but still goes through
                // the update below.
                if (!tickableSoundInstance.method_26273()) {
                    this.method_19753(tickableSoundInstance);
                }

                tickableSoundInstance.method_16896();
                if (tickableSoundInstance.method_4793()) {
                    this.method_19753(tickableSoundInstance);
                } else {
                    float volume = this.method_4853(tickableSoundInstance);
                    float pitch = this.method_4849(tickableSoundInstance);
                    class_243 position = new class_243(tickableSoundInstance.method_4784(), tickableSoundInstance.method_4779(), tickableSoundInstance.method_4778());
                    // Sounds with no handle are skipped.
                    class_4235.class_4236 sourceManager = this.field_18950.get(tickableSoundInstance);
                    if (sourceManager != null) {
                        sourceManager.method_19735((source) -> {
                            source.method_19647(volume);
                            source.method_19639(pitch);
                            source.method_19641(position);

                        });
                    }
                }
            }
        }
        iterator = this.field_18950.entrySet().iterator();

        // Both while(true) loops end at the return below, so each tick walks the source map once
        // and then the delay map once.
        while(true)
        {
            while (true) {
                while (iterator.hasNext()) {
                    Map.Entry<class_1113, class_4235.class_4236> entry = (Map.Entry) iterator.next();
                    class_4235.class_4236 sourceManager = entry.getValue();
                    class_1113 soundInstance = entry.getKey();
                    class_243 soundPos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());

                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(soundPos);
                    // Outside a region, ExampleMod.renderCalls is the render-call count. At most 20 passes
                    // tick, so with renderCalls 5 only currentRenderK 0 to 4 process sources here.
                    int renderCalls = region == null ? ExampleMod.renderCalls : region.renderCalls;
                    boolean shouldTickClient = ExampleMod.currentRenderK < Math.min(renderCalls, 20);

                    if (shouldTickClient) {
                        float categoryVolume = this.field_5555.method_1630(soundInstance.method_4774());
                        // With its category muted, the source is stopped through
                        // class_4224::method_19655 and only its source-map entry is dropped.
                        if (categoryVolume <= 0.0F) {
                            sourceManager.method_19735(class_4224::method_19655);
                            iterator.remove();
                        } else {
                            // When method_19732 holds, the sound is retired once the counter
                            // reaches its start tick. With start 120, counter 119 keeps it and 120
                            // retires it.
                            if (sourceManager.method_19732()) {
                                int startTick = this.field_18952.get(soundInstance);
                                if (startTick <= this.field_5550) {
                                    // When method_24879 holds, the sound is queued again, due
                                    // method_4780 × factor ticks from now.
                                    if (method_24879(soundInstance)) {
                                        this.field_5566.put(soundInstance, this.field_5550 + soundInstance.method_4780() * (int) ((50L / ExampleMod.PERFORMANCE_TICK * (1f / (region == null ? 1f : region.getTimeMultiplier())))));
                                    }

                                    iterator.remove();
                                    field_5559.debug(field_5553, "Removed channel {} because it's not playing anymore", sourceManager);

                                    this.field_18952.remove(soundInstance);

                                    // A RuntimeException from the category removal is ignored so
                                    // that retiring continues.
                                    try {
                                        this.field_18951.remove(soundInstance.method_4774(), soundInstance);
                                    } catch (RuntimeException e) {
                                    }

                                    if (soundInstance instanceof class_1117) {
                                        this.field_5557.remove(soundInstance);
                                    }
                                }
                            }
                        }
                    }
                }

                iterator = this.field_5566.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<class_1113, Integer> delayedEntry = (Map.Entry)iterator.next();
                    // Due entries whose position fails shouldTickClient stay in the map and are
                    // tried again next tick.
                    if (this.field_5550 >= delayedEntry.getValue()) {
                        class_1113 soundInstance = delayedEntry.getKey();
                        class_243 soundPos = new class_243(soundInstance.method_4784(), soundInstance.method_4779(), soundInstance.method_4778());

                        if (QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, soundPos)) {
                            if (soundInstance instanceof class_1117) {
                                ((class_1117)soundInstance).method_16896();
                            }

                            // Tickable sounds get method_16896 first; the entry is removed through
                            // the iterator after it is started.
                            this.method_4854(soundInstance);
                            iterator.remove();
                        }
                    }
                }

                // Cancelling keeps the original tick from running as well.
                info.cancel();
                return;
            }
        }
    }

}

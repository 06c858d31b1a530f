// Stand-in for Minecraft's SoundLoader (yarn name): it loads the sound files.
package net.minecraft;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;

public class class_4237 {
    public Map<class_2960, CompletableFuture<class_4231>> field_18944 = new ConcurrentHashMap<>();
    public class_3300 field_18943;

    /** As vanilla: the sound file is read and decoded once, off the client thread. */
    public CompletableFuture<class_4231> method_19743(class_2960 id) {
        return field_18944.computeIfAbsent(id, key -> CompletableFuture.supplyAsync(() -> {
            try (class_4228 stream = new class_4228(class_310.method_1551().method_1478().method_14486(key).method_14482())) {
                return new class_4231(stream.method_19721(), stream.method_19719());
            } catch (IOException e) {
                throw new CompletionException(e);
            }
        }));
    }
    /**
     * Null here; vanilla returns a future of the stream.
     */
    public CompletableFuture<class_4234> method_19744(class_2960 id, boolean repeatInstantly) { return null; }
}

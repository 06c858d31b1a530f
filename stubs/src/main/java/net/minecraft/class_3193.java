// Stand-in for Minecraft's ChunkHolder (yarn name): a loaded chunk, its futures (already complete) and its watchers.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class class_3193 {
    public static final Either<class_2818, Object> field_16427 = Either.right("unloaded");
    private final class_1923 pos;
    private final CompletableFuture<Either<class_2818, Object>> future;
    private final class_3897 field_17210;

    class_3193(class_1923 pos, class_2818 chunk, class_3897 watchers) {
        this.pos = pos;
        this.future = CompletableFuture.completedFuture(Either.left(chunk));
        this.field_17210 = watchers;
    }

    public class_1923 method_13994() { return pos; }
    public CompletableFuture<Either<class_2818, Object>> method_16145() { return future; }
    public CompletableFuture<Either<class_2818, Object>> method_14003() { return future; }

    /** Sends the chunk's pending block changes to its watchers: the stand-in's client reads the server's blocks. */
    public void method_14006(class_2818 chunk) { }

    public interface class_3897 {
        Stream<class_3222> method_17210(class_1923 pos, boolean onlyOnWatchDistanceEdge);
    }
}

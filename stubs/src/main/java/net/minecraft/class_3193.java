// Stand-in for Minecraft's ChunkHolder (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.stream.Stream;
import com.mojang.datafixers.util.Either;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_3193 {
    public class_3193.class_3897 field_17210;
    public class_1923 method_13994() { return null; }
    public void method_14006(class_2818 arg0) { }

    public interface class_3897 {
        Stream<class_3222> method_17210(class_1923 pos, boolean onlyOnWatchDistanceEdge);
    }
    public static Either<class_2818, Object> field_16427;
    public CompletableFuture<Either<class_2818, Object>> method_16145() { return null; }
    public CompletableFuture<Either<class_2818, Object>> method_14003() { return null; }
}

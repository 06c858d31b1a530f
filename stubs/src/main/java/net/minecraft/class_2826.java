// Stand-in for Minecraft's ChunkSection (yarn name): 16 blocks high of a chunk.
package net.minecraft;

public class class_2826 {
    private final class_2791 chunk;
    private final int yOffset;

    public class_2826(class_2791 chunk, int yOffset) {
        this.chunk = chunk;
        this.yOffset = yOffset;
    }

    public class_2680 method_12254(int x, int y, int z) {
        class_1923 pos = chunk.method_12004();
        return chunk.method_8320(new class_2338(pos.method_8326() + x, yOffset + y, pos.method_8328() + z));
    }

    public int method_12259() { return yOffset; }

    /** Whether a block of it ticks at random; the stand-in's blocks never do. */
    public boolean method_12262() { return false; }
}

// Stand-in for Minecraft's Chunk (yarn name): a 16 by 16 column of its world, with sections of 16 blocks high.
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    protected final class_1937 world;
    protected final class_1923 pos;
    private long inhabitedTime;

    protected class_2791(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1923 method_12004() { return pos; }

    /** The sections from the floor's section up to the one above it. */
    public class_2826[] method_12006() {
        // Two sections only; vanilla's array spans the world's whole height.
        int bottom = Math.floorDiv(Math.max(world.floorY, -64), 16);
        return new class_2826[] {new class_2826(this, bottom * 16), new class_2826(this, bottom * 16 + 16)};
    }

    public void method_12028(long inhabitedTime) { this.inhabitedTime = inhabitedTime; }
    public long method_12033() { return inhabitedTime; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
}

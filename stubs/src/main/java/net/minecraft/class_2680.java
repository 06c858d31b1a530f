// Stand-in for Minecraft's BlockState (yarn name): a block with one combination of its properties' values.
package net.minecraft;

import java.util.Random;
import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    private final class_2248 block;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
        this.block = block;
    }

    /** The state in NBT as the stand-in keeps it: its block's id and its index among that block's states. */
    public class_2487 writeTo(class_2487 nbt) {
        nbt.method_10582("block", class_2378.field_11146.method_10221(block).toString());
        nbt.method_10569("state", block.method_9595().method_11662().indexOf(this));
        return nbt;
    }

    public static class_2680 readFrom(class_2487 nbt) {
        return class_2378.field_11146.method_10223(new class_2960(nbt.method_10558("block"))).method_9595().method_11662().get(nbt.method_10550("state"));
    }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_27852(class_2248 block) { return this.block == block; }
    public class_3614 method_26207() { return block.material; }
    public class_2498 method_26231() { return block.soundGroup; }
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.solid; }

    /** Full blocks collide as a cube; air, cobweb and fluids do not. */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.solid ? class_259.method_1077() : class_259.method_1073();
    }

    /** The outline (raycast) shape: a cube for every block but air. */
    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block == class_2246.field_10124 || block.material.method_15797() ? class_259.method_1073() : class_259.method_1077();
    }

    public class_3610 method_26227() {
        return new class_3610(block.material.method_15797());
    }

    /**
     * Always false here, unlike Minecraft's, which checks the block's tags.
     */
    public boolean method_26164(class_6862<class_2248> tag) { return false; }
    public boolean method_26229() { return false; }
    public void method_26199(class_3218 world, class_2338 pos, Random random) { }
    public class_3908 method_26196(class_1937 world, class_2338 pos) { return null; }
}

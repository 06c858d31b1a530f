// Stand-in for Minecraft's BlockItem (yarn name): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** As vanilla: the block is placed against the clicked face, and told who placed it. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_2680 state = block.method_9564();
        if (!world.method_8320(pos).method_26215()) return class_1269.field_5814;
        // Unlike vanilla, the stack never shrinks here.
        world.method_8501(pos, state);
        block.method_9567(world, pos, state, context.method_8036(), context.stack());
        return class_1269.method_29236(world.field_9236);
    }
}

// Stand-in for Minecraft's FallingBlockEntity (yarn name): a block falling as an entity, placed again where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    public class_2680 field_7188;
    public int field_7192;

    /** As vanilla: a falling block made from its type alone is sand. */
    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
        this.field_7188 = class_2246.field_10102.method_9564();
    }

    public class_1540(class_1937 world, double x, double y, double z, class_2680 block) {
        this(class_1299.field_6089, world);
        this.field_7188 = block;
        method_5814(x, y, z);
    }

    /** As vanilla: the block at the position becomes air and falls as an entity. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        world.method_8501(pos, class_2246.field_10124.method_9564());
        world.method_8649(entity);
        return entity;
    }

    /** As vanilla: its data carries the block state it falls as. */
    @Override
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("BlockState", field_7188.writeTo(new class_2487()));
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        field_7188 = class_2680.readFrom(nbt.method_10562("BlockState"));
    }

    /** As vanilla: it falls with gravity, and on the server the block is placed where it lands. */
    @Override
    public void method_5773() {
        ++field_7192;
        method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        if (!field_6002.field_9236 && method_24828()) {
            // This stub always places the block; vanilla first checks that the spot can be
            // replaced, and otherwise may drop it as an item.
            field_6002.method_8501(method_24515(), field_7188);
            method_31472();
        }
        method_18799(method_18798().method_1021(0.98));
    }
}

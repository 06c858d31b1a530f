// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (yarn name): a block entity's data for the client's copy.
package net.minecraft;

public class class_2622 implements class_2596<Object> {
    private final class_2338 pos;
    private final class_2487 nbt;

    public class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    /** As the client's handler: the block entity there reads the data. */
    public void apply(class_1937 world) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null) blockEntity.method_11014(nbt);
    }
}

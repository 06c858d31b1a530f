// Stand-in for Minecraft's ServerPlayNetworkHandler (yarn name): the server's end of a player's connection.
package net.minecraft;

public class class_3244 {
    public final class_2535 field_14127;
    public class_3222 field_14140;

    public class_3244(class_2535 connection, class_3222 player) {
        this.field_14127 = connection;
        this.field_14140 = player;
        connection.setServerListener(this::onPacket);
    }

    /** As vanilla: a packet from the client is handled on the server thread. */
    private void onPacket(class_2596<?> packet) {
        if (packet instanceof class_2875 update) field_14140.field_13995.execute(() -> onUpdateStructureBlock(update));
    }

    /** As vanilla: the structure block at the position takes the packet's settings, and its update goes to the players. */
    private void onUpdateStructureBlock(class_2875 packet) {
        class_3218 world = field_14140.method_14220();
        // No permission check here; the game takes these settings only from a creative operator.
        if (!(world.method_8321(packet.pos) instanceof class_2633 blockEntity)) return;
        blockEntity.method_11343(packet.structureName);
        blockEntity.method_11378(packet.offset);
        blockEntity.method_11377(packet.size);
        blockEntity.method_11356(packet.mirror);
        blockEntity.method_11385(packet.rotation);
        blockEntity.method_11360(packet.showBoundingBox);
        class_2680 state = world.method_8320(packet.pos);
        world.method_8413(packet.pos, state, state, 3);
    }

    public void method_14367(class_2561 reason) { }

    public void method_14364(class_2596<?> packet) { field_14127.method_10743(packet); }
}

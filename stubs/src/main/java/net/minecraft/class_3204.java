// Stand-in for Minecraft's ChunkTicketManager (yarn name): the chunks kept loaded by tickets.
package net.minecraft;

public class class_3204 {
    private final class_3898 storage;

    class_3204(class_3898 storage) {
        this.storage = storage;
    }

    /** Loads the chunks within radius - 1 of the ticket's chunk (a start ticket of radius 11 keeps 21 by 21). */
    public <T> void method_17291(class_3230<T> type, class_1923 pos, int radius, T argument) {
        for (int x = pos.field_9181 - radius + 1; x < pos.field_9181 + radius; x++)
            for (int z = pos.field_9180 - radius + 1; z < pos.field_9180 + radius; z++) storage.load(new class_1923(x, z));
    }

    public void method_14045() { }

    /** The chunks that tick: here every loaded one. */
    public int method_14052() { return storage.field_18307.size(); }

    public void method_17304(int distance) { }
}

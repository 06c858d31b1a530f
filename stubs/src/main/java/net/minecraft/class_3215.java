// Stand-in for Minecraft's ServerChunkManager (yarn name): the server world's chunks, their tickets and their
// ticking (the world's chunks' ticks and its custom spawners, as vanilla's tickChunks runs them).
package net.minecraft;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class class_3215 extends class_2802 {
    private final class_3218 field_13945;
    private final class_3898 field_17254;
    private final class_3204 field_17252;
    private boolean field_13929 = true;
    private boolean field_13941 = true;
    private long field_13928;
    private class_1948.class_5262 field_24455;

    public class_3215(class_3218 world) {
        this.field_13945 = world;
        this.field_17254 = new class_3898(world);
        this.field_17252 = new class_3204(field_17254);
    }

    public void method_12127(BooleanSupplier shouldKeepTicking) {
        method_16155();
        method_14161();
        field_17254.method_17233(shouldKeepTicking);
        method_20587();
    }

    /** As vanilla's tickChunks: each loaded chunk ticks, then the world's custom spawners run. */
    private void method_14161() {
        int randomTickSpeed = field_13945.method_8450().method_8356(class_1928.field_19399);
        for (class_3193 holder : field_17254.method_17264())
            holder.method_16145().getNow(class_3193.field_16427).left().ifPresent(chunk -> field_13945.method_18203(chunk, randomTickSpeed));
        if (field_13945.method_8450().method_8355(class_1928.field_19390)) field_13945.method_29202(field_13929, field_13941);
    }

    private boolean method_16155() { return false; }
    private void method_20587() { }

    /**
     * Null here; the game returns the world's chunk generator.
     */
    public class_2794 method_12129() { return null; }

    private class_3193 method_14131(long pos) { return field_17254.holder(pos); }

    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        field_17252.method_17291(type, pos, radius, argument);
    }

    public int method_17301() { return field_17254.method_17253(); }

    /** Whether a ticket keeps the chunk loaded. */
    public boolean isLoaded(class_1923 pos) { return field_17254.field_18307.contains(pos.method_8324()); }

    private void method_27907(long pos, Consumer<class_2818> chunkConsumer) {
        class_3193 holder = field_17254.holder(pos);
        if (holder != null) holder.method_16145().getNow(class_3193.field_16427).left().ifPresent(chunkConsumer);
    }

    public class_3204 method_17293() { return field_17252; }

    public void method_12124(class_1923 pos, boolean forced) { }
}

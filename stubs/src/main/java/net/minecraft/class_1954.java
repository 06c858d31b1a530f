// Stand-in for Minecraft's ScheduledTick (yarn name): an object's tick due at a time at a position.
package net.minecraft;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicLong;

public class class_1954<T> {
    private static final AtomicLong ID = new AtomicLong();
    public final class_2338 field_9322;
    public final long field_9321;
    private final T object;
    private final class_1953 priority;
    private final long id = ID.incrementAndGet();

    public class_1954(class_2338 pos, T t, long time, class_1953 priority) {
        this.field_9322 = pos.method_10062();
        this.field_9321 = time;
        this.object = t;
        this.priority = priority;
    }

    public class_1954(class_2338 pos, T t) {
        this(pos, t, 0L, class_1953.field_9314);
    }

    public T method_8683() { return object; }

    /** The order ticks run in: by time, then priority, then the order they were made. */
    public static <T> Comparator<class_1954<T>> method_20597() {
        return Comparator.<class_1954<T>>comparingLong(t -> t.field_9321).thenComparing(t -> t.priority).thenComparingLong(t -> t.id);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_1954<?> t && field_9322.equals(t.field_9322) && object == t.object; }

    @Override
    public int hashCode() { return field_9322.hashCode() * 31 + System.identityHashCode(object); }

    @Override
    public String toString() { return object + ": " + field_9322 + ", " + field_9321 + ", " + priority + ", " + id; }
}

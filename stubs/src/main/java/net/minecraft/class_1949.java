// Stand-in for Minecraft's ServerTickScheduler (yarn name, 1.17): a server world's scheduled block or fluid
// ticks, run when their time comes.
package net.minecraft;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_1949<T> implements class_1951<T> {
    protected final Predicate<T> field_9297;
    private final Consumer<class_1954<T>> field_9300;
    private final Set<class_1954<T>> field_9296 = new HashSet<>();
    private final Set<class_1954<T>> field_19341 = new TreeSet<>(class_1954.method_20597());
    private final class_3218 field_9301;
    private final Queue<class_1954<T>> field_9299 = new ArrayDeque<>();
    private final List<class_1954<T>> field_19338 = new ArrayList<>();

    public class_1949(class_3218 world, Predicate<T> invalidObjPredicate, Consumer<class_1954<T>> tickConsumer) {
        this.field_9301 = world;
        this.field_9297 = invalidObjPredicate;
        this.field_9300 = tickConsumer;
    }

    /** As vanilla: the ticks due by now run, at most 65536 a call. */
    public void method_8670() {
        int count = Math.min(field_19341.size(), 65536);
        Iterator<class_1954<T>> iterator = field_19341.iterator();
        while (count > 0 && iterator.hasNext()) {
            class_1954<T> tick = iterator.next();
            if (tick.field_9321 > field_9301.method_8510()) break;
            iterator.remove();
            field_9296.remove(tick);
            field_9299.add(tick);
            count--;
        }
        class_1954<T> tick;
        // Each due tick runs here; Minecraft first checks the tick's chunk is ready, reschedules
        // it if not, and turns a throwing tick into a crash report.
        while ((tick = field_9299.poll()) != null) {
            field_19338.add(tick);
            field_9300.accept(tick);
        }
        field_19338.clear();
    }

    @Override
    public void method_8675(class_2338 pos, T object, int delay, class_1953 priority) {
        if (!field_9297.test(object)) method_20514(new class_1954<>(pos, object, delay + field_9301.method_8510(), priority));
    }

    private void method_20514(class_1954<T> tick) {
        if (field_9296.add(tick)) field_19341.add(tick);
    }

    /** The ticks scheduled and not yet run. */
    public int size() { return field_9296.size(); }
}

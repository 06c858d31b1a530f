// Stand-in for Minecraft's TickScheduler (yarn name).
package net.minecraft;

public interface class_1951<T> {
    default void method_8676(class_2338 pos, T object, int delay) { method_8675(pos, object, delay, class_1953.field_9314); }

    void method_8675(class_2338 pos, T object, int delay, class_1953 priority);
}

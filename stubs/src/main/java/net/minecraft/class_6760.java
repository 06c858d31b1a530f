// Stand-in for Minecraft's OrderedTick (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_6760<T> {
    /**
     * Every argument is ignored here; Minecraft's tick keeps each one.
     */
    public class_6760(T type, class_2338 pos, long triggerTick, long subTickOrder) { }
    public class_6760(T type, class_2338 pos, long triggerTick, class_1953 priority, long subTickOrder) { }
}

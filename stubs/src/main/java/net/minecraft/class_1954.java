// Stand-in for Minecraft's ScheduledTick (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1954<T> {
    public class_2338 field_9322;
    public long field_9321;
    public class_1954(class_2338 pos, T t, long time, class_1953 priority) {
        this.field_9322 = pos;
        this.field_9321 = time;
        this.object = t;
    }
    private T object;
    public T method_8683() { return object; }
}

// Stand-in for Minecraft's ServerTickScheduler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_1949<T> implements class_1951<T> {
    public Consumer field_9300;
    public List field_19338;
    public Predicate field_9297;
    public Queue field_9299;
    public Set field_19341;
    public Set field_9296;
    public class_3218 field_9301;
    public void method_8670() { }
    public void method_8675(class_2338 arg0, Object arg1, int arg2, class_1953 arg3) { }
    public void method_20514(class_1954 arg0) { }
}

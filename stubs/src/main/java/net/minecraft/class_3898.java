// Stand-in for Minecraft's ThreadedAnvilChunkStorage (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.function.BooleanSupplier;

public class class_3898 {
    public LongSet field_18307;
    public void method_17233(BooleanSupplier arg0) { }
    public Iterable method_17264() { return null; }
    public boolean method_18724(class_1923 arg0) { return false; }
    public void method_18727() { }
}

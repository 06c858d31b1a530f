// Stand-in for Minecraft's Brain (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_4095<E extends class_1309> {
    public Map field_18324;
    public Set field_18328;
    public long field_18853;
    public void method_18871(long arg0, long arg1) { }
    public void method_18891(class_3218 arg0, class_1309 arg1) { }
    public class_4170 method_18894() { return null; }
    /**
     * Gives null; vanilla gives an Optional.
     */
    public Optional method_18904(class_4140 arg0) { return null; }
    public void method_24526(class_4168 arg0) { }
}

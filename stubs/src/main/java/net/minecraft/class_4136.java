// Stand-in for Minecraft's VillagerGossips (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.Map;

public class class_4136 {
    public Map field_18419;
    public int method_16925() { return 0; }
    public void method_19066(Dynamic<?> dynamic) { }
    public <T> Dynamic<T> method_19067(DynamicOps<T> ops) { return new Dynamic<>(ops, ops.empty()); }
}

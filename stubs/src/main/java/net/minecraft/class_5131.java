// Stand-in for Minecraft's AttributeContainer (yarn name): an entity's attribute instances, made from the
// defaults as they are first asked for.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_5131 {
    private final Map<class_1320, class_1324> field_23709 = new HashMap<>();
    private final Set<class_1324> field_23710 = new HashSet<>();
    private final class_5132 field_23711;

    public class_5131(class_5132 defaultAttributes) {
        this.field_23711 = defaultAttributes;
    }

    private void method_26845(class_1324 instance) {
        if (instance.method_6198().method_6168()) field_23710.add(instance);
    }

    public Set<class_1324> method_26841() { return field_23710; }

    @Nullable
    public class_1324 method_26842(class_1320 attribute) {
        return field_23709.computeIfAbsent(attribute, a -> field_23711.method_26863(this::method_26845, a));
    }

    public void method_26846(class_5131 other) {
        for (class_1324 instance : other.field_23709.values()) {
            class_1324 own = method_26842(instance.method_6198());
            if (own != null) own.method_26831(instance);
        }
    }
}

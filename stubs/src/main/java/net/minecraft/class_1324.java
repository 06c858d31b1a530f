// Stand-in for Minecraft's EntityAttributeInstance (yarn name): a base value with modifiers, computed as vanilla does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.Set;
import java.util.Map;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    @Nullable
    public class_1322 method_6199(UUID id) { return modifiers.get(id); }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void method_6200(UUID id) { modifiers.remove(id); }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6328) value += m.method_6186();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6330) result += value * m.method_6186();
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6331) result *= 1.0 + m.method_6186();
        return result;
    }

    public void method_26831(class_1324 arg0) { }
    public void method_26837(class_1322 arg0) { }
    public void method_6192(double arg0) { }
    public boolean method_6196(class_1322 arg0) { return false; }
    public class_1320 method_6198() { return null; }
    public void method_6202(class_1322 arg0) { }
    public class_1320 field_23700;
    public Set field_23703;
    public Consumer field_23707;
    public double field_23704;
    public class_1324(class_1320 type, Consumer<class_1324> updateCallback) {
        this(type, 0.0);
    }
}

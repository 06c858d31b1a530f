// Stand-in for Minecraft's EntityAttributeInstance (yarn name): an attribute's base value and modifiers,
// and the value they make; changes are reported to the update callback.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

public class class_1324 {
    private final class_1320 field_23700;
    private final Map<class_1322.class_1323, Set<class_1322>> field_23701 = new EnumMap<>(class_1322.class_1323.class);
    private final Map<UUID, class_1322> field_23702 = new LinkedHashMap<>();
    private final Set<class_1322> field_23703 = new HashSet<>();
    private double field_23704;
    private boolean field_23705 = true;
    private double field_23706;
    private final Consumer<class_1324> field_23707;

    public class_1324(class_1320 type, Consumer<class_1324> updateCallback) {
        this.field_23700 = type;
        this.field_23707 = updateCallback;
        this.field_23704 = type.method_6169();
    }

    public class_1320 method_6198() { return field_23700; }

    public double method_6201() { return field_23704; }

    public void method_6192(double baseValue) {
        if (baseValue == field_23704) return;
        field_23704 = baseValue;
        method_26838();
    }

    public Set<class_1322> method_6193(class_1322.class_1323 operation) {
        return field_23701.computeIfAbsent(operation, o -> new HashSet<>());
    }

    public Set<class_1322> method_6195() { return Set.copyOf(field_23702.values()); }

    @Nullable
    public class_1322 method_6199(UUID id) { return field_23702.get(id); }

    public boolean method_6196(class_1322 modifier) { return field_23702.get(modifier.method_6189()) != null; }

    private void method_6197(class_1322 modifier) {
        if (field_23702.putIfAbsent(modifier.method_6189(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        method_6193(modifier.method_6182()).add(modifier);
        method_26838();
    }

    public void method_26835(class_1322 modifier) { method_6197(modifier); }

    public void method_26837(class_1322 modifier) {
        method_6197(modifier);
        field_23703.add(modifier);
    }

    protected void method_26838() {
        field_23705 = true;
        field_23707.accept(this);
    }

    public void method_6202(class_1322 modifier) {
        method_6193(modifier.method_6182()).remove(modifier);
        field_23702.remove(modifier.method_6189());
        field_23703.remove(modifier);
        method_26838();
    }

    public void method_6200(UUID id) {
        class_1322 modifier = method_6199(id);
        if (modifier != null) method_6202(modifier);
    }

    public double method_6194() {
        if (field_23705) {
            field_23706 = method_26840();
            field_23705 = false;
        }
        return field_23706;
    }

    /** Additions to the base, then multiplications of that base, then multiplications of the total. */
    private double method_26840() {
        double base = field_23704;
        for (class_1322 m : method_6193(class_1322.class_1323.field_6328)) base += m.method_6186();
        double value = base;
        for (class_1322 m : method_6193(class_1322.class_1323.field_6330)) value += base * m.method_6186();
        for (class_1322 m : method_6193(class_1322.class_1323.field_6331)) value *= 1.0 + m.method_6186();
        // The total is returned unclamped here, while vanilla passes it through the attribute's
        // clamp to keep it within range.
        return value;
    }

    public void method_26831(class_1324 other) {
        field_23704 = other.field_23704;
        field_23702.clear();
        field_23702.putAll(other.field_23702);
        field_23701.clear();
        other.field_23701.forEach((operation, modifiers) -> method_6193(operation).addAll(modifiers));
        field_23703.clear();
        field_23703.addAll(other.field_23703);
        method_26838();
    }
}

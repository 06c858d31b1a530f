// Stand-in for Minecraft's EntityAttributeModifier (yarn name).
package net.minecraft;

import java.util.UUID;

/**
 * Unlike vanilla, which compares modifiers by UUID, equality here is identity.
 */
public class class_1322 {
    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() { return id; }
    public double method_6186() { return value; }
    public class_1323 method_6182() { return operation; }

    @Override
    public String toString() { return "AttributeModifier{" + name + " " + operation + " " + value + "}"; }

    public enum class_1323 {
        field_6328,
        field_6330,
        field_6331
    }
}

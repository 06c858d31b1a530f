// Stand-in for Minecraft's Feature (yarn name): a kind of world generation feature.
package net.minecraft;

public abstract class class_3031<FC extends class_3037> {
    public static final class_3031<class_3124> field_13517 = new class_3031<>() { };

    public class_2975<FC, class_3031<FC>> method_23397(FC config) {
        return new class_2975<>(this, config);
    }
}

// Stand-in for Minecraft's TypeFilter (yarn name): keeps the objects of one class.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_5575<B, T extends B> {
    @Nullable
    T method_31796(B object);

    static <B, T extends B> class_5575<B, T> method_31795(Class<T> cls) {
        return object -> cls.isInstance(object) ? cls.cast(object) : null;
    }
}

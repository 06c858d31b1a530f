// Stand-in for Minecraft's ItemStack (yarn name): an item, a count and NBT.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    @Nullable private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; }

    @Nullable
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }

    public class_2487 method_7911(String key) {
        if (method_7941(key) == null) method_7948().method_10566(key, new class_2487());
        return method_7941(key);
    }

    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    @Override
    public String toString() {
        // Vanilla prints only the count and item; this stub adds the NBT.
        return method_7947() + " " + class_2378.field_11142.method_10221(method_7909()) + (nbt == null ? "" : " " + nbt);
    }

    /**
     * Vanilla checks an Enchantments list; this stub wants a compound there.
     */
    public boolean method_7942() { return method_7941("Enchantments") != null; }
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /** As vanilla: both empty, or the same item, count and NBT. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7960() ? b.method_7960() : !b.method_7960() && a.item == b.item && a.count == b.count && java.util.Objects.equals(a.nbt, b.nbt);
    }
    /**
     * Always false here, though vanilla gives true for two like stacks of one item.
     */
    public static boolean method_7987(class_1799 arg0, class_1799 arg1) { return false; }
}

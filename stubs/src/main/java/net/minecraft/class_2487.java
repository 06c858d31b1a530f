// Stand-in for Minecraft's NbtCompound (yarn name): named values that hold and return real data.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Map;

public class class_2487 implements class_2520 {
    private static final int INT = 3, DOUBLE = 6, STRING = 8, COMPOUND = 10;
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte method_10711() { return COMPOUND; }

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    /**
     * Returns the value just stored, where Minecraft returns the value it replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 value) { values.put(key, value); return value; }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** Whether the key holds a value of the type id; 99 stands for any number. */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        // A float or boolean value reports the double id 6 here, where Minecraft reports 5 and 1.
        int id = value instanceof Integer ? INT : value instanceof Number ? DOUBLE : value instanceof String ? STRING
                : value instanceof class_2520 e ? e.method_10711() : -1;
        return id == type || (type == 99 && value instanceof Number);
    }

    @Override
    public String toString() { return values.toString(); }

    /**
     * Nested compounds are shared with the copy, unlike Minecraft, which copies each value.
     */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && values.equals(c.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10548(String key, float value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean method_10577(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0.0F; }

    /** The values by key, for NbtIo. */
    Map<String, Object> values() { return values; }
    public Set<String> method_10541() { return values.keySet(); }
}

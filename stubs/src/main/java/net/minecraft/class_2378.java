// Stand-in for Minecraft's Registry (yarn name): id-to-entry registries that really register, with raw ids
// in the order of registration and registry keys for their entries.
package net.minecraft;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    public static final class_5321<class_2378<class_1937>> field_25298 = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_2975<?, ?>>> field_25914 = class_5321.method_29180(new class_2960("worldgen/configured_feature"));
    public static final class_2348<class_1792> field_11142 = new class_2348<>("item");
    public static final class_2348<class_1299<?>> field_11145 = new class_2348<>("entity_type");
    public static final class_2378<class_3414> field_11156 = new class_2378<>("sound_event");
    public static final class_2348<class_2248> field_11146 = new class_2348<>("block");
    public static final class_2378<class_2591<?>> field_11137 = new class_2378<>("block_entity_type");
    public static final class_2378<class_2396<?>> field_11141 = new class_2378<>("particle_type");
    public static final class_2378<class_1291> field_11159 = new class_2378<>("mob_effect");
    public static final class_2378<class_1887> field_11160 = new class_2378<>("enchantment");

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final List<T> rawIds = new ArrayList<>();

    protected class_2378(String name) {
        this.key = class_5321.method_29180(new class_2960(name));
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A repeated id or entry is stored again with no check, and a raw id is added again;
        // Minecraft rejects a duplicate key.
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        registry.rawIds.add(entry);
        return entry;
    }

    public static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, new class_2960(id), entry);
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }

    /**
     * An unknown id gives null even in a defaulted registry such as the block one, where Minecraft
     * gives the registry's default entry.
     */
    public T method_10223(class_2960 id) { return byId.get(id); }

    public int method_10206(T entry) { return rawIds.indexOf(entry); }

    public T method_10200(int rawId) { return rawId >= 0 && rawId < rawIds.size() ? rawIds.get(rawId) : null; }

    public Stream<T> method_10220() { return rawIds.stream(); }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> entries = new LinkedHashSet<>();
        for (Map.Entry<class_2960, T> entry : byId.entrySet())
            entries.add(new AbstractMap.SimpleImmutableEntry<>(class_5321.method_29179(key, entry.getKey()), entry.getValue()));
        return entries;
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}

/*
 * Keeps a key-to-value map and a value-to-keys multimap in step so keys can be found by value.
 * Every mutating method updates both, and both are wrapped as synchronized collections.
 */
package com.raldelio.quantumencapsulation;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimaps;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class InvertibleMap<K, V> {

    Map<K, V> map = new HashMap<>();
    ListMultimap<V, K> multimap = ArrayListMultimap.create();

    public InvertibleMap() {
        map = Collections.synchronizedMap(map);
        multimap = Multimaps.synchronizedListMultimap(multimap);
    }

    public V get(K key) {
        return map.get(key);
    }

    /**
     * The key leaves its old value's list: put(a,1), put(b,1), put(a,2) leaves getKeys(1) = [b]
     * and getKeys(2) = [a].
     */
    public void put(K key, V value) {
        V oldValue = map.put(key, value);
        if ( oldValue != null ) {
            multimap.remove(oldValue, key);
        }
        multimap.put(value, key);
    }

    public void putIfAbsent(K key, V value) {
        if ( map.get(key) == null ) {
            map.put(key, value);
            multimap.put(value, key);
        }
    }

    /**
     * A live list from the multimap, empty when no key maps to the value.
     */
    public Collection<K> getKeys(V valueIn) {
        return multimap.get(valueIn);
    }

    public void removeByValue(V valueIn) {
        List<K> keys = multimap.removeAll(valueIn);

        for ( K key : keys ) {
            map.remove(key);
        }
    }

    /**
     * Finds the reverse pairs by scanning every entry for this key; returns the removed value, or
     * null if the key was absent.
     */
    public V remove(K keyIn) {
        var value = map.remove(keyIn);

        Set<V> valuesBuffer = new HashSet<>();
        multimap.entries().forEach(vkEntry -> {
            if ( Objects.equals(vkEntry.getValue(), keyIn) ) {
                valuesBuffer.add(vkEntry.getKey());
            }
        });

        for ( V valueToRemove : valuesBuffer ) {
            multimap.remove(valueToRemove, keyIn);
        }

        return value;
    }

    /**
     * Counts value-key pairs, while sizeRaw counts keys in the map.
     */
    public int size() {
        return multimap.size();
    }

    public int sizeRaw() {
        return map.size();
    }

}

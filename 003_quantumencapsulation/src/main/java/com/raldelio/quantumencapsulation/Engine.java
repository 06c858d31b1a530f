/*
 * Keeps a history of MemoryBundle records for each dimension name, keyed by a long time value,
 * with one deque of records for each time. save adds records, and load replays every record stored
 * under one time through MemoryBundle.rewind against a QuantumRegion. Each dimension's map holds
 * at most maxSaveTime times, a cap read once from Config when the class is initialized.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Engine {
    public static Map<String, Map<Long, Deque<MemoryBundle>>> entireMap = new HashMap<>();
    public static int maxSaveTime = Config.getMaxSaveTime();

    // Access-ordered map that drops its least recently used entry once it holds more than maxSaveTime entries
    public static<K, V> LinkedHashMap<K, V> createLRUMap() {
        // The true flag selects access order, so lookups and writes mark a time as recently used.
        // With the default cap of 5000, storing a 5001st time evicts the time touched least
        // recently.
        return new LinkedHashMap<>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> entry) {
                return size() > maxSaveTime;
            }
        };
    }

    public static void save(String dimension, long time, MemoryBundle memory) {
        try {
            entireMap.putIfAbsent(dimension, Collections.synchronizedMap(createLRUMap()));
            Map<Long, Deque<MemoryBundle>> map = entireMap.get(dimension);
            map.putIfAbsent(time, new ArrayDeque<MemoryBundle>());
            // addFirst keeps the newest record at the head, so load replays the records for one
            // time from latest to earliest.
            map.get(time).addFirst(memory);
        } catch(ArrayIndexOutOfBoundsException e) {}
    }

    public static void load(String dimension, long time, QuantumRegion region) {
        Map<Long, Deque<MemoryBundle>> map = entireMap.get(dimension);
        if(map == null) {
            return;
        }
        Deque<MemoryBundle> list = map.getOrDefault(time, new ArrayDeque<>());

        if(list.size() > 0) {
            try {
                // The loop runs over a copy, so changes made to the stored deque during rewind
                // cannot disturb it.
                Iterator<MemoryBundle> iter = (new ArrayDeque<>(list)).iterator();

                while(iter.hasNext()) {
                    MemoryBundle memory = iter.next();
                    memory.rewind(ExampleMod.instance.serverInstance, region, time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void unload() {
    }

    /**
     * The total counts stored times across all dimensions, not individual records.
     */
    public static long size() {
        long size = 0;

        for(String key: entireMap.keySet()) {
            Map<Long, Deque<MemoryBundle>> map = entireMap.get(key);
            size += map.size();
        }

        return size;
    }

    public static void setMaxSaveTime(int time) {
        maxSaveTime = time;
        entireMap.clear();
    }
}

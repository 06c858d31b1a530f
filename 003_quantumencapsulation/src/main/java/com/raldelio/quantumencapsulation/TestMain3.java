/*
 * Builds one PRIMARY_INVENTORY_UPDATE MemoryBundle for "overworld", pushes it onto a raw
 * ArrayDeque and takes an iterator over a copy of that deque.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayDeque;
import java.util.Iterator;

public class TestMain3 {
    public static void main(String[] args) {
        MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.PRIMARY_INVENTORY_UPDATE, "overworld", null);
        ArrayDeque list = new ArrayDeque();
        list.addFirst(memory);
        Iterator iterator = new ArrayDeque(list).iterator();
    }
}

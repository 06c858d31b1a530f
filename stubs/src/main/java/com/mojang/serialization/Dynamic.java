// Stand-in for DataFixerUpper serialization's Dynamic: a value with the ops of its format.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public DynamicOps<T> getOps() { return ops; }
    public T getValue() { return value; }
}

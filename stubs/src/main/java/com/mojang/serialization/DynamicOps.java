// Stand-in for DataFixerUpper serialization's DynamicOps: how values of one format are made and read.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();
}

// Stand-in for Minecraft's DefaultedRegistry (yarn name).
package net.minecraft;

/**
 * Unknown ids give null here, unlike Minecraft, which gives the registry's default entry.
 */
public class class_2348<T> extends class_2378<T> {
    public class_2348(String name) {
        super(name);
    }
}

// Stand-in for Minecraft's SimpleOption (yarn name): an option's value.
package net.minecraft;

public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() { return value; }
    /**
     * This stores any value; Minecraft's option validates it first.
     */
    public void method_41748(T value) { this.value = value; }
}

// Stand-in for Minecraft's ServerEntityManager (yarn name): here the world keeps its entities itself.
package net.minecraft;

public class class_5579<T> {
    public void method_31809() { }
}

// Stand-in for Minecraft's SaveProperties (yarn name): the saved world's properties.
package net.minecraft;

public interface class_5219 {
    String method_150();
}

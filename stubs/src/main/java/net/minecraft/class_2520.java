// Stand-in for Minecraft's NbtElement (yarn name): a value in an NBT tree, here any Java value by its type id.
package net.minecraft;

public interface class_2520 {
    byte method_10711();
}

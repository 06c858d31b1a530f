// Stand-in for Minecraft's ResourceReload (yarn name): a reload of the client's resources and whether it is done.
package net.minecraft;

public interface class_4011 {
    boolean method_18787();
}

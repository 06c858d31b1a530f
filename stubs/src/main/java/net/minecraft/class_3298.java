// Stand-in for Minecraft's Resource (yarn name): a resource's id and its bytes.
package net.minecraft;

import java.io.InputStream;

public interface class_3298 {
    InputStream method_14482();
}

// Stand-in for Minecraft's BlockEntityTickInvoker (yarn name): a block entity's ticker as the world runs it.
package net.minecraft;

public interface class_5562 {
    void method_31703();
    boolean method_31704();
    class_2338 method_31705();
}

// Stand-in for Minecraft's DrawableHelper (yarn name).
package net.minecraft;

public abstract class class_332 {

    /**
     * Both draw nothing here; vanilla draws the text.
     */
    public void method_27534(class_4587 arg0, class_327 arg1, class_2561 arg2, int arg3, int arg4, int arg5) { }
    public void method_27535(class_4587 arg0, class_327 arg1, class_2561 arg2, int arg3, int arg4, int arg5) { }
}

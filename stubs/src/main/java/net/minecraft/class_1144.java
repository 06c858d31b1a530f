// Stand-in for Minecraft's SoundManager (yarn name): the client's sounds; it finds no sound sets and plays nothing.
package net.minecraft;

import org.apache.logging.log4j.Logger;

public class class_1144 {
    public class_1140 field_5590 = new class_1140();
    public static Logger field_5593;
    public static class_1111 field_5592;
    public class_1146 method_4869(class_2960 arg0) { return null; }
    public void method_4870(class_1113 arg0) { }
    public void method_4872(class_1113 arg0, int arg1) { }
    public void method_4873(class_1113 arg0) { }
    public void method_4876(class_4184 arg0) { }
    public void method_18670(boolean arg0) { }
}

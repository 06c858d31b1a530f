// Stand-in for Minecraft's TutorialManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1156 {
    public void method_4911(class_638 arg0, class_239 arg1) { }
    /**
     * Always null here; Minecraft returns the key binding's name as text.
     */
    public static class_2561 method_4913(String arg0) { return null; }
    public void method_4917() { }
    public void method_31365(class_372 arg0, int arg1) { }
}

// Stand-in for Minecraft's TutorialToast (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_372 implements class_368 {

    public enum class_373 {
        field_26848;
    }
    public class_372(class_372.class_373 type, class_2561 title, class_2561 description, boolean hasProgressBar) { }
}

// Stand-in for Minecraft's SoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1113 {
    default class_3419 method_4774() { return null; }
    default class_2960 method_4775() { return null; }
    default class_1111 method_4776() { return null; }
    default class_1113.class_1114 method_4777() { return null; }
    default double method_4778() { return 0.0; }
    default double method_4779() { return 0.0; }
    default int method_4780() { return 0; }
    default float method_4781() { return 0.0F; }
    default float method_4782() { return 0.0F; }
    default class_1146 method_4783(class_1144 arg0) { return null; }
    default double method_4784() { return 0.0; }
    default boolean method_4785() { return false; }
    default boolean method_4786() { return false; }
    default boolean method_4787() { return false; }
    default boolean method_26273() { return true; }

    /** Its constants keep vanilla's names (valueOf reads them). */
    public enum class_1114 {
        NONE,
        LINEAR;

        public static final class_1114 field_5478 = NONE, field_5476 = LINEAR;
    }
    static class_5819 method_43221() { return null; }
}

// Stand-in for Minecraft's GameRules (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1928 {
    public static final class_1928.class_4313<Object> field_19396 = null;
    public static final class_1928.class_4313<Object> field_19399 = null;
    public static final class_1928.class_4313<Object> field_19406 = null;
    public static final class_1928.class_4313<Object> field_20637 = null;
    public static final class_1928.class_4313<Object> field_21831 = null;
    public static final class_1928.class_4313<Object> field_28357 = null;
    public static class_1928.class_4313 field_19390;
    public static class_1928.class_4313 field_19422;
    public boolean method_8355(class_1928.class_4313 arg0) { return false; }
    public int method_8356(class_1928.class_4313 arg0) { return 0; }

    public static class class_4313<T> {
    }
}

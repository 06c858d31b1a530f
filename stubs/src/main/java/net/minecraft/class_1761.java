// Stand-in for Minecraft's ItemGroup (yarn name).
package net.minecraft;

public class class_1761 {
    public static final class_1761 field_7916 = new class_1761();
    public static final class_1761 field_7932 = new class_1761();

    public static class_1761 field_7914;
    public static class_1761[] field_7921;
    public static class_1761 field_7929;
    public static class_1761 field_7931;
}

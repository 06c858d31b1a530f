// Stand-in for Minecraft's SpawnHelper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.Consumer;
import java.util.Optional;
import java.util.Random;

public class class_1948 {
    /**
     * Always false here, unlike Minecraft, which tests the spot for the entity type.
     */
    public static boolean method_8660(class_1317.class_1319 arg0, class_4538 arg1, class_2338 arg2, class_1299 arg3) { return false; }
    public static boolean method_8662(class_1922 arg0, class_2338 arg1, class_2680 arg2, class_3610 arg3, class_1299 arg4) { return false; }
    /**
     * Gives null in this stub, where Minecraft returns an Optional, never null.
     */
    public static Optional method_8664(class_3218 arg0, class_5138 arg1, class_2794 arg2, class_1311 arg3, Random arg4, class_2338 arg5) { return null; }
    public static void method_24930(class_1311 arg0, class_3218 arg1, class_2791 arg2, class_2338 arg3, class_1948.class_5261 arg4, class_1948.class_5259 arg5) { }
    public static class_1308 method_24931(class_3218 arg0, class_1299 arg1) { return null; }
    public static boolean method_24932(class_3218 arg0, class_1308 arg1, double arg2) { return false; }
    public static boolean method_24933(class_3218 arg0, class_2791 arg1, class_2338.class_2339 arg2, double arg3) { return false; }
    public static boolean method_24934(class_3218 arg0, class_1311 arg1, class_5138 arg2, class_2794 arg3, class_5483.class_1964 arg4, class_2338.class_2339 arg5, double arg6) { return false; }
    public static class_1948.class_5262 method_27815(int arg0, Iterable arg1, class_1948.class_5260 arg2) { return null; }
    public static class_1948.class_5262 method_27815(int arg0, Iterable arg1, class_1948.class_5260 arg2, class_6540 arg3) { return null; }
    /**
     * Spawns nothing here, unlike Minecraft.
     */
    public static void method_27821(class_3218 arg0, class_2818 arg1, class_1948.class_5262 arg2, boolean arg3, boolean arg4, boolean arg5) { }

    public interface class_5259 {
        void run(class_1308 entity, class_2791 chunk);
    }

    public interface class_5260 {
        void query(long pos, Consumer<class_2818> chunkConsumer);
    }

    public interface class_5261 {
        boolean test(class_1299<?> type, class_2338 pos, class_2791 chunk);
    }

    public static class class_5262 {
    }
}

// Stand-in for Minecraft's CyclingButtonWidget (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.Function;

public class class_5676<T> implements class_364 {

    public static class class_5677<T> {
        public class_5677<T> method_32616() { return this; }
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText) { return null; }
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5676.class_5679<T> callback) { return null; }
        @SafeVarargs
        public final class_5677<T> method_32624(T... values) { return this; }
        public class_5677<T> method_32619(T value) { return this; }
    }
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
    public static <T> class_5676.class_5677<T> method_32606(Function<T, class_2561> valueToText) { return new class_5676.class_5677<>(); }
    public static class_5676.class_5677<Boolean> method_32613(boolean initialValue) { return new class_5676.class_5677<>(); }
}

// Stand-in for Minecraft's CyclingButtonWidget (yarn name): a button that steps through its values when
// pressed and tells its callback; its label is the option's name and the value's text.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> implements class_364 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final boolean omitKeyText;
    private final class_5679<T> callback;
    private int index;

    private class_5676(class_2561 optionText, List<T> values, Function<T, class_2561> valueToText, boolean omitKeyText, T initial, class_5679<T> callback) {
        this.optionText = optionText;
        this.values = values;
        this.valueToText = valueToText;
        this.omitKeyText = omitKeyText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(initial));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) { return new class_5677<>(valueToText); }

    public static class_5677<Boolean> method_32613(boolean initialValue) {
        // The value labels are the literal texts ON and OFF, where Minecraft uses its translated
        // on and off texts.
        return new class_5677<Boolean>(value -> class_2561.method_43470(value ? "ON" : "OFF")).method_32624(true, false).method_32619(initialValue);
    }

    public T method_32607() { return values.get(index); }

    public class_2561 method_25369() {
        class_2561 value = valueToText.apply(method_32607());
        return omitKeyText ? value : class_2561.method_43470(optionText.getString() + ": " + value.getString());
    }

    /** Steps to the next value and tells the callback. */
    public void method_25306() {
        // Always steps forward; Minecraft steps back through the values when Shift is held.
        index = (index + 1) % values.size();
        callback.onValueChange(this, method_32607());
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;
        private boolean omitKeyText;

        class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public class_5677<T> method_32616() {
            this.omitKeyText = true;
            return this;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = Arrays.asList(values);
            return this;
        }

        public class_5677<T> method_32619(T value) {
            this.initial = value;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText) {
            return method_32617(x, y, width, height, optionText, (button, value) -> { });
        }

        /**
         * The position and size are ignored here, unlike Minecraft, which gives the button those
         * bounds.
         */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
            return new class_5676<>(optionText, values, valueToText, omitKeyText, initial, callback);
        }
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}

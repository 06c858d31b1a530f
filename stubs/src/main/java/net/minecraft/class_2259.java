// Stand-in for Minecraft's BlockArgumentParser (yarn name): a block state written as text.
package net.minecraft;

public class class_2259 {
    public static String method_9685(class_2680 state) {
        // Gives the block id only; Minecraft also writes the state's properties in brackets.
        return String.valueOf(class_2378.field_11146.method_10221(state.method_26204()));
    }
}

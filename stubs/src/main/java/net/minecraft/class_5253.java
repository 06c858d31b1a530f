// Stand-in for Minecraft's BackgroundHelper / ColorHelper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5253 {

    public static class class_5254 {
        /**
         * Always 0; Minecraft packs alpha, red, green and blue into one ARGB int.
         */
        public static int method_27764(int arg0, int arg1, int arg2, int arg3) { return 0; }
    }
}

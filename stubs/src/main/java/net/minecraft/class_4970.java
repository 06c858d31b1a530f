// Stand-in for Minecraft's AbstractBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_4970 {
    public class_1269 method_9534(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_1657 arg3, class_1268 arg4, class_3965 arg5) { return class_1269.field_5811; }
    public class_2464 method_9604(class_2680 arg0) { return null; }
    public void method_9612(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2248 arg3, class_2338 arg4, boolean arg5) { }

    /** The block was placed in the world (on the server), replacing the old state. */
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }

    /** A scheduled tick of the block at the position. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, java.util.Random random) { }

    public static class class_2251 {
        protected class_3614 material;

        protected class_2251(class_3614 material) {
            this.material = material;
        }

        public static class_2251 method_9637(class_3614 material) { return new class_2251(material); }
        /**
         * Strength is ignored; vanilla sets hardness and resistance.
         */
        public class_2251 method_9632(float strength) { return this; }
    }
}

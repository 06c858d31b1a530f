// Stand-in for Blaze3D's GlStateManager: the blend factor names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    /**
     * Fewer constants than the real enum.
     */
    public enum class_4535 {
        SRC_ALPHA,
        ONE,
        ZERO
    }

    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA,
        ONE,
        ZERO
    }
}

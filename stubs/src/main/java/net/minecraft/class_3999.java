// Stand-in for Minecraft's ParticleTextureSheet (yarn name): how a sheet's particles are drawn (here the opaque sheet).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public interface class_3999 {
    /** As vanilla's opaque particle sheet: quads with the particle atlas, drawn at once. */
    class_3999 field_17828 = new class_3999() {
        @Override
        public void method_18130(class_287 builder, class_1060 textureManager) {
            // No shader, blend or depth state set, unlike vanilla.
            RenderSystem.setShaderTexture(0, new class_2960("textures/atlas/particles.png"));
            builder.method_1328(class_293.class_5596.field_27382, class_290.field_1584);
        }

        @Override
        public void method_18131(class_289 tessellator) { tessellator.method_1350(); }
    };

    default void method_18130(class_287 arg0, class_1060 arg1) { }
    default void method_18131(class_289 arg0) { }
}

/*
 * Reads six fields of a class_329 cast to this interface; none of them can be written through it.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_329.class)
public interface IInGameHud {
    @Accessor("title")
    class_2561 getTitle();

    /**
     * The name is given explicitly because from getSubTitle Mixin would look for a field called
     * subTitle, not subtitle.
     */
    @Accessor("subtitle")
    class_2561 getSubTitle();

    @Accessor("titleTotalTicks")
    int getTitleTotalTicks();

    @Accessor
    int getTitleFadeInTicks();

    @Accessor
    int getTitleFadeOutTicks();

    @Accessor
    int getTitleRemainTicks();
}

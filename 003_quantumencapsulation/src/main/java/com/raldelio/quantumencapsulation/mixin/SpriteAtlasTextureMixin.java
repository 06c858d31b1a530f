/*
 * Plays texture animations backwards on the client while its player stands in a rewind region.
 * After each tickAnimatedSprites pass over the atlas, the player's region decides between
 * rewindAnimatedSprites and prowindAnimatedSprites. Both swap each sprite's frame list, found by
 * reflection, for a reversed immutable copy. frameRewindMap, keyed by sprite hashCode, records
 * which sprites are currently reversed. Each sprite is therefore flipped once on entering a rewind
 * region and flipped back once on leaving, since reversing twice restores the first order.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.google.common.collect.ImmutableList;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_1059;
import net.minecraft.class_1061;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public abstract class SpriteAtlasTextureMixin extends class_1044 implements class_1061 {
    @Shadow @Final private List<class_1061> field_5276;

    Field framesField;
    Field timeField;

    /**
     * Missing keys count as false, meaning the frames are in their forward order.
     */
    Map<Integer, Boolean> frameRewindMap = new HashMap<>();

    /**
     * Copies before reversing, so the sprite's current list is never changed in place; [a, b, c]
     * becomes [c, b, a].
     */
    private ImmutableList rewindImmutableList(List list){
        ArrayList copyOfList = new ArrayList(list);
        Collections.reverse(copyOfList);
        return ImmutableList.copyOf(copyOfList);
    }

    private void prowindAnimatedSprites(){
        for (class_1061 sprite : field_5276)
        {
            // The frame field is looked up once, on the first sprite, and reused for all later
            // sprites. If there are several List-typed fields, the last declared one wins, because
            // the loop does not stop early.
            if(framesField == null){
                Field[] spriteClassFields = sprite.getClass().getDeclaredFields();
                for (Field field : spriteClassFields) {
                    if (field.getType().getName().equals(List.class.getName())) {
                        framesField = field;
                        framesField.setAccessible(true);
                    }
                }
            }
              List frames = null;
              try {
                  frames = (List) framesField.get(sprite);
              } catch (IllegalAccessException e) {
                  e.printStackTrace();
              }

            // Only sprites marked as reversed are flipped back, and they are then marked forward.
            if(frameRewindMap.getOrDefault(sprite.hashCode(), false)){
                try {
                    framesField.set(sprite, rewindImmutableList(frames));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                frameRewindMap.put(sprite.hashCode(), false);
            }

        }
    }

    private void rewindAnimatedSprites(){
        for (class_1061 sprite : field_5276)
        {
            if(framesField == null){
                Field[] spriteClassFields = sprite.getClass().getDeclaredFields();
                for (Field field : spriteClassFields) {
                    if (field.getType().getName().equals(List.class.getName())) {
                        framesField = field;
                        framesField.setAccessible(true);
                    }
                }
            }
            List frames = null;
            try {
                frames = (List)framesField.get(sprite);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Only sprites not yet reversed are flipped, so staying in the region across ticks
            // does not flip them back and forth.
            if(!frameRewindMap.getOrDefault(sprite.hashCode(), false)){
                try {
                    framesField.set(sprite, rewindImmutableList(frames));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                frameRewindMap.put(sprite.hashCode(), true);
            }
        }
    }

    @Inject(at = @At("TAIL"), method = "tickAnimatedSprites", cancellable = true)
    private void onTickAnimatedSprites(CallbackInfo info){

        // With no client player or an empty atlas, nothing is flipped and sprites keep their
        // current order.
        if(field_5276.size() > 0 && class_310.method_1551().field_1724 != null){
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(class_310.method_1551().field_1724.method_19538());
            if(region != null && region.isRewind){
                rewindAnimatedSprites();
            }else{
                prowindAnimatedSprites();
            }
        }
    }
}

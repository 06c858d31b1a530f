package com.raldelio.quantumencapsulation;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface BlockUpdateCallback {
    /**
     * Listeners run in registration order; the first one to return anything other than field_5811
     * short-circuits the rest, and that result is what the invoker returns.
     */
    Event<BlockUpdateCallback> EVENT = EventFactory.createArrayBacked(BlockUpdateCallback.class,
            (listeners) -> (blockPos, oldState, newState) -> {
                for(BlockUpdateCallback listener : listeners) {
                    class_1269 result = listener.fire(blockPos, oldState, newState);

                    if(result != class_1269.field_5811) {
                        return result;
                    }
                }

                // With no listeners, or when every listener passes, the combined result is
                // field_5811.
                return class_1269.field_5811;
            });

    /**
     * @param pos The position of the block
     * @param oldState The state of the block to be replaced
     * @param newState The new state to be applied to the block
     * @return any result other than field_5811 stops the remaining listeners and is returned
     */
    class_1269 fire(class_2338 pos, class_2680 oldState, class_2680 newState);
}

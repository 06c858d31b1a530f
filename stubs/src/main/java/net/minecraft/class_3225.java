// Stand-in for Minecraft's ServerPlayerInteractionManager (yarn name): a player's use of items on blocks and on air, and breaking blocks, and its game mode.
package net.minecraft;

public class class_3225 {
    protected class_3218 field_14007;
    protected final class_3222 field_14008;
    private boolean field_14003;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = player.method_14220();
    }

    /**
     * As vanilla: the block's own use first (unless the player sneaks with something in hand), then the held item's
     * useOnBlock.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        // No spectator or cooldown check here; in the game a spectator only opens containers, and
        // an item on cooldown is not used.
        return useOnBlock(player, world, stack, hand, hitResult);
    }

    /** The same for either side's player and world (the client's interaction manager does it before it sends). */
    public static class_1269 useOnBlock(class_1657 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        boolean holding = !player.method_6047().method_7960() || !player.method_6118(class_1304.field_6171).method_7960();
        if (!(player.method_5715() && holding)) {
            class_2680 state = world.method_8320(hitResult.method_17777());
            class_1269 result = state.method_26204().method_9534(state, world, hitResult.method_17777(), player, hand, hitResult);
            if (result.method_23665()) return result;
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7981(new class_1838(player, hand, hitResult));
    }

    /** As vanilla: the held item's use, whose stack replaces the one in the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        if (result.method_5466() != stack) player.method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, result.method_5466());
        return result.method_5467();
    }

    /** As vanilla: the block is told the player breaks it, it is removed, then it is told it was broken. */
    public boolean method_14266(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        state.method_26204().method_9576(field_14007, pos, state, field_14008);
        boolean removed = field_14007.method_8501(pos, class_2246.field_10124.method_9564());
        if (removed) state.method_26204().method_9585(field_14007, pos, state);
        return removed;
    }

    private class_1934 gameMode = class_1934.field_9215;
    public class_1934 method_14257() { return gameMode; }

    /** As vanilla: false where the mode is already the player's. */
    public boolean method_30118(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }
}

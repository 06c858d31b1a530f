// Stand-in for Minecraft's PlayerEntity (yarn name): a living entity with an field_7514.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import com.mojang.datafixers.util.Either;
public abstract class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661(this);
    protected class_1702 field_7493 = new class_1702();
    private final class_1796 field_7484 = new class_1796();
    public final class_1723 field_7498 = new class_1723(field_7514);
    public class_1703 field_7512 = field_7498;
    private class_1799 field_7525 = class_1799.field_8037;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() { return field_7514; }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> field_7514.method_7391();
            case field_6171 -> field_7514.field_7544.get(0);
            default -> field_7514.method_7372(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> field_7514.method_5447(field_7514.field_7545, stack);
            case field_6171 -> field_7514.field_7544.set(0, stack);
            default -> field_7514.field_7548.set(slot.method_5927(), stack);
        }
    }

    /** The player's tick (the mod's mixin replaces it with a copy of vanilla's that calls the living tick). */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** As vanilla: after the living movement tick, the entities near the player are told that it touched them. */
    @Override
    public void method_6007() {
        super.method_6007();
        if (field_6002 instanceof class_3218 world) {
            class_238 box = method_5829().method_1009(1.0, 0.5, 1.0);
            for (class_1297 entity : world.method_18198(class_5575.method_31795(class_1297.class), e -> e != this && e.method_5829().method_994(box)))
                entity.method_5694(this);
        }
    }

    /** Sends a chat line, or an action-bar line when actionBar is true. */
    public void method_7353(class_2561 message, boolean actionBar) {
    }

    /** As vanilla: the entity's own interaction first, then the held item's useOnEntity for a living target. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) return stack.method_7920(this, living, hand);
        return class_1269.field_5811;
    }

    public void method_16354(class_3751 arg0) { }
    /**
     * This stub gives null where vanilla's base player gives an empty OptionalInt.
     */
    public OptionalInt method_17355(class_3908 arg0) { return null; }
    public class_1656 method_31549() { return null; }
    public void method_7257(class_1918 arg0) { }
    public void method_7259(class_3445 arg0) { }
    /** As vanilla, once the checks (the server player's) have passed: the player sleeps in the bed. */
    public Either<class_1658, class_3902> method_7269(class_2338 pos) {
        method_18403(pos);
        field_7487 = 0;
        return Either.right(class_3902.field_17274);
    }
    public class_1730 method_7274() { return null; }
    public void method_7281(class_2960 arg0) { }
    public void method_7291(class_1496 arg0, class_1263 arg1) { }
    public boolean method_7295() { return false; }
    public void method_7303(class_2633 arg0) { }
    public void method_7311(class_2625 arg0) { }
    public void method_7313() { }
    public void method_7318() { }
    public void method_7323(class_2593 arg0) { }
    public void method_7330() { }
    /**
     * This stub gives null; vanilla returns the player's profile.
     */
    public GameProfile method_7334() { return null; }
    public boolean method_7337() { return false; }
    /**
     * This stub gives null although field_7493 is set; vanilla returns that hunger manager.
     */
    public class_1702 method_7344() { return null; }
    public void method_7346() { }
    public void method_7350() { }
    public int field_7487;

    /** As vanilla: the player leaves the bed, the world recounts its sleepers, and the sleep timer restarts. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        method_18400();
        if (field_6002 instanceof class_3218 world && updateSleepingPlayers) world.method_8448();
        field_7487 = skipSleepTimer ? 0 : 100;
    }

    /** Sleeping long enough (100 ticks) to let the night pass. */
    public boolean method_7276() { return method_6113() && field_7487 >= 100; }
    public int field_7495;
    public int field_7504;
    public int field_7520;
    public float field_7510;

    /** As vanilla: the points fill the level's bar (method_7349 points); a full bar is one level more. */
    public void method_7255(int experience) {
        field_7510 += (float) experience / method_7349();
        field_7495 = class_3532.method_15340(field_7495 + experience, 0, Integer.MAX_VALUE);
        // Here negative points never lower the level; vanilla also loops down while the bar is
        // below zero.
        while (field_7510 >= 1.0F) {
            field_7510 = (field_7510 - 1.0F) * method_7349();
            method_7316(1);
            field_7510 /= method_7349();
        }
    }

    public void method_7316(int levels) {
        field_7520 += levels;
        if (field_7520 < 0) {
            field_7520 = 0;
            field_7510 = 0.0F;
            field_7495 = 0;
        }
    }

    public int method_7349() {
        return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    /** Why the player cannot sleep, with the message vanilla shows for it (if any). */
    public enum class_1658 {
        field_18592("block.minecraft.bed.obstructed"),
        field_7528(null),
        field_7529("block.minecraft.bed.no_sleep"),
        field_7530("block.minecraft.bed.too_far_away"),
        field_7531(null),
        field_7532("block.minecraft.bed.not_safe");

        public final class_2561 message;

        class_1658(String key) { this.message = key == null ? null : new class_2588(key); }
    }
    /**
     * In this stub the position, yaw and profile are ignored; vanilla keeps the profile.
     */
    protected class_1657(class_1937 world, class_2338 pos, float yaw, com.mojang.authlib.GameProfile profile) {
        this(world);
    }
    protected class_1657(class_1937 world, class_2338 pos, float yaw, com.mojang.authlib.GameProfile profile, class_7428 publicKey) {
        this(world);
    }
}

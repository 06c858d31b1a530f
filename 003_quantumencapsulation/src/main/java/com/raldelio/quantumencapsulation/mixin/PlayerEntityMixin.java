/*
 * Runs its own per-tick sequence for players in place of the body of tick, so that the sleep
 * wake-up check follows a region's time of day rather than the world's. The handler runs at the
 * head of tick, performs its steps in a fixed order and then cancels, so the original body never
 * runs. The shadowed fields and methods give it access to the private state those steps read and
 * write. Outside any region, the wake-up rule falls back to the world's own method_8530 check.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    @Shadow public int field_7504;

    @Shadow protected abstract boolean method_7295();

    @Shadow @Final public class_1723 field_7498;

    @Shadow protected abstract void method_7346();

    @Shadow protected abstract void method_7313();

    @Shadow public abstract void method_7259(class_3445<?> stat);

    @Shadow protected class_1702 field_7493;

    @Shadow public abstract void method_7281(class_2960 id);

    @Shadow private int field_7487;

    @Shadow protected abstract void method_7330();

    @Shadow protected abstract void method_7318();

    @Shadow public abstract void method_7358(boolean bl, boolean bl2);

    @Shadow @Final private class_1796 field_7484;

    @Shadow private class_1799 field_7525;

    @Shadow @Final private class_1661 field_7514;

    @Shadow public abstract class_1661 method_31548();

    @Shadow public abstract void method_7350();

    @Shadow public class_1703 field_7512;

    @Shadow public abstract void method_7353(class_2561 message, boolean actionBar);

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    // Replaces the vanilla player tick so that sleeping respects the time of day of the enclosing region
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo info)
    {
        // thisPlayer is looked up by UUID through the server's player list only on the server
        // side. On the client it stays null, and each later use of it sits behind the same
        // server-side check.
        class_1657 thisPlayer = null;
        if(!this.field_6002.field_9236){
            thisPlayer = ((class_3218)this.field_6002).method_8503().method_3760().method_14602(this.method_5667());
        }

        this.field_5960 = method_7325();
        if (method_7325())
        {
            this.field_5952 = false;
        }

        // field_7504 counts down by one per tick and stops at zero.
        if (this.field_7504 > 0)
        {
            --this.field_7504;
        }

        // While method_6113 is true, field_7487 rises by one per tick and is capped at 100. Once
        // method_6113 turns false, a non-zero counter keeps rising and resets to 0 on reaching
        // 110, so a counter at 100 takes 10 more ticks to clear.
        if (method_6113())
        {
            ++this.field_7487;

            if (this.field_7487 > 100)
            {
                this.field_7487 = 100;
            }

            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.field_6002.method_27983().method_29177().toString());

            if(region != null) {
                // The region's time of day is taken modulo 24000, so a value of 30000 counts as
                // 6000. Any value below 14000 calls method_7358(false, true), and this happens
                // only on the server.
                if (!this.field_6002.field_9236 && region.timeOfDay % 24000 < 14000) {
                    method_7358(false, true);
                }
            } else if (!this.field_6002.field_9236 && this.field_6002.method_8530()) {
                method_7358(false, true);
            }
        }
        else if (this.field_7487 > 0)
        {
            ++this.field_7487;

            if (this.field_7487 >= 110)
            {
                this.field_7487 = 0;
            }
        }

        this.method_7295();
        super.method_5773();

        // If field_7512 is set and method_7597 rejects thisPlayer, method_7346 runs and field_7512
        // falls back to field_7498.
        if (!this.field_6002.field_9236 && this.field_7512 != null && !this.field_7512.method_7597(thisPlayer))
        {
            this.method_7346();
            this.field_7512 = this.field_7498;
        }

        this.method_7313();

        if (!this.field_6002.field_9236)
        {
            this.field_7493.method_7588(thisPlayer);
            this.method_7281(class_3468.field_15417);
            this.method_7281(class_3468.field_33558);

            if (method_5805())
            {
                this.method_7281(class_3468.field_15400);
            }

            if (method_21751())
            {
                this.method_7281(class_3468.field_15422);
            }

            if (!method_6113())
            {
                this.method_7281(class_3468.field_15429);
            }
        }

        // X and Z are clamped to ±29,999,999 and Y is left alone. For example, a player at X =
        // 30,000,050 is moved to 29,999,999, and the move happens only when a coordinate actually
        // changed.
        double clampedX = class_3532.method_15350(this.method_23317(), -2.9999999E7D, 2.9999999E7D);
        double clampedZ = class_3532.method_15350(this.method_23321(), -2.9999999E7D, 2.9999999E7D);

        if (clampedX != method_23317() || clampedZ != this.method_23321())
        {
            method_5814(clampedX, this.method_23318(), clampedZ);
        }

        ++this.field_6273;
        class_1799 itemStack = method_6047();

        // When method_7973 reports the held stack differs from field_7525, method_7350 runs only
        // if method_7987 also reports a difference. field_7525 is then replaced by
        // itemStack.method_7972() for the next tick's comparison.
        if (!class_1799.method_7973(this.field_7525, itemStack))
        {
            if (!class_1799.method_7987(this.field_7525, itemStack))
            {
                this.method_7350();
            }

            this.field_7525 = itemStack.method_7972();
        }

        this.method_7330();
        this.field_7484.method_7903();
        this.method_7318();

        // Cancelling skips the original tick body, so a step not repeated above does not run for
        // players at all.
        info.cancel();
    }

    @Inject(at = @At("HEAD"), method = "equipStack")
    private void onEquipStack(class_1304 slot, class_1799 stack, CallbackInfo info){
    }
}

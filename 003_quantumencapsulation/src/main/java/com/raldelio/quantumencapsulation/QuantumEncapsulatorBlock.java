/*
 * Declares a block with ACTIVE and MODE state properties whose block entity is a
 * QuantumEncapsulatorBlockEntity. method_9612 copies world.method_8479(pos) into ACTIVE and, on a
 * class_3218 world, compares it with the entity's stored method_11354 flag. A change to true
 * stores the flag and calls initRegion; a change to false stores it and calls deInitRegion.
 * method_9576 and method_9585 also call deInitRegion where world.method_8608() is false.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2633;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_2776;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class QuantumEncapsulatorBlock extends class_2237 {
  public static final class_2746 ACTIVE;
  public static final class_2754<class_2776> MODE;

  protected QuantumEncapsulatorBlock(class_4970.class_2251 settings) {
    super(settings);
    // Defaults to ACTIVE false and MODE class_2776.field_12696; method_9515 registers both
    // properties this state uses.
    this.method_9590(this.method_9595().method_11664().method_11657(ACTIVE, false).method_11657(MODE, class_2776.field_12696));
  }

  protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    builder.method_11667(new class_2769[]{ACTIVE});
    builder.method_11667(new class_2769[]{MODE});
  }

  @Nullable
  public class_2586 method_10123(class_2338 pos, class_2680 state) {
    return new QuantumEncapsulatorBlockEntity(pos, state);
  }

  /**
   * True from the entity's method_11351 gives class_1269.method_29236(world.field_9236); false, or
   * an entity of another type, gives class_1269.field_5811.
   */
  public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
    class_2586 blockEntity = world.method_8321(pos);
    return blockEntity instanceof QuantumEncapsulatorBlockEntity ? (((QuantumEncapsulatorBlockEntity)blockEntity).method_11351(player) ? class_1269.method_29236(world.field_9236) : class_1269.field_5811) : class_1269.field_5811;
  }

  public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
    // Only where field_9236 is false and a placer is known does the placer reach the entity's
    // method_11373.
    if (!world.field_9236 && placer != null) {
      class_2586 blockEntity = world.method_8321(pos);
      if (blockEntity instanceof class_2633) {
        ((class_2633)blockEntity).method_11373(placer);
      }
    }
  }

  public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    if (!world.method_8608()) {
      class_2586 blockEntity = world.method_8321(pos);
      if (blockEntity instanceof QuantumEncapsulatorBlockEntity) {
        ((QuantumEncapsulatorBlockEntity)blockEntity).deInitRegion();
      }
    }
  }

  /**
   * Same clean-up as method_9576, for the hook without a player.
   */
  public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
    if (!world.method_8608()) {
      class_2586 blockEntity = world.method_8321(pos);
      if (blockEntity instanceof QuantumEncapsulatorBlockEntity) {
        ((QuantumEncapsulatorBlockEntity)blockEntity).deInitRegion();
      }
    }
  }

  public class_2464 method_9604(class_2680 state) {
    return class_2464.field_11458;
  }

  public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
    // Rewritten on every call, even when the value has not changed.
    world.method_8501(pos, state.method_11657(ACTIVE, world.method_8479(pos)));
    if (world instanceof class_3218) {
      class_2586 blockEntity = world.method_8321(pos);
      if (blockEntity instanceof class_2633) {
        class_2633 structureBlockBlockEntity = (class_2633)blockEntity;
        boolean isPowered = world.method_8479(pos);
        // Acts only on a change: method_11354 holds the last value seen, so repeated calls with
        // the same value do nothing.
        boolean wasPowered = structureBlockBlockEntity.method_11354();
        if (isPowered && !wasPowered) {
          structureBlockBlockEntity.method_11379(true);
          this.doAction((class_3218)world, structureBlockBlockEntity, true);
        } else if (!isPowered && wasPowered) {
          structureBlockBlockEntity.method_11379(false);
          this.doAction((class_3218)world, structureBlockBlockEntity, false);
        }

      }
    }
  }

  /**
   * Other class_2633 entities are ignored; only QuantumEncapsulatorBlockEntity has a region.
   */
  private void doAction(class_3218 world, class_2633 blockEntity, boolean powered) {
    if (blockEntity instanceof QuantumEncapsulatorBlockEntity) {
      QuantumEncapsulatorBlockEntity encapsulator = (QuantumEncapsulatorBlockEntity)blockEntity;

      if (powered) {
        encapsulator.initRegion(world);
      } else {
        encapsulator.deInitRegion();
      }
    }

  }

  static {
    // ACTIVE is a new property named "active"; MODE reuses the shared class_2741.field_12547
    // property.
    ACTIVE = class_2746.method_11825("active");
    MODE = class_2741.field_12547;
  }
}

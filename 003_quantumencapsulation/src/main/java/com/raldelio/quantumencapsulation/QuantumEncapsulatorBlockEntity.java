/*
 * Extends class_2633 with a region id and a hasRegion flag, and links them to regions kept by
 * QuantumEncapsulator. initRegion builds the box from calcBounds and reads a time multiplier from
 * the name; deInitRegion drops the region. While hasRegion is set on a world whose field_9236 is
 * false, the overridden setters push new bounds or a new multiplier. Both fields are saved and
 * loaded, so a region keeps its id across reloads.
 */
package com.raldelio.quantumencapsulation;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2633;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

import org.jetbrains.annotations.Nullable;

public class QuantumEncapsulatorBlockEntity extends class_2633 {

  /**
   * Random for each new entity; method_11014 overwrites it with the saved id.
   */
  String regionID;
  boolean hasRegion;

  public QuantumEncapsulatorBlockEntity(class_2338 pos, class_2680 state) {
    super(pos, state);
    regionID = UUID.randomUUID().toString();
    hasRegion = false;
  }

  @Override
  public class_2591<?> method_11017() {
    return ExampleMod.QUANTUM_ENCAPSULATOR_BLOCK_ENTITY;
  }

  @Override
  public void method_11007(class_2487 nbt) {
    super.method_11007(nbt);

    nbt.method_10582("regionID", regionID);
    nbt.method_10556("hasRegion", hasRegion);
  }

  @Override
  public void method_11014(class_2487 nbt) {
    super.method_11014(nbt);

    // Keys must match those written by method_11007.
    regionID = nbt.method_10558("regionID");
    hasRegion = nbt.method_10577("hasRegion");
  }

  /**
   * Always returns true; only where the world's field_9236 is set does it call player.method_7303
   * with this entity.
   */
  public boolean method_11351(class_1657 player) {
    if ( player.method_5770().field_9236 ) {
      player.method_7303(this);
    }

    return true;
  }

  public class_243[] calcBounds() {
    // Start is method_11016() plus method_11359(), end is start plus method_11349(); both turn
    // around method_11016(). For example, turned corners (12,64,5) and (8,67,9) give lower
    // (8,64,5) and upper (12,67,9).
    class_2338 startPos = method_11016().method_10081(method_11359());
    class_2338 endPos = startPos.method_10081(method_11349());

    class_3492 placementData = new class_3492().method_15125(method_11345()).method_15123(method_11353()).method_15133(true).method_15119(method_11016());

    // the corners are turned first, so that the lower and upper bounds are taken of the turned box
    startPos = class_3499.method_15171(placementData, startPos);
    endPos = class_3499.method_15171(placementData, endPos);

    class_2338 lowerBounds = new class_2338(Math.min(startPos.method_10263(), endPos.method_10263()), Math.min(startPos.method_10264(), endPos.method_10264()), Math.min(startPos.method_10260(), endPos.method_10260()));
    class_2338 upperBounds = new class_2338(Math.max(startPos.method_10263(), endPos.method_10263()), Math.max(startPos.method_10264(), endPos.method_10264()), Math.max(startPos.method_10260(), endPos.method_10260()));

    return new class_243[] { new class_243(lowerBounds.method_10263(), lowerBounds.method_10264(), lowerBounds.method_10260()), new class_243(upperBounds.method_10263(), upperBounds.method_10264(), upperBounds.method_10260()) };
  }

  @Override
  public void method_11343(@Nullable String name) {
    super.method_11343(name);
    if ( field_11863 == null ) {
      return;
    }

    if ( name != null && !field_11863.field_9236 && hasRegion ) {
      // An empty name means 1.0; a name that does not parse leaves the current multiplier as it
      // was.
      if ( name.length() == 0 ) {
        name = "1.0";
      }

      Float timeMultiplier = parseTimeMultiplier(name);
      if ( timeMultiplier == null ) {
        return;
      }

      QuantumEncapsulator.setTimeMultiplier(regionID, timeMultiplier);
    }
  }

  @Override
  public void method_11378(class_2338 pos) {
    super.method_11378(pos);
    if ( field_11863 == null ) {
      return;
    }

    // Bounds are recomputed from all current settings, not only the new pos argument.
    if ( hasRegion && !field_11863.field_9236 ) {
      var bounds = calcBounds();
      QuantumEncapsulator.setRegionBounds(regionID, bounds[0], bounds[1]);
    }
  }

  @Override
  public void method_11377(class_2382 size) {
    super.method_11377(size);
    if ( field_11863 == null ) {
      return;
    }

    if ( hasRegion && !field_11863.field_9236 ) {
      var bounds = calcBounds();
      QuantumEncapsulator.setRegionBounds(regionID, bounds[0], bounds[1]);
    }
  }

  // the update packet sets the rotation after the name, offset, size and mirror: the live region takes them all
  @Override
  public void method_11385(class_2470 rotation) {
    super.method_11385(rotation);
    if ( field_11863 == null ) {
      return;
    }

    if ( hasRegion && !field_11863.field_9236 ) {
      var bounds = calcBounds();
      QuantumEncapsulator.setRegionBounds(regionID, bounds[0], bounds[1]);
    }
  }

  /**
   * With a region already present nothing but the bounds is computed, so repeated calls make no
   * second region; a name that does not parse gives 1.0.
   */
  public void initRegion(class_3218 serverWorld) {

    var bounds = calcBounds();

    if ( !hasRegion ) {

      String name = method_11362();
      if ( name.length() == 0 ) {
        name = "1.0";
      }

      Float parsedMultiplier = parseTimeMultiplier(name);
      float timeMultiplier = parsedMultiplier != null ? parsedMultiplier : 1.0f;

      QuantumEncapsulator.encapsulateRegionServer(bounds[0], bounds[1], timeMultiplier, serverWorld.method_27983().method_29177().toString(), regionID);
      hasRegion = true;
    }
  }

  /**
   * Runs whether or not a region exists; a later initRegion reuses the same regionID.
   */
  public void deInitRegion() {
    QuantumEncapsulator.deEncapsulateRegionServer(regionID);
    hasRegion = false;
  }

  public class_2596 method_38235() {
    return super.method_38252();
  }

  /**
   * Reads the text after the last ':', or the whole name when there is none, since lastIndexOf
   * gives -1. So "speed:2.5" gives 2.5 and "3" gives 3.0, while "x:-1", "x:NaN" and "abc" give
   * null.
   */
  @Nullable
  private static Float parseTimeMultiplier(String name) {
    try {
      float value = Float.parseFloat(name.substring(name.lastIndexOf(":") + 1));
      if ( Float.isFinite(value) && value >= 0.0f ) {
        return value;
      }
    }
    catch (NumberFormatException e) {
      // not a number
    }
    return null;
  }
}

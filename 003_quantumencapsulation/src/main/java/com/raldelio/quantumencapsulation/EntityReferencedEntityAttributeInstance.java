/*
 * Attribute instance that stores each base-value or modifier change as a MemoryBundle in Engine
 * and then applies the change through the superclass. Each override records only when entity is
 * set and field_9236 of its method_5770() is false. It then finds the QuantumRegion containing the
 * entity's position in that dimension and skips recording while that region's isRewind is set. A
 * record goes under the region's time when the entity is inside a region, and otherwise under
 * method_8510() of method_5770().
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IEntityAttributeInstance;

import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;

public class EntityReferencedEntityAttributeInstance extends class_1324 {
    private class_1297 entity;

    public EntityReferencedEntityAttributeInstance(class_1320 type, Consumer<class_1324> updateCallback, class_1297 entity) {
        super(type, updateCallback);
        this.entity = entity;
    }

    public class_1297 getEntity() {
        return entity;
    }

    @Override
    public void method_6192(double baseValue) {
        if(entity != null && !entity.method_5770().field_9236) {
            // The old value is read before super.method_6192 runs, so the record keeps the value
            // from before the change.
            double oldBaseValue = ((IEntityAttributeInstance) this).getBaseValue();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());

            if(region == null || !region.isRewind) {
                // Example: outside any region, with method_8510() returning 1200, the record is
                // stored under time 1200. Inside a region whose time is 40, it is stored under 40.
                long time = (region == null) ? (entity.method_5770()).method_8510() : region.time;

                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_ATTRIBUTE_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), this.method_6198(), "setbasevalue", oldBaseValue);
                // The dimension key is the string form of method_29177(), the same string passed
                // to getQuantumRegionOf above.
                Engine.save((entity.method_5770()).method_27983().method_29177().toString(), time, memory);
            }
        }

        // The superclass call also runs when entity is null or recording is skipped, so the change
        // itself is always applied.
        super.method_6192(baseValue);
    }

    @Override
    public void method_26837(class_1322 modifier) {
        if(entity != null && !entity.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
            if(region == null || !region.isRewind) {
                long time = (region == null) ? (entity.method_5770()).method_8510() : region.time;

                // The record is tagged "add" and carries the modifier itself instead of an old
                // value.
                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_ATTRIBUTE_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), this.method_6198(), "add", modifier);
                Engine.save((entity.method_5770()).method_27983().method_29177().toString(), time, memory);
            }
        }

        super.method_26837(modifier);
    }

    @Override
    public void method_26835(class_1322 modifier) {
        if(entity != null && !entity.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
            if(region == null || !region.isRewind) {
                long time = (region == null) ? (entity.method_5770()).method_8510() : region.time;

                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_ATTRIBUTE_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), this.method_6198(), "add", modifier);
                Engine.save((entity.method_5770()).method_27983().method_29177().toString(), time, memory);
            }
        }
        super.method_26835(modifier);
    }

    @Override
    public void method_6202(class_1322 modifier) {
        if(entity != null && !entity.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
            if(region == null || !region.isRewind) {
                long time = (region == null) ? (entity.method_5770()).method_8510() : region.time;

                // The tag is chosen before super removes the modifier, while it can still be found
                // among the persistent modifiers. A modifier found there is recorded as
                // "removePersistent", and any other as "removeTemporary".
                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_ATTRIBUTE_UPDATE, entity.method_5770().method_27983(), entity.method_19538(), entity.method_5667(), this.method_6198(), ((IEntityAttributeInstance) this).getPersistentModifiers().contains(modifier) ? "removePersistent" : "removeTemporary", modifier);
                Engine.save((entity.method_5770()).method_27983().method_29177().toString(), time, memory);
            }
        }
        super.method_6202(modifier);
    }
}

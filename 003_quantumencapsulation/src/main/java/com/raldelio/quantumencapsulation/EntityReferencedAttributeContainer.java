/*
 * Subclass of class_5131 whose method_26842 returns attribute instances bound to one entity. When
 * the custom map, reached through the IAttributeContainer accessor, has no instance for an
 * attribute, the fallback's instance is wrapped in an EntityReferencedEntityAttributeInstance and
 * cached. updateTrackedStatus is the callback passed to the fallback lookup.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IAttributeContainer;
import com.raldelio.quantumencapsulation.mixin.IEntityAttributeInstance;

import net.minecraft.class_1297;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5131;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

public class EntityReferencedAttributeContainer extends class_5131 {
    private class_1297 entity;

    public EntityReferencedAttributeContainer(class_5132 defaultAttributes, class_1297 entity) {
        super(defaultAttributes);
        this.entity = entity;
    }

    public class_1297 getEntity() {
        return entity;
    }

    @Nullable
    public class_1324 method_26842(class_1320 attribute) {
        class_1324 instance = ((IAttributeContainer) this).getCustom().computeIfAbsent(attribute, (key) -> {
            class_1324 fallbackInstance = ((IAttributeContainer) this).getFallback().method_26863(this::updateTrackedStatus, key);
            // When the mapping function returns null, computeIfAbsent stores nothing, so the
            // lookup is retried on the next call and null is returned.
            if (fallbackInstance == null) {
                return fallbackInstance;
            } else {
                // The wrapper reuses the fallback's update callback and this container's entity,
                // so its later changes are recorded against that entity.
                class_1324 entityInstance = new EntityReferencedEntityAttributeInstance(fallbackInstance.method_6198(), ((IEntityAttributeInstance) fallbackInstance).getUpdateCallback(), entity);
                entityInstance.method_26831(fallbackInstance);
                return entityInstance;
            }
        });
        return instance;
    }

    public void updateTrackedStatus(class_1324 instance) {
        if (instance.method_6198().method_6168()) {
            this.method_26841().add(instance);
        }
    }
}

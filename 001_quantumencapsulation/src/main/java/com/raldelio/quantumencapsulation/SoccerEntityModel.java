/*
 * A model of one sphere part whose spin follows the entity. method_2816 copies the entity's
 * angularX/Y/Z into the sphere before rendering, and method_2828 shifts the matrices up 1.7 and
 * draws it.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;

public class SoccerEntityModel extends class_583<SoccerEntity> {

	SphereModelPart base;
	float deltaSeconds = 0;
	float currentRenderTime, lastRenderTime = -1000;
	public float angularX, angularY, angularZ;

	public SoccerEntityModel() {
		final float offset = 0.0f;
		List<SphereModelPart.Sphere> cuboids = new ArrayList<SphereModelPart.Sphere>();
		cuboids.add(new SphereModelPart.Sphere(offset + 0.5f, 48, 24, true));
		base = new SphereModelPart(cuboids, new HashMap<>());
	}

	@Override
	public void method_2819(SoccerEntity entity, float limbAngle, float limbDistance, float animationProgress,
			float headYaw, float headPitch) {
		// ignored
	}
	
	@Override
	public void method_2816(SoccerEntity entity, float limbAngle, float limbDistance, float tickDelta) {
		super.method_2816(entity, limbAngle, limbDistance, tickDelta);
		// These values come from the client branch of SoccerEntity.setAngularVelocity and are 0
		// until a packet arrives.
		base.setAngularVelocity(entity.angularX, entity.angularY, entity.angularZ);
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
			float blue, float alpha) {
		matrices.method_22904(0.0, 1.7f, 0.0f);
		deltaSeconds = class_310.method_1551().method_1488();
		base.render(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}

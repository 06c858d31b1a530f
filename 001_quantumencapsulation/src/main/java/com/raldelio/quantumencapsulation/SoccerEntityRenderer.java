/*
 * A renderer that pairs SoccerEntity with a new SoccerEntityModel, passes 0.75f to its parent, and
 * takes its texture from the "minecrafifa" namespace.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class SoccerEntityRenderer extends class_927<SoccerEntity, SoccerEntityModel> {
	
	/**
	 * Returns field_4737 unchanged; SoccerEntity.setAngularVelocity calls this on the client.
	 */
	@Override
	public SoccerEntityModel method_4038() {
		return field_4737;
	}

	public SoccerEntityRenderer(class_5617.class_5618 context) {
		super(context, new SoccerEntityModel(), 0.75f);
	}

	@Override
	public class_2960 method_3931(SoccerEntity entity) {
		return new class_2960("minecrafifa", "textures/entity/conference.png");
	}
}

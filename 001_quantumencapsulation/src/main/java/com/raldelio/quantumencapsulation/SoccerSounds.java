/*
 * Plays a sound for a ball event at a world position, with volume scaled from the ball's speed.
 * Three of the four kinds pick one of three variants at random, and KICK chooses its sound by kick
 * type and spin.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

public enum SoccerSounds {
	HIT_GOALPOST, BOUNCE, TAP_DRIBBLE, KICK;
	
	public void play(class_243 velocity,
					 class_243 angularVelocity,
					 KickLogic.KickType kickType,
					 class_3218 world,
					 class_2338 pos)
	{
		final float rand = (float)Math.random();
		// Volume rises linearly with speed: a speed of 12.5 gives 2.0 × 12.5 / 25 = 1.0.
		final float volume = (float)(2.0*(velocity.method_1033()/25.0));
		final float pitch = 1.0f;
		final float dribbleVolumeFactor = 0.25f;
		
		if(this == HIT_GOALPOST)
		{
			// A rand below 0.34 picks the first variant, 0.34 up to 0.67 the second, and the rest
			// the third, so each has about a one-third chance.
			if(rand < 0.34)
				world.method_8396(null, pos, ExampleMod.POST_1, class_3419.field_15245, volume, pitch);
			else if(rand >= 0.34 && rand < 0.67)
				world.method_8396(null, pos, ExampleMod.POST_2, class_3419.field_15245, volume, pitch);
			else
				world.method_8396(null, pos, ExampleMod.POST_3, class_3419.field_15245, volume, pitch);
		}
		else if(this == BOUNCE)
		{
			if(rand < 0.34)
				world.method_8396(null, pos, ExampleMod.BOUNCE_1, class_3419.field_15245, volume, pitch);
			else if(rand >= 0.34 && rand < 0.67)
				world.method_8396(null, pos, ExampleMod.BOUNCE_2, class_3419.field_15245, volume, pitch);
			else
				world.method_8396(null, pos, ExampleMod.BOUNCE_3, class_3419.field_15245, volume, pitch);
		}
		else if(this == TAP_DRIBBLE)
		{
			// Dribble taps are quieter but never silent: a speed of 12.5 gives 1.0 × 0.25 + 0.2 =
			// 0.45.
			if(rand < 0.34)
				world.method_8396(null, pos, ExampleMod.DRIBBLE_1, class_3419.field_15245, volume * dribbleVolumeFactor + 0.2f, pitch);
			else if(rand >= 0.34 && rand < 0.67)
				world.method_8396(null, pos, ExampleMod.DRIBBLE_2, class_3419.field_15245, volume * dribbleVolumeFactor + 0.2f, pitch);
			else
				world.method_8396(null, pos, ExampleMod.DRIBBLE_3, class_3419.field_15245, volume * dribbleVolumeFactor + 0.2f, pitch);
		}
		else if(this == KICK)
		{
			// Tiptoe and knuckle kicks use LONGBALL_DIPBALL. Spin above 0.15 on INSIDE, OUTSIDE or
			// DRIBBLE gives CURLED, and spin below 0.15 gives DIRECT. Spin of exactly 0.15, or
			// above 0.15 with any other type, plays nothing.
			if(kickType == KickLogic.KickType.TIPTOE_SHALLOW || kickType == KickLogic.KickType.TIPTOE_DEEP ||kickType == KickLogic.KickType.KNUCKLE)
				world.method_8396(null, pos, ExampleMod.LONGBALL_DIPBALL, class_3419.field_15245, volume * dribbleVolumeFactor, pitch);
			else if(angularVelocity.method_1033() > 0.15 && (kickType == KickLogic.KickType.INSIDE || kickType == KickLogic.KickType.OUTSIDE || kickType == KickLogic.KickType.DRIBBLE))
				world.method_8396(null, pos, ExampleMod.CURLED, class_3419.field_15245, volume * dribbleVolumeFactor, pitch);
			else if(angularVelocity.method_1033() < 0.15)
				world.method_8396(null, pos, ExampleMod.DIRECT, class_3419.field_15245, volume * dribbleVolumeFactor, pitch);	
		}
	}
}

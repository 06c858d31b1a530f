/*
 * A ball entity whose motion is driven by a SoccerLogic that exists only on the server, so the
 * logic-dependent paths in method_5773 and method_5694 do nothing on the client. A player can
 * carry it, push it by contact, or catch it while diving, depending on ExampleMod key state and
 * SoccerInteractionManager stats. setAngularVelocity broadcasts spin from the server, and on the
 * client it stores the values that SoccerEntityModel copies into its sphere.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IWorldRenderer;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SoccerEntity extends class_1314 {
	private final static double CONTROL_THRESHOLD = 10.0;
	
	public boolean hurled; //used to determine whether the ball should be cancelled from diving objects based on whether it was recently hurled
	boolean isSimulation = false;
    Thread tickThread = null;

    protected SoccerEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        if(!world.field_9236)
        {
        	// Built only when field_9236 is false, the side setAngularVelocity treats as the
        	// server; on the client logic stays null.
        	this.logic = new SoccerLogic(this, new class_243(0, -18.0f, 0), 0.11f, 0.43f, 1.225f, 0.05f);
        	method_5684(true);
        }
    }
    
    @Override
	public void method_6078(class_1282 damageSource) {
		super.method_6078(damageSource);
		// Interrupts any helper thread when method_6078 runs, then clears the field so a later
		// call does nothing.
		if(tickThread != null)
			tickThread.interrupt();
		tickThread = null;
	}
    

    public class_1657 holder = null;
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
    	class_1269 result = super.method_5992(player, hand);
        if(!this.method_5770().field_9236) {
        	// Pickup needs no current holder, the key "Z" from ExampleMod.getKey and method_5715
        	// true. While the ball is held, a second player cannot take it, and only the same
        	// player (matched by method_5667) with key "X" releases it.
        	if(holder == null && ExampleMod.getKey(player).equals("Z") && player.method_5715())
        	{
        		holder = player;
        		// Broadcasts logic.epsilon on every axis as the spin of the ball once it is picked
        		// up.
        		this.setAngularVelocity(logic.epsilon, logic.epsilon, logic.epsilon);
        	}
        	else if(holder != null)
        		if(holder.method_5667().equals(player.method_5667()) && ExampleMod.getKey(player).equals("X"))
        			holder = null;  
        }
        return result;
    }
    
    float angularY = 0;
    float angularX, angularZ;
    float deltaTime = 0;
    
    public SoccerLogic logic;
	
	public void setAngularVelocity(float x, float y, float z) {
		if(!this.method_5770().field_9236)
		{
			// Server side: one buffer carries x, y, z then the entity id, and each player online
			// is sent its own copy of it.
			class_2540 buf = PacketByteBufs.create();
			buf.writeFloat(x);
			buf.writeFloat(y);
			buf.writeFloat(z);
			buf.writeInt(this.method_5628());
			for (class_3222 player : this.method_5682().method_3760().method_14571()) {
	            ServerPlayNetworking.send(player, ExampleMod.ANGULAR_VELOCITY_PACKET, PacketByteBufs.copy(buf));
	        }
		}
		else
		{
			class_310 client = class_310.method_1551();
            IWorldRenderer worldRenderer = (IWorldRenderer) client.field_1769;
            SoccerEntityRenderer renderer = (SoccerEntityRenderer)(worldRenderer.getEntityRenderDispatcher().method_3953(this));
            renderer.method_4038();
            angularX = x;
            angularY = y;
            angularZ = z;
		}
	}
    
    @Override
    public void method_5773() {
        super.method_5773();
        if(!isSimulation)
        {
        	if(deltaTime == 0)
        		deltaTime = System.currentTimeMillis();
        	deltaTime = System.currentTimeMillis() - deltaTime;
	        // Physics runs only while nobody holds the ball; a held ball is placed 2.5 above the
	        // holder's position on each call, so logic.updateLogic never moves it then.
	        if(logic != null && holder == null) {
	        	logic.updateLogic();
	        }
	        else if(holder != null) {
	        	this.method_33574(holder.method_19538().method_1031(0, 2.5, 0));
	        }
	        
	        this.method_5855(this.method_5748());
    	}
    	else
    		this.method_18799(class_243.field_1353);
    }

    @Override
    public void method_5694(class_1657 player) {
        super.method_5694(player);
        class_1297 collidingEntity = player;
    	// Contact is ignored on the client (logic null), while the player is shooting, and while
    	// hurled is set.
    	if(logic != null && !ExampleMod.isShooting(player))
    	{
    		if(hurled)
    			return;
	    	SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager((class_3222) player);
	    	float mainStat = manager.isDiving ? manager.stats.handling : manager.stats.ballControl;
	    	// The ball can be controlled only below 5 + 10 × stat × pressureFactor / 100, with
	    	// handling used while diving and ballControl otherwise. For example, stat 80 and
	    	// pressureFactor 1.0 give a limit of 13.
	    	if(logic.currentVelocity.method_1033() > 5.0f + 10.0f * (mainStat * manager.stats.pressureFactor) / 100.0f)
	    	{
	    		//too fast to be controlled
	    		return;
	    	}
	    	if(manager.isDiving)
	    	{
	    		manager.catch_(this);
	    	}
	    	else
	    	{
		    	// Higher dribbling gives a smaller push: dribbling 50 with pressureFactor 1.0
		    	// gives 2.5 - 0.7 = 1.8 times the player's speed from calcVelocity.
		    	float dribbleCoefficient = 2.5f - 1.4f * (manager.stats.dribbling * manager.stats.pressureFactor)/ 100.0f;
		    	// Direction comes from the x and z of the player's method_5720 with y zeroed, so
		    	// the push is horizontal before epsilon is added on the next line.
		    	logic.currentVelocity = new class_243(collidingEntity.method_5720().field_1352, 0, collidingEntity.method_5720().field_1350).method_1029().method_1021(
		    			dribbleCoefficient * ExampleMod.calcVelocity(collidingEntity, 0.05f).method_1033()
		    			);
		    	logic.currentVelocity = logic.currentVelocity.method_1031(logic.epsilon, logic.epsilon, logic.epsilon);
		    	logic.currentAngularVelocity = new class_243(logic.epsilon, logic.epsilon, logic.epsilon);
		    	// The tap sound plays only when the size of the player's calcVelocity exceeds 1.0,
		    	// so a touch from a standing player is silent.
		    	if(ExampleMod.calcVelocity(collidingEntity, 0.05f).method_1033() > 1.0d)
		    		SoccerSounds.TAP_DRIBBLE.play(
		    				logic.currentVelocity,
		    				logic.currentAngularVelocity,
		    				KickLogic.KickType.DRIBBLE,
		    				(class_3218)this.method_5770(),
		    				this.method_24515());
	    	}
    	}
    }
}

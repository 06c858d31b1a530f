/*
 * Simulates a ball's flight, bounce and roll in fixed 50 ms steps, and searches for a kick that
 * brings it close to a target point. A kick enters through impact or impactForced, which set
 * linear and angular velocity and restart the spin-decay clock. Each simulateLogic call then sums
 * gravity, drag, Magnus lift, a knuckle term, buoyancy and other forces, handles ground contact,
 * and advances simulationPos. Projections run on a separate instance from getSimulation, so the
 * calling instance's velocity and spin stay as they were. autoProject and autoProjectPrecise sweep
 * force and torque magnitudes through testProjectFuturePosition and rank the results by closest
 * approach.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public class TestSoccerLogic {
	
	public class_243 gravity;
	public float ballRadius;
	public float ballMass;
	public float airDensity;
	public class_243 currentVelocity;
	
	public class_243 currentAngularVelocity;
	public class_243 currentAcceleration;
	/**
	 * Spin magnitude at the last impact, bounce or large external torque; simulateLogic scales it
	 * by an exponential decay in t, so it must be refreshed whenever spin is set from outside or t
	 * is reset.
	 */
	public class_243 initialAngularVelocity;
	public float dragCoefficient;
	public float liftCoefficient;
	/**
	 * Cross-sectional area πr² used by drag and Magnus; it is set once in the constructor, so a
	 * later change to ballRadius does not update it.
	 */
	public float A;
	/**
	 * Accumulated spin phase that drives the knuckle force; it grows by |ω|·dt each step and is
	 * wrapped with % 360.
	 */
	public float angle;
	public float knuckleCoefficient;
	public float epsilon;
	/**
	 * Moment of inertia factor in I = alpha·m·r²; 2/3 is the value for a thin hollow sphere.
	 */
	public float alpha;
	public float rollingCoefficient;
	/**
	 * Horizontal restitution, paired with eY for the vertical axis, both used by the bounce in
	 * simulateLogic.
	 */
	public float eX;
	public float eY;
	public float spinDecayCoefficient;

	/**
	 * Multiplier for the two horizontal spin components on each bounce; spinDecayCoefficient
	 * scales the vertical one.
	 */
	float groundSpinDecayCoefficient = .98f;
	float blockCollidingDistance = 10f;
	boolean isSimulation;

	/**
	 * Builds a new instance from the starting position and physical constants only. Velocity, spin
	 * and acceleration start from the constructor's near-zero values, not from this instance's
	 * current state, and simulationPos begins at initialPosition.
	 */
	public TestSoccerLogic getSimulation() {
		TestSoccerLogic simulationLogic = new TestSoccerLogic(initialPosition, gravity, 
				ballRadius, ballMass, airDensity, dt);
		simulationLogic.simulationPos = initialPosition;
		return simulationLogic;
	}
	
	public void terminateLogic() {
		// nothing needed here
	}
	
	public TestSoccerLogic(class_243 initialPosition, class_243 gravity, float ballRadius, float ballMass, float airDensity, float dt) {
		
		this.initialPosition = initialPosition;
		this.gravity = gravity;
		this.ballRadius = ballRadius;
		this.ballMass = ballMass;
		this.epsilon = 1e-15f;
		this.airDensity = airDensity;
		// Near-zero rather than zero vectors keep calcCoefficients from dividing zero by zero;
		// with both at epsilon on every axis, the spin parameter works out to exactly ballRadius.
		this.currentVelocity = new class_243(epsilon,epsilon,epsilon);
		this.currentAngularVelocity = new class_243(epsilon,epsilon,epsilon); 
		// Zero acceleration means the first simulateLogic call leaves velocity unchanged before
		// its force pass.
		currentAcceleration = class_243.field_1353;
		// For example, radius 0.11 gives about 0.038.
		this.A = (float)(Math.PI * ballRadius * ballRadius);
		this.knuckleCoefficient = 5f;
		this.alpha = 2f/3f; 
		this.rollingCoefficient = 7.f/100f;
		this.eX = 0.2f;
		this.eY = 0.8f;
		this.initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
		this.dt = dt;
		this.spinDecayCoefficient = .91f;
		calcCoefficients();
	}

	float dribble_coefficient = 1.2f;
	float dribbleDistance = 2.5f;
	
	/**
	 * Derives drag and lift from the spin parameter sp = r·|ω|/|v|. Below sp 0.3, drag depends
	 * only on speed through a logistic step: about 0.50 when slow, 0.328 at exactly 12.19 and
	 * tending to 0.155 when fast. From 0.3 up, drag is 0.4127·sp^0.3056. Lift is 1.14·sp below
	 * 0.38 (sp 0.2 gives 0.228) and 0.3192 from there on.
	 */
	private void calcCoefficients() {
		float sp = (float)(ballRadius * currentAngularVelocity.method_1033() / currentVelocity.method_1033());
		float a = 0.155f;
		float b = 0.346f;
		float c = 0.4127f;
		float d = 0.3056f;
		float vc = 12.19f;
		float vs = 1.309f;
		float v = (float)(currentVelocity.method_1033());
		if(sp < 0.3) {
			dragCoefficient = (float)(a + b / (1f + Math.exp( (v - vc) / vs)));
		} else {
			dragCoefficient = (float)(c * Math.pow(sp, d));
		}
		if(sp < 0.38) {
			liftCoefficient = (float)(1.14 * sp);
		} else {
			liftCoefficient = 0.3192f;
		}
	}

	/**
	 * Public, but simulateLogic overwrites it with 0.05 at the start of every step; the
	 * constructor value only carries over to copies made by getSimulation.
	 */
	public float dt = 0f;
	public float groundLevel;
	public float ceilingLevel;
	public float rightLevel;
	public float leftLevel;
	public float forwardLevel;
	public float backwardLevel;
	public enum Collision {LEFT, RIGHT, FORWARD, BACKWARD, GROUND, CEILING, NONE};
	
	/**
	 * Height above groundLevel at which the ball centre counts as touching the ground and is
	 * clamped.
	 */
	float offset = 0.75f;
	float entityCollidingDistance = 50f;
	float dragBackCoefficient = .4f;
	float netSlowFactor = .01f;
	boolean shouldPlayDribbleSound = false;
	boolean [] playedDribbleSoundLastTick = new boolean[6];
	int tick=0;
	private float sin(float radians) {
		return (float) Math.sin(radians);
	}
	
	/**
	 * One-step external force; simulateLogic adds it once and then resets it to zero, as it does
	 * externalTorque.
	 */
	class_243 external = class_243.field_1353;
	class_243 externalTorque = class_243.field_1353;
	
	/**
	 * Seconds since the spin-decay baseline was last reset; it advances by dt each step.
	 */
	public float t;
	
	/**
	 * Replaces velocity and spin outright instead of adding to them, and restarts the decay clock
	 * from the new spin.
	 */
	public void impactForced(class_243 forwardEnergy, class_243 spinEnergy) {
		currentVelocity = forwardEnergy;
		currentAngularVelocity = spinEnergy;
		this.t = 0f;
		this.initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
	}
	
	/**
	 * Treats its arguments as impulses: the linear one is divided by mass and the angular one by I
	 * = alpha·m·r², then both are added, so repeated calls stack. For example, with mass 0.43 and
	 * radius 0.11, a linear impulse of length 10 adds about 23.3 to the velocity.
	 */
	public void impact(class_243 acceleration, class_243 angularAcceleration) {
		class_243 initialAcceleration = acceleration.method_1021(1f / ballMass);
		float I = alpha * ballMass * ballRadius * ballRadius;
		angularAcceleration = angularAcceleration.method_1021(1f / I);
		currentVelocity = currentVelocity.method_1019(initialAcceleration);
		currentAngularVelocity = currentAngularVelocity.method_1019(angularAcceleration);
		this.initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
		this.t = 0f;
	}
	
	boolean shouldClamp = false;

	private void capFrameRate(double fps) {
	}
	
	 public static float clamp(double val, double min, double max) {
		 return (float) Math.max(min, Math.min(max, val));
	 }

	 boolean first = true;
	 long lastCurrentTimeMillis = 0;
	 /**
	  * Returns the wall-clock seconds since its previous call; the first call only records the
	  * current time and returns about zero.
	  */
	 private float calcDeltaTime() {
		float deltaTime = 0f;
		if(first) {
			lastCurrentTimeMillis = System.currentTimeMillis();
			deltaTime = (float)(System.currentTimeMillis() - lastCurrentTimeMillis) / 1000f;
			first = false;
		}
		deltaTime = (float)(System.currentTimeMillis() - lastCurrentTimeMillis) / 1000f;
	    lastCurrentTimeMillis = System.currentTimeMillis();
		return deltaTime;
	}
	
	/**
	 * Runs every combination of force 1 to 39 in steps of 1, torque from 0.01 in steps of 0.5
	 * below 2.5, and an added torque offset from 0 in steps of 0.05 below 0.5. The runs go one
	 * after another on the calling thread, each for at most 140 ticks.
	 */
	public ProjectileInstance autoProjectPrecise(class_243 destination, class_243 forceDirection, class_243 spinDirection, float groundLevel) {
		long start = System.currentTimeMillis();
		List<ProjectileInstance> distances = new ArrayList<>();
		List<Thread> threads = new ArrayList<>();
		float force = 1f;
		float torque = 0.005f;
		long MAX_TICKS_AHEAD = 140;
		int count = 0;
		for(force = 1f; force < 40f; force += 1f) {
			for(torque = 0.01f; torque < 2.5f; torque += 0.5f) {
				for(float offset = 0f;offset < .5f;offset += .05f) {
					count++;
					System.out.println("starting... " + count);
					class_243 forceVector = forceDirection.method_1021(force);
					class_243 torqueVector = spinDirection.method_1021(torque + offset);
					ProjectileInstance minDistance = testProjectFuturePosition(forceVector, torqueVector, MAX_TICKS_AHEAD, .9f, groundLevel, destination);
					distances.add(minDistance);
				}
			}
		}
		
		count = 0;
		
		
		System.out.println("sorting...");
		
		Collections.sort(distances,new Comparator<ProjectileInstance>() {

	            @Override
	            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
	            	if (o1.minDistance < o2.minDistance) {
	            		return -1;
	            	} else if (o1.minDistance > o2.minDistance) {
	            		return 1;
	            	} else {
	            		return 0;
	            	}
	            }
	            

	        }
	    );
		
		//now take the top 10%		
		List<ProjectileInstance> topCandidates = new ArrayList<ProjectileInstance>();
		
		System.out.println("distances size=" + distances.size());
		
		// Keeps the closest tenth of the runs, truncated, ready to be reordered by force.
		int K = (int) (distances.size() * .1);
		
		for (int i = 0; i < K; i++) {			
			topCandidates.add(distances.get(i));			
		}
		
		// Collections.sort is stable, so among runs with equal force the closest one stays first,
		// and index 0 is the weakest force among the near-best runs.
		Collections.sort(topCandidates,new Comparator<ProjectileInstance>() {

            @Override
            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
            	if (o1.force < o2.force) {
            		return -1;
            	} else if (o1.force > o2.force) {
            		return 1;
            	} else {
            		return 0;
            	}
            }
            

        }
    );
		
		System.out.println("time=" + (System.currentTimeMillis() - start) / 1000f);
		
		return topCandidates.get(0);
	}

	
	/**
	 * Starts one thread per trial, each running testProjectFuturePosition for up to 500 ticks,
	 * waits for all of them, and returns the trial with the smallest closest approach. The first
	 * loop pairs forces 1 to 44 with a torque that rises by 0.005 per trial, from 0.005 to about
	 * 0.22.
	 */
	public ProjectileInstance autoProject(class_243 destination, class_243 forceDirection, class_243 spinDirection, float groundLevel) {
		// filled from several worker threads at once
		List<ProjectileInstance> distances = Collections.synchronizedList(new ArrayList<>());
		List<Thread> threads = new ArrayList<>();
		float force = 1f;
		float torque = 0.005f;
		long MAX_TICKS_AHEAD = 500;
		int count = 0;
		for(force = 1f; force < 45f; force += 1f) {
				count++;
				System.out.println("starting... " + count);
				class_243 forceVector = forceDirection.method_1021(force);
				class_243 torqueVector = spinDirection.method_1021(torque);
				Thread singleThread = new Thread(() -> {
					ProjectileInstance minDistance = testProjectFuturePosition(forceVector, torqueVector, MAX_TICKS_AHEAD, .9f, groundLevel, destination);
					distances.add(minDistance);
				});
				threads.add(singleThread);
				singleThread.start();
				torque += 0.005f;
		}
		// The first loop leaves force at 45, so this loop holds it there and raises torque by
		// 0.025 until it reaches 2.5, roughly ninety more trials.
		for(;force >= 45f && torque < 2.5f;) {
			count++;
			System.out.println("starting... " + count);
			class_243 forceVector = forceDirection.method_1021(force);
			class_243 torqueVector = spinDirection.method_1021(torque);
			Thread singleThread = new Thread(() -> {
				ProjectileInstance minDistance = testProjectFuturePosition(forceVector, torqueVector, MAX_TICKS_AHEAD, .9f, groundLevel, destination);
				distances.add(minDistance);
			});
			threads.add(singleThread);
			singleThread.start();
			torque += 0.025f;
		}
		
		count = 0;
		// Joining every thread before sorting ensures all trials are in the list; an interrupted
		// join is printed and the wait moves on.
		for(Thread thread: threads) {
			System.out.println("Waiting..." + count);
			try {				
				thread.join();
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
			count++;
		}
		
		
		
		System.out.println("sorting...");
		
		
		// Ascending by closest approach, so index 0 is the best trial.
		Collections.sort(distances,new Comparator<ProjectileInstance>() {
	            @Override
	            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
	            	if (o1.minDistance < o2.minDistance) {
	            		return -1;
	            	} else if (o1.minDistance > o2.minDistance) {
	            		return 1;
	            	} else {
	            		return 0;
	            	}
	            }
	            

	        }
	    );
		
		return distances.get(0);
	}
	
	
   /**
    * Result of one trial: the closest distance reached and the magnitudes of the force and torque
    * vectors used. As an inner class, each instance is tied to a TestSoccerLogic.
    */
   public class ProjectileInstance {
	    public float minDistance;
	    public float force;
	    public float torque;
	    
	    public ProjectileInstance(float minDistance,float force,float torque) {
	    	this.minDistance = minDistance;
	    	this.force = force;
	    	this.torque = torque;
	    }
	}
	
	/**
	 * Kicks a separate instance with the given impulses and steps it up to maxTicksAhead times,
	 * keeping the smallest distance from each post-step position to destination. The speed check
	 * follows each step, so at least one step runs when maxTicksAhead is positive. An exception is
	 * printed and the partial result is still returned.
	 */
	public ProjectileInstance testProjectFuturePosition(class_243 forceVector, class_243 torqueVector, long maxTicksAhead, 
			float speedThreshold, float groundLevel, class_243 destination) {		
		List<class_243> projections = new ArrayList<>();
		ProjectileInstance instance = new ProjectileInstance(Float.MAX_VALUE, (float)forceVector.method_1033(), (float)torqueVector.method_1033());
		try {
			long ticksElapsed = 0;
			TestSoccerLogic simulation = this.getSimulation();
			class_243 projection = simulation.simulationPos;
			simulation.impact(forceVector, torqueVector);
			while(ticksElapsed < maxTicksAhead) {
				simulation.simulateLogic(groundLevel);
				projection = simulation.simulationPos;
				projections.add(new class_243(projection.field_1352, projection.field_1351, projection.field_1350));
				float distance = (float) projection.method_1022(destination);
				if(distance < instance.minDistance) instance.minDistance = distance;
				ticksElapsed++;
				if(simulation.currentVelocity.method_1033() < speedThreshold) break;
			}
			simulation.terminateLogic();
		} catch(Exception e) {
			e.printStackTrace();
		}	
		return instance;
	}
	
	
	/**
	 * Same stepping as testProjectFuturePosition, but returns a copy of the position after each
	 * step; the start position is not in the list.
	 */
	public List<class_243> projectFuturePosition(class_243 forceVector, class_243 torqueVector, long maxTicksAhead, float speedThreshold, float groundLevel) {		
		List<class_243> projections = new ArrayList<>();
		try {
			long ticksElapsed = 0;
			TestSoccerLogic simulation = this.getSimulation();
			class_243 projection = simulation.simulationPos;
			simulation.impact(forceVector, torqueVector);
			while(ticksElapsed < maxTicksAhead) {
				simulation.simulateLogic(groundLevel);
				projection = simulation.simulationPos;
				projections.add(new class_243(projection.field_1352, projection.field_1351, projection.field_1350));
				ticksElapsed++;
				if(simulation.currentVelocity.method_1033() < speedThreshold) {
					System.out.println("below speed threshold!");
					break;
				}
			}
			simulation.terminateLogic();
			System.out.println("projection position:" + projection);
		} catch(Exception e) {
			e.printStackTrace();
		}	
		return projections;
	}
	

	class_243 initialPosition;	
	public class_243 simulationPos = class_243.field_1353;
	
	/**
	 * Advances one 50 ms step. Velocity first moves by the acceleration stored on the previous
	 * call; forces are then evaluated and stored for the next call, and position moves with the
	 * already updated velocity, so each force acts one step late. The groundLevel parameter, not
	 * the field, decides contact.
	 */
	public void simulateLogic(float groundLevel) {	
			
		dt = 0.05f;
		try {

			currentVelocity = currentVelocity.method_1019(currentAcceleration.method_1021(dt));
			float I = alpha * ballMass * ballRadius * ballRadius;
			// A torque above 0.005 also resets the decay baseline, so the decay at the end of the
			// step does not pull the new spin back to the old magnitude.
			class_243 angularAcceleration = externalTorque.method_1021(1f / I);
			currentAngularVelocity = currentAngularVelocity.method_1019(angularAcceleration.method_1021(dt));
			if (externalTorque.method_1033() > .005) {
				initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351,
						currentAngularVelocity.field_1350);
			}
			externalTorque = class_243.field_1353;

			class_2338 blockBelowPos = new class_2338(simulationPos.field_1352, simulationPos.field_1351,
					simulationPos.field_1350);

			class_243 fluidCurrent = class_243.field_1353;

			fluidCurrent = fluidCurrent.method_1031(epsilon, epsilon, epsilon).method_1029().method_1021(4f * ballMass);

			class_243 buoyant = class_243.field_1353;
			class_243 drag = class_243.field_1353;
			// Fixed each step, overriding the constructor value.
			airDensity = 1.225f;
			float effectiveSurfaceArea = A;

			// Upward force ρ·g·(4/3)πr³; radius 0.11 with gravity 9.81 gives about 0.067.
			buoyant = new class_243(0, 1, 0).method_1021(4f / 3f * Math.PI * Math.pow(ballRadius, 3)
					* airDensity * Math.abs(gravity.field_1351));
			
			// Opposes motion with size ½·Cd·ρ·A·v²; speed 20, Cd 0.2 and A 0.038 give about 1.86.
			drag = currentVelocity.method_1029()
					.method_1021(-.5 * dragCoefficient * airDensity * effectiveSurfaceArea * currentVelocity.method_1027());

			// Lift perpendicular to the spin axis and the travel direction; the unit vectors leave
			// only the coefficient and the speed to set its size.
			class_243 magnus =
			  currentAngularVelocity.method_1029().method_1036(currentVelocity.method_1029())
			  .method_1021( .5 * 1.225f * effectiveSurfaceArea * liftCoefficient * currentVelocity.method_1027()); 

			class_243 friction = class_243.field_1353;

				// Sine series in the spin phase that is zero at angle 0; Math.sin reads angle as
				// radians.
				float knuckleFactor = (float) (.5 * (sin(4 * angle) - .25 * sin(8 * angle) + 0.08 * sin(12 * angle)
						- 0.025 * sin(16 * angle)));
				class_243 knuckle = currentVelocity.method_1029().method_1036(gravity.method_1029())
						.method_1021(knuckleCoefficient * knuckleFactor);

				class_243 netForce = gravity.method_1021(ballMass).method_1019(drag).method_1019(magnus).method_1019(knuckle)
						.method_1019(new class_243(external.field_1352, external.field_1351, external.field_1350)).method_1019(buoyant).method_1019(fluidCurrent);

				class_243 normal = class_243.field_1353;
				
				List<Collision> collision = new ArrayList<>();
				

				// Below the contact height the ball is lifted onto it and marked grounded, which
				// brings in friction, the normal force and the bounce later in this step.
				if(simulationPos.field_1351 < groundLevel + offset) {
					collision.add(Collision.GROUND);
					this.simulationPos = new class_243(simulationPos.field_1352, groundLevel + offset, simulationPos.field_1350);
				}
				
				if (collision.contains(Collision.GROUND) || collision.contains(Collision.CEILING)) {
					//roll
					friction = new class_243(currentVelocity.field_1352, 0, currentVelocity.field_1350).method_1029()
							.method_1021(-1f * Math.abs(netForce.field_1351) * rollingCoefficient);
					normal = new class_243(0, -netForce.field_1351, 0);
				}
				netForce = netForce.method_1019(friction).method_1019(normal);
				currentAcceleration = netForce.method_1021(1f / ballMass);
				class_243 futurePos = simulationPos.method_1019(currentVelocity.method_1021(dt));
				
				simulationPos = futurePos;
			
			external = class_243.field_1353;
			if (collision.contains(Collision.GROUND) || collision.contains(Collision.CEILING)) {
				// bounce: restitution on the vertical axis, velocity/spin coupling on the horizontal axes
				currentVelocity = new class_243(currentVelocity.field_1352, -eY * (currentVelocity.field_1351 + epsilon),
						currentVelocity.field_1350);
				// Each horizontal velocity axis mixes with the spin axis that rolls along it. With
				// alpha 2/3 and eX 0.2 this gives vx' = 0.52·vx + 0.48·r·ωz, and the spin step
				// below gives ωz' = 0.28·ωz + 0.72·vx'/r, using the velocity already changed; z
				// pairs with ωx the same way.
				float factor = (float) ((1f - alpha * eX) / (1f + alpha) + alpha * (1f + eX) / (1f + alpha)
						* (ballRadius * currentAngularVelocity.field_1350 / (currentVelocity.field_1352 + epsilon)));
				currentVelocity = new class_243(factor * (currentVelocity.field_1352 + epsilon), currentVelocity.field_1351,
						currentVelocity.field_1350);
				factor = (float) ((1f - alpha * eX) / (1f + alpha) + alpha * (1f + eX) / (1f + alpha)
						* (ballRadius * currentAngularVelocity.field_1352 / (currentVelocity.field_1350 + epsilon)));
				currentVelocity = new class_243(currentVelocity.field_1352, currentVelocity.field_1351,
						factor * (currentVelocity.field_1350 + epsilon));
				factor = (float) ((alpha - eX) / (1f + alpha) + (1f + eX) / (1f + alpha)
						* (currentVelocity.field_1352 / (ballRadius * (currentAngularVelocity.field_1350 + epsilon))));
				currentAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351,
						factor * (currentAngularVelocity.field_1350 + epsilon));
				factor = (float) ((alpha - eX) / (1f + alpha) + (1f + eX) / (1f + alpha)
						* (currentVelocity.field_1350 / (ballRadius * (currentAngularVelocity.field_1352 + epsilon))));
				currentAngularVelocity = new class_243(factor * (currentAngularVelocity.field_1352 + epsilon),
						currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
				currentAngularVelocity = currentAngularVelocity.method_18805(groundSpinDecayCoefficient, spinDecayCoefficient,
						groundSpinDecayCoefficient);
				// Resets the decay baseline so the exponential decay below restarts from the
				// post-bounce spin.
				initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351,
						currentAngularVelocity.field_1350);
				t = 0f;
			}
			// Near rest, spin is reset to the epsilon vector so a slow ball stops turning.
			if(currentVelocity.method_1033() < 0.9 && currentAngularVelocity.method_1033() < 1.5) {
				currentAngularVelocity = new class_243(epsilon, epsilon, epsilon);
			}
			angle += currentAngularVelocity.method_1033() * dt;
			angle = angle % 360;
			calcCoefficients();
			float angularSpeed0 = (float) initialAngularVelocity.method_1033();
			float v = (float) currentVelocity.method_1033();

			// The decay factor depends on time and speed: t = 1, v = 10 and r = 0.11 give about
			// 0.998. The direction still comes from the current spin, so a bounce can turn the
			// axis while the baseline sets the size.
			float angularSpeed = (float) (angularSpeed0 * Math.exp(-t * v * 2e-5 / ballRadius));
			currentAngularVelocity = currentAngularVelocity.method_1029().method_1021(angularSpeed);
			t += dt;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	
}

/*
 * Simulates a kicked ball: updateLogic advances velocity, spin and acceleration by summing
 * gravity, drag, Magnus lift, a sine-series knuckle wobble, buoyancy, a fluid push and any pending
 * external force. It then moves the entity and bounces it off surfaces that getCollision finds
 * with six block rays and entity probes. simulateLogic repeats those step rules against a flat
 * ground with a fixed 1/20 s step, on entity-less copies from getSimulation that track
 * simulationPos. testProjectFuturePosition and projectFuturePosition kick such copies and record
 * their paths, and autoProjectPrecise ranks many trials to pick a kick by player stats.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5575;

/**
 * All motion state lives in fields that updateLogic, simulateLogic, impact and getCollision read
 * and overwrite in place, so the result of each step depends on what the previous call left
 * behind.
 */
public class SoccerLogic {
    /**
     * Null on copies made by getSimulation, so only paths that never dereference it, such as
     * simulateLogic, may run on those copies.
     */
    public SoccerEntity soccerEntity;
    /**
     * Multiplied by ballMass for the weight term and normalized for the knuckle cross product; the
     * absolute value of its vertical component feeds buoyancy.
     */
    public class_243 gravity;
    public float ballRadius; // meters
    public float ballMass; // kg

    public float airDensity; // kg/m^3

    /**
     * Starts at (epsilon, epsilon, epsilon) rather than zero, so the constructor's call to
     * calcCoefficients divides by a nonzero speed.
     */
    public class_243 currentVelocity; // m/s

    public class_243 currentAngularVelocity; //rad/s
    /**
     * Computed at the end of a step and added to currentVelocity at the start of the next one, so
     * each summed force acts one step later.
     */
    public class_243 currentAcceleration; // m/s^2
    /**
     * Spin snapshot taken at the last impact, bounce or large torque. The per-step decay rescales
     * spin to this magnitude times an exponential in t, so it is refreshed wherever t is reset.
     */
    public class_243 initialAngularVelocity;
    /**
     * dragCoefficient and liftCoefficient are recomputed by calcCoefficients from speed and spin
     * after every step.
     */
    public float dragCoefficient;
    public float liftCoefficient;
    /**
     * Set once to pi times radius squared in the constructor and not recomputed if ballRadius
     * changes later.
     */
    public float A; // cross-section area
    /**
     * Advanced by spin speed times dt and wrapped with % 360; it is the phase fed to the knuckle
     * sine series.
     */
    public float angle; // degrees


    /**
     * Scales the knuckle wobble. The sine series stays within ±0.6775, so with 5.0 the sideways
     * force stays within about ±3.39.
     */
    public float knuckleCoefficient;

    /**
     * Added to velocity and spin components before they serve as divisors in the bounce factors,
     * so a component of exactly zero does not divide by zero.
     */
    public float epsilon;

    /**
     * Used as I = alpha × m × r² in impact, updateLogic and simulateLogic, and as the weighting in
     * every bounce factor.
     */
    public float alpha; // Moment of Inertia (the alpha value)
    /**
     * Multiplied by the size of the contact-normal net force to give friction; getCollision's
     * sound pass switches it between 0.07 and 3.5.
     */
    public float rollingCoefficient;

    public float eX; // tangential restitution
    public float eY; // normal restitution

    /**
     * Per-step spin multiplier inside liquid, and the multiplier for the spin axis normal to a
     * surface after a bounce; 0.91 per step leaves about 39% after ten steps.
     */
    public float spinDecayCoefficient;

    /**
     * Multiplier for the two spin axes that lie in the contact plane after a bounce.
     */
    float groundSpinDecayCoefficient = .98f;


    /**
     * Length of each of the six block rays that getCollision casts from the ball's center.
     */
    float blockCollidingDistance = 5;

    /**
     * When true, updateLogic runs even if the entity check fails, and it steps with a fixed 1/20 s
     * instead of wall-clock time.
     */
    boolean isSimulation;

    /**
     * Builds a detached copy for prediction. It starts at the entity's position in simulationPos
     * and takes the same velocity, acceleration and spin vector objects. Everything else gets
     * constructor defaults: angle 0, rollingCoefficient 0.07 and no external force. Its
     * soccerEntity is null, so simulateLogic is the only step method it can run.
     */
    public SoccerLogic getSimulation(){
        SoccerLogic simulationLogic = new SoccerLogic(null, this.gravity, this.ballRadius, this.ballMass, this.airDensity, dt);
        simulationLogic.simulationPos=soccerEntity.method_19538();
        simulationLogic.currentVelocity = this.currentVelocity;
        simulationLogic.currentAcceleration = this.currentAcceleration;
        simulationLogic.currentAngularVelocity = this.currentAngularVelocity;
        return simulationLogic;
    }

    public void terminateLogic(){

    }

    /**
     * Only gravity, radius, mass, air density and dt come from the caller; restitution, rolling,
     * knuckle and decay values are fixed here. calcCoefficients runs last because it needs the
     * epsilon velocity and spin. With both at epsilon, the spin ratio equals ballRadius, so radius
     * 0.11 gives the low-spin drag and lift 1.14 × 0.11 ≈ 0.125.
     */
    public SoccerLogic(SoccerEntity soccerEntity, class_243 gravity, float ballRadius, float ballMass, float airDensity, float dt) {
        this.soccerEntity = soccerEntity;
        this.gravity = gravity;
        this.ballRadius = ballRadius;
        this.ballMass = ballMass;
        epsilon = 0.000000000000001f;
        this.airDensity = airDensity;
        this.currentVelocity = new class_243(epsilon, epsilon, epsilon);
        this.currentAngularVelocity = new class_243(epsilon, epsilon, epsilon);
        this.currentAcceleration = class_243.field_1353;
        this.A = (float) (Math.PI * ballRadius*ballRadius);
        this.knuckleCoefficient = 5.0f;
        this.alpha = 2.0f/3.0f;
        this.rollingCoefficient = 0.07f;
        this.eX = 0.2f;
        this.eY = 0.8f;
        this.initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
        this.dt=dt;
        spinDecayCoefficient = 0.91f;
        calcCoefficients();
    }

    float dribble_coefficient = 1.4f;
    /**
     * A probed entity that ExampleMod.isDribbling accepts counts as dribbling within this
     * distance, but only when it is not already close enough to collide.
     */
    float dribbleDistance = 2.5f;

    /**
     * Derives both coefficients from the spin ratio r|ω|/|v|. Below 0.3, drag depends only on
     * speed; above it, drag follows a power law of the ratio, so ratio 0.5 gives 0.4127 ×
     * 0.5^0.3056 ≈ 0.334. Lift rises as 1.14 × ratio below 0.38 and is fixed at 0.3192 from there
     * on, so ratio 0.22 gives about 0.251.
     */
    private void calcCoefficients(){
        // A speed of exactly zero makes this ratio infinite or NaN. NaN fails both < tests, which
        // yields a NaN drag and a lift of 0.3192.
        float spinRatio = (float) (ballRadius * currentAngularVelocity.method_1033() / currentVelocity.method_1033());

        float lowSpinDragA = 0.155f;
        float lowSpinDragB = 0.346f;
        float highSpinDragC = 0.4127f;
        float highSpinDragD = 0.3056f;
        float criticalSpeed = 12.19f;
        float speedScale = 1.309f;
        float speed = (float) currentVelocity.method_1033();
        if (spinRatio < 0.3) {
            // In the low-spin regime drag drops sigmoidally around 12.19 m/s. At 20 m/s it is
            // 0.155 + 0.346/(1+e^5.97) ≈ 0.156, and at 0 it is close to 0.501.
            dragCoefficient = (float) (lowSpinDragA + lowSpinDragB / (1 + Math.exp((speed - criticalSpeed) / speedScale)));
        } else {
            dragCoefficient = (float) (highSpinDragC * Math.pow(spinRatio, highSpinDragD));
        }
        if (spinRatio < 0.38) {
            liftCoefficient = (float) (1.14 * spinRatio);
        } else {
            liftCoefficient = (float) 0.3192;
        }
    }


    /**
     * Overwritten by updateLogic on each call and forced to 1/20 in simulateLogic, so the
     * constructor value only matters until the first step.
     */
    public float dt = 0;

    /**
     * Sides of contact reported by getCollision; each axis pair decides which velocity component a
     * bounce reverses.
     */
    public enum Collision{
        LEFT,
        RIGHT,
        FORWARD,
        BACKWARD,
        GROUND,
        CEILING,
        NONE
    }


    /**
     * Coordinates of the nearest surface in each direction. Every getCollision call rebuilds them
     * from block rays and nearby entities, and updateLogic reads them to stop a move that would
     * end within 0.05 of a surface.
     */
    public float groundLevel;
    public float ceilingLevel;
    public float rightLevel;
    public float leftLevel;
    public float forwardLevel;
    public float backwardLevel;

    /**
     * Distance kept between the ball's center and a level when snapping. Side walls trigger at 0.3
     * but still snap to this distance.
     */
    float offset=0.75f;

    /**
     * Length of each entity probe, also passed as the probe's search limit.
     */
    float entityCollidingDistance = 5f;
    float dragBackCoefficient = 0.4f;

    /**
     * Applied to currentVelocity when the sound pass touches a field_10343 block, so 10 m/s
     * becomes 0.1 m/s.
     */
    float netSlowFactor = 0.01f;

    boolean shouldPlayDribbleSound = false;

    /**
     * One flag per probe, in the order down, up, +x, -x, +z, -z.
     */
    boolean[] playedDribbleSoundLastTick = new boolean[6];

    int tick = 0;


    /**
     * Finds the nearest surface in each of the six axis directions with a block ray and an entity
     * probe, snaps the ball out of any surface it is inside, and returns the contact sides. A
     * touching entity adds its ExampleMod.calcVelocity to the ball and can move a level inward.
     * playSound selects the pass that plays block, bounce and goalpost sounds and applies the
     * field_10343 slowdown and rolling coefficient. playDribbleSound only affects the dribble
     * flags.
     */
    private List<Collision> getCollision(boolean playSound, boolean playDribbleSound, float dt){
        tick+=25;
        float soundPlayVelocityThreshold = 1.5f;
        shouldPlayDribbleSound = false;
        List<Collision> collisions = new ArrayList<>();
        class_2680[] blocksContacted = new class_2680[6];
        List<class_2680> blocksCollided = new ArrayList<>();
        boolean dribbled = false;
        boolean collidedWithEntity = false;
        class_1297 collidingEntity = null;

        //This is the POST processing stage for dribbling and bouncing, so if power is greater than 0.05 don't even check for collisions
        if(external.method_1033()>0.05){
            // updateLogic clears external only after its second call here, so a step with a strong
            // external force skips both contact passes and keeps the previous levels.
            return collisions;
        }


        // Ray straight down blockCollidingDistance from the ball's center.
        class_3965 res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538(),
                soccerEntity.method_19538().method_1031(0,-blockCollidingDistance, 0),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        // The level is the hit block's method_10264 coordinate plus one: a block at 63 gives 64,
        // and the ball counts as grounded below 64.75.
        groundLevel = (float)res.method_17777().method_10264()+1;
        // Kept so the sound loop can use the touched block's sound group.
        blocksContacted[0] = soccerEntity.method_5770().method_8320(res.method_17777());

        // The entity probe runs in the same direction. Its search box is the ball's box stretched
        // along method_5720 by the probe length and grown by 1 on each axis. The filter drops
        // simulation balls and keeps entities for which method_5863 holds.
        class_3966 entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(0,-entityCollidingDistance,0),
        soccerEntity.method_5829()
                .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
        entity->{
            if(entity instanceof SoccerEntity){
                if(((SoccerEntity) entity).isSimulation){
                    return false;
                }
            }
            return entity.method_5863();
        }, entityCollidingDistance);
        // An entity touches when it is closer than calcEntityCollideDistance, which widens for a
        // facing player and turns negative while the ball is hurled, so then nothing matches. A
        // touching entity can only raise the ground, to its own height plus one.
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            groundLevel = entityRes.method_17782().method_19538().field_1351>groundLevel?(float)(entityRes.method_17782().method_19538().field_1351+1):groundLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));
            collidedWithEntity=true;
        }else{
            // Only reached when no entity is close enough to collide; a dribbling entity within
            // dribbleDistance then marks the pass as dribbled.
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();
                if(playDribbleSound&&shouldPlayDribbleSound){
                    playedDribbleSoundLastTick[0] = true;
                }
                dribbled = true;
            }else{
                playedDribbleSoundLastTick[0] = false;
            }
        }





        // The upward ray starts 0.25 above the center. The ceiling is the hit coordinate minus
        // one, and a touching entity can only lower it, to its height minus one.
        res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538().method_1031(0,.25,0),
                soccerEntity.method_19538().method_1031( 0,blockCollidingDistance, 0),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        ceilingLevel = (float)res.method_17777().method_10264()-1;
        blocksContacted[1] = soccerEntity.method_5770().method_8320(res.method_17777());

        entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(0,entityCollidingDistance,0),
                soccerEntity.method_5829()
                        .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
                entity->{
                    if(entity instanceof SoccerEntity){
                        if(((SoccerEntity) entity).isSimulation){
                            return false;
                        }
                    }
                    return entity.method_5863();
                }, entityCollidingDistance);
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            ceilingLevel = entityRes.method_17782().method_19538().field_1351<ceilingLevel?(float)(entityRes.method_17782().method_19538().field_1351-1):ceilingLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));

            collidedWithEntity=true;
        }else{
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();
                if(playDribbleSound&&shouldPlayDribbleSound){
                    playedDribbleSoundLastTick[1] = true;
                }
                dribbled = true;
            }else{
                playedDribbleSoundLastTick[1] = false;
            }
        }


        // The +x ray sets rightLevel to the hit x minus one; a touching entity can only lower it,
        // to its own x minus one.
        res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538(),
                soccerEntity.method_19538().method_1031(blockCollidingDistance,0, 0),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        rightLevel = (float)res.method_17777().method_10263()-1;
        blocksContacted[2] = soccerEntity.method_5770().method_8320(res.method_17777());

        entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(entityCollidingDistance, 0,0),
                soccerEntity.method_5829()
                        .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
                entity->{
                    if(entity instanceof SoccerEntity){
                        if(((SoccerEntity) entity).isSimulation){
                            return false;
                        }
                    }
                    return entity.method_5863();
                }, entityCollidingDistance);
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            rightLevel =entityRes.method_17782().method_19538().field_1352<rightLevel?(float)(entityRes.method_17782().method_19538().field_1352-1):rightLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));

            collidedWithEntity=true;
        }else{
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();
                if(playDribbleSound&&shouldPlayDribbleSound){
                    playedDribbleSoundLastTick[2] = true;
                }
                dribbled = true;
            }else{
                playedDribbleSoundLastTick[2] = false;
            }
        }


        // The -x ray sets leftLevel to the hit x plus one; a touching entity can only raise it, to
        // its own x plus one.
        res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538(),
                soccerEntity.method_19538().method_1031(-blockCollidingDistance,0, 0),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        leftLevel = (float)res.method_17777().method_10263()+1;
        blocksContacted[3] = soccerEntity.method_5770().method_8320(res.method_17777());

        entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(-entityCollidingDistance, 0,0),
                soccerEntity.method_5829()
                        .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
                entity->{
                    if(entity instanceof SoccerEntity){
                        if(((SoccerEntity) entity).isSimulation){
                            return false;
                        }
                    }
                    return entity.method_5863();
                }, entityCollidingDistance);
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            leftLevel = entityRes.method_17782().method_19538().field_1352>leftLevel?(float)(entityRes.method_17782().method_19538().field_1352+1):leftLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));

            collidedWithEntity=true;
        }else{
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();
                if(playDribbleSound&&shouldPlayDribbleSound){
                    playedDribbleSoundLastTick[3] = true;
                }
                dribbled = true;
            }else{
                playedDribbleSoundLastTick[3] = false;
            }
        }


        // The +z ray sets backwardLevel to the hit z minus one, and the entity branch can only
        // lower it.
        res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538(),
                soccerEntity.method_19538().method_1031(0,0, blockCollidingDistance),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        backwardLevel = (float)res.method_17777().method_10260()-1;
        blocksContacted[4] = soccerEntity.method_5770().method_8320(res.method_17777());

        entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(0, 0,entityCollidingDistance),
                soccerEntity.method_5829()
                        .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
                entity->{
                    if(entity instanceof SoccerEntity){
                        if(((SoccerEntity) entity).isSimulation){
                            return false;
                        }
                    }
                    return entity.method_5863();
                }, entityCollidingDistance);
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            backwardLevel =entityRes.method_17782().method_19538().field_1350<backwardLevel?(float)(entityRes.method_17782().method_19538().field_1350-1):backwardLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));

            collidedWithEntity=true;
        }else{
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();

                dribbled = true;
            }else{
                playedDribbleSoundLastTick[4] = false;
            }
        }


        // The -z ray sets forwardLevel to the hit z plus one, and the entity branch can only raise
        // it.
        res = soccerEntity.method_5770().method_17742(new SoccerRaycastContext(soccerEntity.method_19538(),
                soccerEntity.method_19538().method_1031(0,0, -blockCollidingDistance),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));
        forwardLevel = (float)res.method_17777().method_10260()+1;
        blocksContacted[5] = soccerEntity.method_5770().method_8320(res.method_17777());

        entityRes = class_1675.method_18075(soccerEntity, soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(0,0,-entityCollidingDistance),
                soccerEntity.method_5829()
                        .method_18804(soccerEntity.method_5720().method_1021(entityCollidingDistance)).method_1009(1, 1, 1),
                entity->{
                    if(entity instanceof SoccerEntity){
                        if(((SoccerEntity) entity).isSimulation){
                            return false;
                        }
                    }
                    return entity.method_5863();
                }, entityCollidingDistance);
        if(entityRes!=null&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<calcEntityCollideDistance(entityRes.method_17782())) {
            forwardLevel =entityRes.method_17782().method_19538().field_1350>forwardLevel?(float)(entityRes.method_17782().method_19538().field_1350+1):forwardLevel;
            collidingEntity = entityRes.method_17782();
            currentVelocity = currentVelocity.method_1019(ExampleMod.calcVelocity(collidingEntity, dt));

            collidedWithEntity=true;
        }else{
            if(entityRes!=null&&ExampleMod.isDribbling(entityRes.method_17782())&&soccerEntity.method_19538().method_1022(entityRes.method_17782().method_19538())<dribbleDistance){
                collidingEntity = entityRes.method_17782();
                if(playDribbleSound&&shouldPlayDribbleSound){
                    playedDribbleSoundLastTick[5] = true;
                }
                dribbled = true;
            }else{
                playedDribbleSoundLastTick[5] = false;
            }
        }
        // pos is read once, before any snap, and each snap below rebuilds the position from it on
        // the two axes it does not correct.
        class_243 pos = soccerEntity.method_19538();


        // Example: with groundLevel 64 and center y 64.5, the center is below 64.75, so GROUND is
        // added and y is set to 64.75.
        if (soccerEntity.method_19538().field_1351 < groundLevel + offset) {
            collisions.add(Collision.GROUND);

            soccerEntity.method_5814(pos.field_1352, groundLevel + offset, pos.field_1350);

            class_2680 blockState = blocksContacted[0];
            blocksCollided.add(blockState);
        }

        if (soccerEntity.method_19538().field_1351 > ceilingLevel - offset) {
            collisions.add(Collision.CEILING);

            soccerEntity.method_5814(pos.field_1352, ceilingLevel - offset, pos.field_1350);

            class_2680 blockState = blocksContacted[1];
            blocksCollided.add(blockState);
        }

        // Side walls fire within 0.3 of the level but snap 0.75 away: with rightLevel 9, the test
        // fires once x passes 8.7 and x becomes 8.25.
        if (soccerEntity.method_19538().field_1352 > rightLevel - 0.3) {
            collisions.add(Collision.RIGHT);

            soccerEntity.method_5814(rightLevel - offset, pos.field_1351, pos.field_1350);

            class_2680 blockState = blocksContacted[2];
            blocksCollided.add(blockState);
        }

        if (soccerEntity.method_19538().field_1352 < leftLevel + .3) {
            collisions.add(Collision.LEFT);

            soccerEntity.method_5814(leftLevel + offset, pos.field_1351, pos.field_1350);

            class_2680 blockState = blocksContacted[3];
            blocksCollided.add(blockState);
        }

        if (soccerEntity.method_19538().field_1350 > backwardLevel - 0.3) {
            collisions.add(Collision.BACKWARD);

            soccerEntity.method_5814(pos.field_1352, pos.field_1351, backwardLevel - offset);

            class_2680 blockState = blocksContacted[4];
            blocksCollided.add(blockState);
        }

        if (soccerEntity.method_19538().field_1350 < forwardLevel + 0.3) {
            collisions.add(Collision.FORWARD);

            soccerEntity.method_5814(pos.field_1352, pos.field_1351, forwardLevel + offset);

            class_2680 blockState = blocksContacted[5];
            blocksCollided.add(blockState);
        }
        //PLAY WALL SOUNDS
        boolean cobWebAccounted = false;
        boolean postAccounted = false;
        // Blocks that fail the same method_15797 test updateLogic uses for liquids, other than
        // field_10343 and field_10085, play their group's sound on the sound pass. Their volume is
        // the group's method_10597 value times speed / 50, so 25 m/s gives half. field_10343 sets
        // cobWebAccounted and slows the ball. field_10085 plays HIT_GOALPOST at most once per
        // call.
        for(int i = 0;i<blocksCollided.size();i++){
            class_2680 blockState = blocksCollided.get(i);
            if(blockState!=null&&!blockState.method_26207().method_15797()&&!blockState.method_27852(class_2246.field_10343)&&!blockState.method_27852(class_2246.field_10085)) {
                class_2498 blockSoundGroup=blockState.method_26231();
                if(playSound){
                    soccerEntity.method_5783(blockSoundGroup.method_10594(),  (float)(blockSoundGroup.method_10597() * (1.0f) * ((currentVelocity.method_1033())/50)), blockSoundGroup.method_10599());
                }
            }else if(blockState.method_27852(class_2246.field_10343)){
                cobWebAccounted = true;
                if(playSound)
                   currentVelocity = currentVelocity.method_1021(netSlowFactor);

            }else if(blockState.method_27852(class_2246.field_10085)){
                if(!postAccounted){
                    postAccounted=true;
                    // The goalpost sound uses the axis of the first contact in list order, and
                    // plays only when velocity on that axis exceeds 1.5.
                    for(Collision collision:collisions){

                        if(collision==Collision.CEILING||collision==Collision.GROUND){
                            if(Math.abs(currentVelocity.field_1351)>soundPlayVelocityThreshold) {
                                SoccerSounds.HIT_GOALPOST.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                            }
                            break;
                        }else if(collision==Collision.BACKWARD||collision==Collision.FORWARD){
                            if(Math.abs(currentVelocity.field_1350)>soundPlayVelocityThreshold) {
                                SoccerSounds.HIT_GOALPOST.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                            }
                            break;
                        }else if(collision==Collision.LEFT||collision==Collision.RIGHT){
                            if(Math.abs(currentVelocity.field_1352)>soundPlayVelocityThreshold) {
                                SoccerSounds.HIT_GOALPOST.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                            }
                            break;
                        }

                    }
                }
            }
        }



        // Only the sound pass updates rollingCoefficient, so the 3.5 set while touching
        // field_10343 lasts until a later sound pass finds none.
        if(playSound) {
            if (cobWebAccounted) {
               rollingCoefficient = 3.5f;
            } else {
                rollingCoefficient = 0.07f;
            }
        }


        // Opposite contacts cannot both be returned: GROUND wins over CEILING, LEFT over RIGHT and
        // FORWARD over BACKWARD. This runs after the snaps, which have already moved the ball for
        // both sides.
        if(collisions.contains(Collision.GROUND)&&collisions.contains(Collision.CEILING)){
            collisions.remove(Collision.CEILING);
        }
        if(collisions.contains(Collision.LEFT)&&collisions.contains(Collision.RIGHT)){
            collisions.remove(Collision.RIGHT);
        }
        if(collisions.contains(Collision.FORWARD)&&collisions.contains(Collision.BACKWARD)){
            collisions.remove(Collision.BACKWARD);
        }




        //PLAY BALL BOUNCE SOUNDS, AFTER POSITIONS AND COLLIDED BLOCKS CHECKED BUT BEFORE FORCES APPLIED
        if(playSound&&collisions.size()>0&&currentVelocity.method_1033()>soundPlayVelocityThreshold&&!postAccounted) {
            for (Collision collision : collisions) {

                if (collision == Collision.CEILING || collision == Collision.GROUND) {
                    if(Math.abs(currentVelocity.field_1351)>soundPlayVelocityThreshold) {
                        SoccerSounds.BOUNCE.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                    }
                    break;
                } else if (collision == Collision.BACKWARD || collision == Collision.FORWARD) {
                    if(Math.abs(currentVelocity.field_1350)>soundPlayVelocityThreshold) {
                        SoccerSounds.BOUNCE.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                    }
                    break;
                } else if (collision == Collision.LEFT || collision == Collision.RIGHT) {
                    if(Math.abs(currentVelocity.field_1352)>soundPlayVelocityThreshold) {
                        SoccerSounds.BOUNCE.play(currentVelocity, currentAngularVelocity, KickLogic.KickType.DRIBBLE, (class_3218) soccerEntity.method_5770(), soccerEntity.method_24515());
                    }
                    break;
                }
            }
        }

        if(collisions.size()==5){
            collisions.clear();
            collisions.add(Collision.GROUND);
        }

        return collisions;
    }

    // true if another player is near the ball
    private boolean isInPossession(class_1657 defender) {
        // Queries every player within 2.5 of the ball except the one whose method_5667 equals the
        // defender's; any match means someone else holds the ball.
        List<? extends class_1657> players = ((class_3218) soccerEntity.method_5770()).method_18198(class_5575.method_31795(class_1657.class), (playerEntity -> {
            return playerEntity.method_19538().method_1022(soccerEntity.method_19538()) < 2.5 && !playerEntity.method_5667().equals(defender.method_5667());
        }));

        return players.size() > 0;
    }

    /**
     * Returns how close an entity must be to count as touching. Entities that are not class_3222
     * get 1.1. A class_3222 player gets -1 while the ball is hurled, so the < test in getCollision
     * never passes. Otherwise the horizontal angle between the player's method_5720 direction and
     * the direction to the ball decides: inside the allowed cone, reach grows with a stat; outside
     * it, reach stays 1.1.
     */
    private double calcEntityCollideDistance(class_1297 entity) {
        if (!(entity instanceof class_3222)) {
            return 1.1f;
        } else {
            class_3222 player = (class_3222) entity;
            if(soccerEntity.hurled){
                return -1;
            }
            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(player);
                if (manager.isDiving) {
                    // When diving, the cone is 20 + 70 × diving / 100 degrees and the reach is 1.1
                    // + 2 × diving / 100; diving 50 gives 55° and about 2.1.
                    class_243 towardsVector = soccerEntity.method_19538().method_1020(player.method_19538());
                    double dot = new class_243(towardsVector.field_1352, 0, towardsVector.field_1350).method_1029().method_1026(
                            new class_243((player.method_5720().field_1352), 0, player.method_5720().field_1350).method_1029()
                    );

                    // acos of a dot that rounding pushes just above 1 returns NaN. NaN <
                    // MAX_INTERCEPT_ANGLE is false, so such a case falls back to the base reach.
                    double angle = Math.toDegrees(Math.acos(dot));

                    float mainStat = manager.stats.diving;

                    float MAX_INTERCEPT_ANGLE = 20f + 70 * mainStat / 100f;
                    if (angle < MAX_INTERCEPT_ANGLE) {
                        return 1.1f + 1.9999999f * manager.stats.diving / 100f;
                    }
                    // Equals 1.1f widened to double, so every miss path returns the same base
                    // reach as the non-player case.
                    return 1.1000000238418579;

                } else {
                    class_243 towardsVector = soccerEntity.method_19538().method_1020(player.method_19538());
                    double dot = new class_243(towardsVector.field_1352, 0, towardsVector.field_1350).method_1029().method_1026(
                            new class_243((player.method_5720().field_1352), 0, player.method_5720().field_1350).method_1029()
                    );

                    double angle = Math.toDegrees(Math.acos(dot));
                    // When standing, the stat is standingtackle if another player is within 2.5 of
                    // the ball and interceptions otherwise. The cone is 20 + 45 × stat / 100 with
                    // the same reach formula, so interceptions 60 gives 47° and 1.1 + 1.2 = 2.3.
                    boolean possession = isInPossession(player);

                    float mainStat = possession ? manager.stats.standingtackle : manager.stats.interceptions;
                    float MAX_INTERCEPT_ANGLE = 20f + 45 * mainStat / 100f;
                    if (angle < MAX_INTERCEPT_ANGLE) {
                        return 1.1f + 1.9999999f * ((isInPossession(player) ? manager.stats.standingtackle : manager.stats.interceptions)) / 100f;
                    }
                    return 1.1000000238418579;
                }
        }
    }

    /**
     * Float wrapper over Math.sin, which reads its argument in radians.
     */
    private float sin(float angle){
        return (float)Math.sin(angle);
    }


    /**
     * A pending force that the next updateLogic or simulateLogic step adds into netForce before
     * clearing it. While its magnitude is above 0.05, getCollision returns no contacts.
     */
    class_243 external=class_243.field_1353;

    /**
     * A pending torque that the next step turns into angular acceleration over dt before clearing
     * it. Above 0.005, it also resets initialAngularVelocity, so decay restarts from the new spin.
     */
    class_243 externalTorque=class_243.field_1353;


    public float t; // time since impact

    /**
     * Replaces velocity and spin outright instead of adding to them, then restarts the decay clock
     * with a copy of the new spin as its reference.
     */
    public void impactForced(class_243 initialVelocity, class_243 initialAngularVelocity){
        this.currentVelocity =initialVelocity;
        this.currentAngularVelocity = initialAngularVelocity;
        this.t = 0;
        this.initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
    }


    //The external force more accurately represents a continuous force, so it doesn't have torque associated with it
    public void impact(class_243 force, class_243 torque){
        // Calculate acceleration
        class_243 acceleration = force.method_1021(1.0f / ballMass);

        // Calculate moment of inertia
        float momentOfInertia = alpha * ballMass * ballRadius * ballRadius;

        // Calculate angular acceleration
        class_243 angularAcceleration = torque.method_1021(1.0f / momentOfInertia);

        // Update velocity and angular velocity
        this.currentVelocity = currentVelocity.method_1019(acceleration);
        // Force and torque act as instant changes with no dt: with mass 0.45, a force of 10 adds
        // about 22.2 m/s, and with radius 0.11 a torque of 0.05 adds about 13.8 rad/s.
        this.currentAngularVelocity = currentAngularVelocity.method_1019(angularAcceleration);
        // The new spin becomes the decay reference and t is zeroed below, so the exponential decay
        // restarts from this moment.
        this.initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);

        // Reset time since impact
        this.t = 0;
    }


    boolean shouldClamp = false;

    /**
     * Limits val to [min, max], so clamp(5, 0, 1) is 1; if min exceeds max, the result is min.
     */
    public static float clamp(double val, double min, double max) {
        return (float)Math.max(min, Math.min(max, val));
    }

    boolean first = true;
    long lastCurrentTimeMillis = 0;

    //seconds
    private float calcDeltaTime(){
        float deltaTime = 0f;
        // On the first call the baseline is set to now, so that call returns about 0. Later calls
        // return the wall-clock seconds since the previous call and move the baseline forward.
        if (first) {
            lastCurrentTimeMillis = System.currentTimeMillis();
            deltaTime = ((float)(System.currentTimeMillis() - lastCurrentTimeMillis))/1000f;

            first=false;
        }
        long currentTime = System.currentTimeMillis();
        deltaTime = ((float)(currentTime - lastCurrentTimeMillis))/1000f;
        lastCurrentTimeMillis = currentTime;
        return deltaTime;
    }

    /**
     * Searches kicks by brute force, simulating each force/torque pair for up to 120 ticks;
     * maxForce 30 and maxTorque 1 give 29 × 20 = 580 runs. Results are ranked by closest approach
     * to the destination, and the player's stats keep a band. The band is split by arrival speed
     * and kickForce into shooting and passing slices, and curve or crossing picks one entry. The
     * yaw angle stays 0 throughout.
     */
    public ProjectileInstance autoProjectPrecise(SoccerInteractionManager.Stats stats, class_243 destination, class_243 forceDirection, class_243 torqueDirection, float groundLevel, float kickPower, boolean isKnuckle, float maxForce, float maxTorque, float kickForce, boolean isVolley, boolean isHeader) {
        double shootDistance = destination.method_1022(soccerEntity.method_19538());
        // A finisher is a shot with power above 0.9 from under 30 blocks; it selects finishing or
        // penalty instead of longShots or freekick below.
        boolean isFinisher = shootDistance<30&&kickPower>.9f;

        long startTime = System.currentTimeMillis();

        List<ProjectileInstance> distances = new ArrayList<>();
        List<float[]> info = new ArrayList<>();
        float force=1f;
        float torque=0.005f;
        long MAX_TICKS_AHEAD = 120;
        int count=0;
        float angle = 0f;
        float maxAngle = 30f;
        for(force=1f;force<maxForce;force+=1f) {
                if (isKnuckle) {
                    // Knuckle kicks draw one torque from [0.001, 0.051) per force step, so
                    // repeated calls can rank different candidates.
                    torque = (float) (0.001f + Math.random() * 0.05f);
                    count++;
                    class_243 forceVector = AutoDirectionManager.rotateYaw(forceDirection, angle).method_1021(force);
                    class_243 torqueVector = AutoDirectionManager.rotateYaw(torqueDirection, angle).method_1021(torque);
                    // Each trial stops early once the simulated speed falls below 0.9.
                    ProjectileInstance minDistance = testProjectFuturePosition(forceVector, torqueVector, MAX_TICKS_AHEAD, 0.9f, groundLevel, destination, angle);
                    distances.add(minDistance);
                } else {
                    for (torque = 0.01f; torque < maxTorque; torque+=0.05f) {
                        count++;
                        class_243 forceVector = AutoDirectionManager.rotateYaw(forceDirection, angle).method_1021(force);
                        class_243 torqueVector = AutoDirectionManager.rotateYaw(torqueDirection, angle).method_1021(torque);
                        ProjectileInstance minDistance = testProjectFuturePosition(forceVector, torqueVector, MAX_TICKS_AHEAD, 0.9f, groundLevel, destination, angle);
                        distances.add(minDistance);

                    }
                }
        }
        count=0;
        // Sorted by closest approach, ascending, so index 0 passes nearest the destination.
        Collections.sort(distances, new Comparator<ProjectileInstance>() {
            @Override
            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
                if (o1.minDistance < o2.minDistance) {
                    return -1;
                }
                if (o1.minDistance > o2.minDistance) {
                    return 1;
                }
                return 0;
            }
        });

        List<ProjectileInstance> topCandidates = new ArrayList<>();

        //take a 20% band of the sorted candidates, shifted toward the best by the player's stats

        float highPercent = 0.4f;
        // Each skill lowers both bounds by stat × pressureFactor × weakFootFactor / 100, times 0.4
        // and 0.58 respectively, which moves the band toward the best results and narrows it. A
        // product of 0 keeps 40–60%, 50 gives 20–31%, and 100 gives 0–2%; with 200 runs at 50,
        // that is indices 40 to 61.
        float lowPercent = 0.6f;
        if(kickPower>.9f){
            if(isVolley){
                highPercent-=(stats.volley*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                lowPercent-=(stats.volley*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
            }else if(isHeader){
                highPercent-=(stats.header*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                lowPercent-=(stats.header*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
            }
            else{
                // A moving ball (speed above 1) uses finishing or longShots; a nearly still ball
                // uses penalty or freekick.
                if(isFinisher){
                    if(currentVelocity.method_1033()>1){
                        highPercent-=(stats.finishing*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                        lowPercent-=(stats.finishing*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
                    }else{
                        highPercent-=(stats.penalty*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                        lowPercent-=(stats.penalty*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
                    }
                }else {
                    if (currentVelocity.method_1033() > 1) {
                        highPercent -= (stats.longShots*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                        lowPercent -= (stats.longShots*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
                    } else {
                        highPercent -= (stats.freekick*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
                        lowPercent -= (stats.freekick*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
                    }
                }
            }
        } else if (soccerEntity.method_19538().method_1022(destination) < 30) {
            highPercent-=(stats.shortPassing*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
            lowPercent-=(stats.shortPassing*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
        } else {
            highPercent-=(stats.longPassing*stats.pressureFactor*stats.weakFootFactor/100f)*.4f;
            lowPercent-=(stats.longPassing*stats.pressureFactor*stats.weakFootFactor/100f)*0.58000004f;
        }
        // A stat product above 100 drives startIndex negative, and get then throws.
        int startIndex = (int)(distances.size()*highPercent);
        int endIndex = (int)(distances.size()*lowPercent);
        for(int i = startIndex;i<endIndex;i++){
            topCandidates.add(distances.get(i));
        }

        // Within the band, candidates are reordered by speed at closest approach, slowest first.
        Collections.sort(topCandidates, new Comparator<ProjectileInstance>() {
            @Override
            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
                if (o1.minDistanceVelocity < o2.minDistanceVelocity) {
                    return -1;
                }
                if (o1.minDistanceVelocity > o2.minDistanceVelocity) {
                    return 1;
                }
                return 0;
            }
        });

        // The shooting slice runs from 50–75% of the band to 75%–last index as kickForce goes from
        // 0 to 1. With 20 candidates and kickForce 0.5, it covers indices 12 to 16.
        int min = (int)((topCandidates.size()*(.5f)) + ((topCandidates.size()*(.75f)) - (topCandidates.size()*(.5f))) * kickForce);

        int max = (int)(topCandidates.size()*(.75f) + ((topCandidates.size() - 1) - topCandidates.size()*(.75f)) * kickForce);
        // subList is a view, so sorting it below reorders that slice of topCandidates in place.
        List<ProjectileInstance> shootingCandidates = topCandidates.subList(min, max);

        // The passing slice runs from 0–25% to 25–50%; with 20 candidates and kickForce 0.5, it
        // covers indices 2 to 6.
        min = (int)((topCandidates.size()*(0f)) + ((topCandidates.size()*(.25f)) - (topCandidates.size()*(0f))) * kickForce);
        max = (int)(topCandidates.size()*(.25f) + ((topCandidates.size()*(.5f)) - (topCandidates.size()*(.25f))) * kickForce);
        List<ProjectileInstance> passingCandidates = topCandidates.subList(min, max);

        System.out.println("final candidates size="+shootingCandidates.size()+" // "+passingCandidates.size());


        // Both slices are reordered by torque, ascending, so the stat-driven index below moves
        // from least to most spin.
        Collections.sort(shootingCandidates, new Comparator<ProjectileInstance>() {
            @Override
            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
                if (o1.torque < o2.torque) {
                    return -1;
                }
                if (o1.torque > o2.torque) {
                    return 1;
                }
                return 0;
            }
        });
        Collections.sort(passingCandidates, new Comparator<ProjectileInstance>() {
            @Override
            public int compare(ProjectileInstance o1, ProjectileInstance o2) {
                if (o1.torque < o2.torque) {
                    return -1;
                }
                if (o1.torque > o2.torque) {
                    return 1;
                }
                return 0;
            }
        });

        int maxPowerIndex = topCandidates.size()-1;

        int minPowerIndex = 0;

        if(kickPower>=.9f) {
            System.out.println("shooting!");

            // curve 80 on a slice of 5 gives index (int)(4 × 0.8) = 3. An empty slice makes get
            // throw IndexOutOfBoundsException.
            int candidateIndex = (int)(minPowerIndex + (shootingCandidates.size()-1)*(stats.curve/100f));

            return shootingCandidates.get(candidateIndex);
        }else {
            System.out.println("passing!");
            // crossing picks the index within the passing slice the same way.
            int candidateIndex = (int)(minPowerIndex + (passingCandidates.size()-1)*((stats.crossing)/100f));
            return passingCandidates.get(candidateIndex);
        }
    }

    /**
     * Result of one trial kick. It is an inner class, so it is created through a SoccerLogic
     * instance.
     */
    public class ProjectileInstance{
        public float minDistance;
        public float force;
        public float torque;
        /**
         * Index of the last tick reached, counted in ticks.
         */
        public float flightTime;
        /**
         * Tick index at which the closest approach occurred.
         */
        public long minDistanceTime;
        public class_243 minDistancePos;
        /**
         * Stays -1 unless the run reaches exactly 20 ticks after its closest approach; it then
         * holds the distance from that point.
         */
        public float maxDeviateDistance = -1;
        /**
         * Speed of the simulation copy on the closest tick.
         */
        public double minDistanceVelocity;
        public float angle;

        public ProjectileInstance(float minDistance, float force, float torque, float angle){
            this.minDistance = minDistance;
            this.force = force;
            this.torque = torque;
            this.angle = angle;
        }

        @Override
        public String toString() {
            return "{" +
                    "minDistance=" + minDistance +
                    ", force=" + force +
                    ", torque=" + torque +
                    ", angle=" + angle +
                    '}';
        }
    }

    /**
     * Runs one trial on a fresh copy: impact applies the force and torque, then simulateLogic
     * steps 1/20 s at a time against the flat groundLevel. The run stops after maxTicksAhead
     * ticks, when speed drops below speedThreshold, or on the third bounce. It returns the closest
     * approach to the destination with its tick, position and speed.
     */
    public ProjectileInstance testProjectFuturePosition(class_243 forceVector, class_243 torqueVector, long maxTicksAhead, float speedThreshold, float groundLevel, class_243 destination, float angle) {
        List<class_243> projections = new ArrayList<class_243>();
        // minDistance starts at Float.MAX_VALUE, so the first simulated tick always replaces it.
        ProjectileInstance instance = new ProjectileInstance(Float.MAX_VALUE, (float)forceVector.method_1033(), (float)torqueVector.method_1033(), angle);

        long maxBounces = 2;
        try{
            long ticksElapsed = 0;
            long bounces = 0;
            SoccerLogic simulation = this.getSimulation();
            class_243 projection=simulation.simulationPos;

            simulation.impact(forceVector, torqueVector);
            while(ticksElapsed<maxTicksAhead){
                boolean bounced = simulation.simulateLogic((class_3218) soccerEntity.method_5770(), groundLevel);
                projection=simulation.simulationPos;

                if(bounced){
                    bounces++;
                }

                projections.add(new class_243(projection.field_1352, projection.field_1351, projection.field_1350));
                float distance = (float)projection.method_1022(destination);

                // Strict < keeps the earliest tick when two ticks are equally close.
                if (distance < instance.minDistance) {
                    instance.minDistance=distance;
                    instance.minDistanceTime=ticksElapsed;
                    instance.minDistancePos=new class_243(projection.method_10216(), projection.method_10214(), projection.method_10215());
                    instance.minDistanceVelocity=simulation.currentVelocity.method_1033();
                }
                instance.flightTime=ticksElapsed;
                // Fires only on the tick exactly 20 after the current closest approach; if a later
                // tick gets closer, the 20-tick mark moves with it.
                if(instance.minDistanceTime<instance.flightTime&&instance.flightTime-instance.minDistanceTime==20){
                    float deviateDistance = (float)projection.method_1022(instance.minDistancePos);
                    if(deviateDistance>instance.maxDeviateDistance){
                        instance.maxDeviateDistance = deviateDistance;
                    }
                }



                // Checked after recording, so the tick that drops below the threshold or brings
                // the third bounce still counts.
                if(simulation.currentVelocity.method_1033()<speedThreshold||bounces>maxBounces){
                    break;
                }
                ticksElapsed++;
            }
            simulation.terminateLogic();
            return instance;
        }catch(Exception e){
            e.printStackTrace();
            instance.flightTime/=20f;
            return instance;
        }
    }

    /**
     * Same trial as testProjectFuturePosition, but it returns every simulated position and stops
     * only on the tick limit or low speed, without counting bounces. Each position is copied into
     * a new vector before it is stored.
     */
    public List<class_243> projectFuturePosition(class_243 forceVector, class_243 torqueVector, long maxTicksAhead, float speedThreshold, float groundLevel) {
        List<class_243> projections = new ArrayList<class_243>();
        try{
            long ticksElapsed = 0;
            SoccerLogic simulation = this.getSimulation();
            class_243 projection=simulation.simulationPos;
            simulation.impact(forceVector, torqueVector);
            while(ticksElapsed<maxTicksAhead){
                simulation.simulateLogic((class_3218) soccerEntity.method_5770(), groundLevel);
                projection=simulation.simulationPos;

                projections.add(new class_243(projection.field_1352, projection.field_1351, projection.field_1350));
                if(simulation.currentVelocity.method_1033()<speedThreshold){
                    System.out.println("below speed threshold!");
                    break;
                }
                ticksElapsed++;
            }
            simulation.terminateLogic();
            System.out.println("projection position:"+projection);
            return projections;
        }catch(Exception e){
            e.printStackTrace();
            return projections;
        }
    }


    /**
     * Advances the live ball one step and returns the contacts found after the move. The order
     * matters: integrate velocity, apply pending torque, sum forces, probe contacts to pick
     * friction and normal, store the new acceleration, then move with a clip near surfaces. After
     * that it probes again with sounds, bounces, decays spin and refreshes the coefficients.
     */
    public List<Collision> updateLogic(){
        List<Collision> collision = new ArrayList<>();
        // Runs when method_5805 on the entity or isSimulation holds; otherwise an empty list is
        // returned.
        if(soccerEntity.method_5805()||isSimulation) {
            dt=calcDeltaTime();
            if(isSimulation){
                dt = 1f/20f;
            }
            // A gap over 0.7 s skips the whole step. calcDeltaTime has already moved its baseline,
            // so the next call measures a normal interval.
            if(dt>0.7f){
                return collision;
            }
            try {
                soccerEntity.method_18799(class_243.field_1353);
                // Simulate logic
                currentVelocity = currentVelocity.method_1019(currentAcceleration.method_1021(dt));

                // Apply external angular force and update angular velocity

                float momentOfInertia = alpha * ballMass * ballRadius * ballRadius;
                // Torque is divided by I = alpha × m × r² and integrated over dt, unlike impact,
                // which applies it at once.
                class_243 angularAcceleration = externalTorque.method_1021(1.0f / momentOfInertia);

                currentAngularVelocity = currentAngularVelocity.method_1019(angularAcceleration.method_1021(dt));
                // A torque above 0.005 makes the new spin the decay reference, so the exponential
                // decay does not pull the spin back toward the old magnitude.
                if(externalTorque.method_1033()>0.005){
                    initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
                }
                externalTorque=class_243.field_1353;

                // blocks and fluid around the ball

                class_2680 currentInBlock = soccerEntity.method_5770().method_8320(soccerEntity.method_24515());
                // The block in the ball's cell and the one below decide air versus liquid; either
                // one passing the liquid test selects the liquid branch.
                class_2680 currentDownBlock = soccerEntity.method_5770().method_8320(soccerEntity.method_24515().method_10069(0, -1, 0));

                // The fluid flow at the ball's cell has epsilon added, is normalized and is scaled
                // to 4 × ballMass, so its strength does not depend on how fast the fluid flows.
                class_243 fluidCurrent = soccerEntity.method_5770().method_8316(soccerEntity.method_24515()).method_15758( soccerEntity.method_5770(), soccerEntity.method_24515());
                fluidCurrent=fluidCurrent.method_1031(epsilon, epsilon, epsilon).method_1029().method_1021(4f*ballMass);

                class_243 buoyant = class_243.field_1353;
                class_243 drag = class_243.field_1353;

                //if neither block is a liquid
                if (!currentInBlock.method_26207().method_15797() && !currentDownBlock.method_26207().method_15797()) {
                    // airDensity is overwritten every step, to 1.225 in air and 122.5 in liquid,
                    // so the constructor's value is replaced on the first step.
                    airDensity= 1.225f;
                    // Buoyancy scales with ballRadius cubed, the medium's density and the absolute
                    // vertical gravity; the liquid branch uses 100 × 1.225 as its density.
                    buoyant = new class_243(0,1,0).method_1021(
                            4.1887903296220665*Math.pow(ballRadius, 3)*
                                    airDensity*Math.abs(gravity.field_1351));

                    // Air drag points against the velocity, scaled by dragCoefficient from
                    // calcCoefficients, airDensity and the cross-section A.
                    drag = currentVelocity.method_1029().method_1021(-0.5*dragCoefficient*airDensity*A*(currentVelocity.method_1027()));
                }else{
                    // much denser medium inside a liquid
                    airDensity = 122.5f;

                    class_2498 blockSoundGroup = currentInBlock.method_26231();

                    buoyant = new class_243(0,1,0).method_1021(
                            4.1887903296220665*Math.pow(ballRadius, 3)*
                                    1.225f*100*Math.abs(gravity.field_1351));

                    // Liquid drag points against the velocity with a size proportional to
                    // ballRadius times speed. Each liquid step also multiplies spin by 0.91 and
                    // plays class_3417.field_15237 at a volume scaled by speed / 50.
                    drag = currentVelocity.method_1029().method_22882().method_1021(
                            (18793.007253774143)*ballRadius*currentVelocity.method_1033()*0.0010015999432653189);
                    currentAngularVelocity=currentAngularVelocity.method_1021(spinDecayCoefficient);
                    soccerEntity.method_5783(class_3417.field_15237,  (float)(blockSoundGroup.method_10597() * (1.0f) * ((currentVelocity.method_1033())/50)), blockSoundGroup.method_10599());
                }

                // Apply Magnus force
                // Vector product for Magnus force
                class_243 magnus = currentAngularVelocity.method_1029().method_1036(currentVelocity.method_1029())
                        .method_1021(0.612500011920929*A
                                *liftCoefficient * (currentVelocity.method_1027()));
                class_243 friction = class_243.field_1353;

                // Apply knuckle wobble

                float knuckle_multiplier = (float)(0.5*(
                        sin(4 * angle) -
                                (0.25 * sin(8 * angle)) +
                                (0.08 * sin(12 * angle)) -
                                (0.025 * sin(16 * angle))));

                // The wobble multiplier stays within ±0.5 × (1 + 0.25 + 0.08 + 0.025) = ±0.6775.
                // The force points along the cross product of the velocity and gravity directions,
                // perpendicular to both, and times knuckleCoefficient 5 it reaches at most about
                // 3.39.
                class_243 knuckle = currentVelocity.method_1029().method_1036(gravity.method_1029())
                        .method_1021(knuckleCoefficient * knuckle_multiplier);


                // Sum of weight, drag, Magnus lift, knuckle wobble, the pending external force,
                // buoyancy and the fluid push. The Magnus term is the spin and velocity
                // directions' vector product, scaled by liftCoefficient and A.
                class_243 netForce = gravity.method_1021(ballMass).method_1019(drag).method_1019(magnus)
                        .method_1019(knuckle).method_1031(external.field_1352, external.field_1351, external.field_1350)
                        .method_1019(buoyant).method_1019(fluidCurrent);



                // First pass, before moving: it plays no sounds and refreshes the six levels used
                // by the clip below, and its contacts choose friction and normal.
                collision = getCollision(false, true, dt);

                class_243 normal = class_243.field_1353;

                // Only one axis pair gets friction, checked in the order ground/ceiling,
                // forward/backward, left/right. On the ground, the normal cancels the vertical
                // part of netForce, and friction opposes horizontal motion with |netForce y| ×
                // rollingCoefficient. A netForce y of -4.4 gives a normal of 4.4 and a friction of
                // 0.308.
                if (collision.contains(Collision.GROUND)||
                        collision.contains(Collision.CEILING)) {
                    friction = new class_243(currentVelocity.field_1352, 0, currentVelocity.field_1350).method_1029().method_1021(-1 * Math.abs(netForce.field_1351) * rollingCoefficient);
                    normal = new class_243(0, -netForce.field_1351, 0);
                }else if(collision.contains(Collision.FORWARD)||collision.contains(Collision.BACKWARD)){
                    friction = new class_243(currentVelocity.field_1352, currentVelocity.field_1351, 0).method_1029().method_1021(-1 * Math.abs(netForce.field_1350) * rollingCoefficient);
                    normal = new class_243( 0, 0, -netForce.field_1350);
                } else if (collision.contains(Collision.LEFT)||collision.contains(Collision.RIGHT)) {
                    friction = new class_243(0, currentVelocity.field_1351, currentVelocity.field_1350).method_1029().method_1021(-1 * Math.abs(netForce.field_1352) * rollingCoefficient);
                    normal = new class_243(-netForce.field_1352, 0, 0);
                }

                //Apply Friction and normal

                netForce = netForce.method_1019(friction).method_1019(normal);

                //Update acceleration
                currentAcceleration = netForce.method_1021(1.0f / ballMass);

                //Update position
                class_243 currentPos = soccerEntity.method_19538();
                // The position advances by velocity × dt, using the velocity already updated at
                // the start of this step.
                class_243 futurePos = soccerEntity.method_19538().method_1019(currentVelocity.method_1021(dt));

                float counterOffset = 0.7f;
                float clip = 0.1f;

                // Update position and velocity
                collision.clear();


                // offset - counterOffset is 0.05: a move ending within 0.05 of a level is replaced
                // by a 0.1 step from currentPos away from that surface. Each test rebuilds from
                // currentPos, so when several fire, the last one wins. With groundLevel 64 and
                // futurePos y 64.03, the result is currentPos + (0, 0.1, 0).
                if (futurePos.field_1351 < groundLevel + (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(0, clip, 0);
                }
                if (futurePos.field_1351 > ceilingLevel - (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(0, -clip, 0);
                }
                if (futurePos.field_1352 > rightLevel - (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(-clip, 0, 0);
                }

                if (futurePos.field_1352 < leftLevel + (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(clip, 0, 0);
                }

                if (futurePos.field_1350 > backwardLevel - (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(0, 0, -clip);
                }

                if (futurePos.field_1350 < forwardLevel + (offset - counterOffset)) {
                    futurePos = currentPos.method_1031(0, 0, clip);
                }

                // The entity is moved before the second probe, so snapping and bounces act on
                // where the ball now is.
                soccerEntity.method_33574(futurePos);

                // Second pass, after moving: it plays sounds and applies the field_10343 slowdown,
                // and its contacts drive the bounces and are returned.
                collision = getCollision(true, false, dt);

                // external is cleared only after both passes, so a strong external force
                // suppressed both of them for this step.
                external = class_243.field_1353;

                // Ground or ceiling bounce: vertical velocity flips and is scaled by eY, so -5
                // becomes 4. Each horizontal component is scaled by a factor mixing eX, alpha and
                // the spin ratio r·ω / v. With no spin, that factor is (1 - alpha·eX)/(1 + alpha)
                // = 0.52, so 3 m/s becomes 1.56.
                if (collision.contains(Collision.GROUND)||collision.contains(Collision.CEILING)) {
                    // Update velocity and angular velocity

                    currentVelocity = new class_243(currentVelocity.field_1352, -eY * (currentVelocity.field_1351 + epsilon), currentVelocity.field_1350);


                    float factor = (float) ((1 - (alpha * eX)) / (1 + alpha) + alpha * (1 + eX) / (1 + alpha) *
                            (ballRadius * currentAngularVelocity.field_1350 / (currentVelocity.field_1352 + epsilon)));
                    currentVelocity = new class_243(factor * (currentVelocity.field_1352 + epsilon), currentVelocity.field_1351, currentVelocity.field_1350);

                    // Update Vz (parallel component)
                    factor = (float) ((1 - (alpha * eX)) / (1 + alpha) + alpha * (1 + eX) / (1 + alpha) *
                            (ballRadius * currentAngularVelocity.field_1352 / (currentVelocity.field_1350 + epsilon)));
                    currentVelocity = new class_243(currentVelocity.field_1352, currentVelocity.field_1351, factor * (currentVelocity.field_1350 + epsilon));


                    // Update Wz (perpendicular component)
                    factor = (float) ((alpha - eX) / (1 + alpha) +
                            (1 + eX) / (1 + alpha) *
                                    (currentVelocity.field_1352 / (ballRadius * (currentAngularVelocity.field_1350 + epsilon))));

                    // The spin factor is 0.28 + 0.72 × v / (r·ω): with vx 1.56, r 0.11 and ωz 10,
                    // it is 0.28 + 0.72 × 1.418 ≈ 1.30, so ωz becomes about 13. It reads the
                    // horizontal velocity already updated above, so these steps must keep their
                    // order.
                    currentAngularVelocity = new class_243(
                            currentAngularVelocity.field_1352,
                            currentAngularVelocity.field_1351,
                            factor * (currentAngularVelocity.field_1350 + epsilon)
                    );

                    factor = (float) ((alpha - eX) / (1 + alpha) + (1 + eX) / (1 + alpha) *
                            (currentVelocity.field_1350 / (ballRadius * (currentAngularVelocity.field_1352 + epsilon))));
                    currentAngularVelocity = new class_243(factor * (currentAngularVelocity.field_1352 + epsilon), currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);


                    //kinda clamp spin
                    currentAngularVelocity = currentAngularVelocity.method_18805(groundSpinDecayCoefficient, spinDecayCoefficient, groundSpinDecayCoefficient);

                    // After the clamp above, the spin axis normal to the surface keeps 0.91 and
                    // the two in-plane axes keep 0.98; the result becomes the new decay reference
                    // and t restarts.
                    initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
                    t = 0;
                }

                // Side-wall bounce mirrors the ground case on the x axis, and the x spin axis,
                // normal to the wall, keeps 0.91. These are separate ifs, so a corner contact
                // applies more than one bounce in a single step.
                if (collision.contains(Collision.LEFT)||collision.contains(Collision.RIGHT)) {
                    // Update velocity and angular velocity

                    currentVelocity = new class_243((currentVelocity.field_1352 + epsilon) * -eY, currentVelocity.field_1351, currentVelocity.field_1350);


                    float restitution_coefficient_x = eX;




                    // Update Vy (parallel component)

                    float factor = (float) ((1 - (alpha * restitution_coefficient_x)) / (1 + alpha) + alpha * (1 + restitution_coefficient_x) / (1 + alpha) *
                            (ballRadius * currentAngularVelocity.field_1350 / (currentVelocity.field_1351 + epsilon)));

                    currentVelocity = new class_243(currentVelocity.field_1352, factor * (currentVelocity.field_1351 + epsilon), currentVelocity.field_1350);

                    // Update Vz (parallel component)

                    factor = (float) ((1 - (alpha * restitution_coefficient_x)) / (1 + alpha) + alpha * (1 + restitution_coefficient_x) / (1 + alpha) *
                            (ballRadius * currentAngularVelocity.field_1351 / (currentVelocity.field_1350 + epsilon)));

                    currentVelocity = new class_243(currentVelocity.field_1352, currentVelocity.field_1351, factor * (currentVelocity.field_1350 + epsilon));

                    // Update Wz (perpendicular component)

                    factor = (float) ((alpha - restitution_coefficient_x) / (1 + alpha) +
                            (1 + restitution_coefficient_x) / (1 + alpha) *
                                    ((currentVelocity.field_1351) / (ballRadius * (currentAngularVelocity.field_1350 + epsilon))));

                    currentAngularVelocity = new class_243(
                            currentAngularVelocity.field_1352,
                            currentAngularVelocity.field_1351,
                            factor * (currentAngularVelocity.field_1350 + epsilon)
                    );



                    // Update Wy (perpendicular component)

                    factor = (float) ((alpha - restitution_coefficient_x) / (1 + alpha) + (1 + restitution_coefficient_x) / (1 + alpha) *
                            (currentVelocity.field_1350 / (ballRadius * (currentAngularVelocity.field_1351 + epsilon))));

                    currentAngularVelocity = new class_243(currentAngularVelocity.field_1352, factor * (currentAngularVelocity.field_1351 + epsilon), currentAngularVelocity.field_1350);


                    //kinda clamp spin
                    currentAngularVelocity = currentAngularVelocity.method_18805(spinDecayCoefficient, groundSpinDecayCoefficient, groundSpinDecayCoefficient);

                    initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
                    t = 0;
                }


                // Forward/backward bounce does the same on the z axis, and the z spin keeps 0.91.
                if(collision.contains(Collision.BACKWARD)||collision.contains(Collision.FORWARD)){

                    currentVelocity = new class_243(currentVelocity.field_1352, currentVelocity.field_1351, -eY*(currentVelocity.field_1350+epsilon));

                    float restitution_coefficient_x = eX;

                    // Update Vy
                    float factor = (float) ((1 - (alpha * restitution_coefficient_x)) / (1 + alpha) +
                            alpha * (1 + restitution_coefficient_x) / (1 + alpha) *
                                    (ballRadius * currentAngularVelocity.field_1352 / (currentVelocity.field_1351 + epsilon)));
                    currentVelocity = new class_243(currentVelocity.field_1352, factor * (currentVelocity.field_1351 + epsilon), currentVelocity.field_1350);

                    // Update Vx
                    factor = (float) ((1 - (alpha * restitution_coefficient_x)) / (1 + alpha) +
                            alpha * (1 + restitution_coefficient_x) / (1 + alpha) *
                                    (ballRadius * currentAngularVelocity.field_1351 / (currentVelocity.field_1352 + epsilon)));
                    currentVelocity = new class_243(factor * (currentVelocity.field_1352 + epsilon), currentVelocity.field_1351, currentVelocity.field_1350);

                    // Update Wx
                    factor = (float) ((alpha - restitution_coefficient_x) / (1 + alpha) +
                            (1 + restitution_coefficient_x) / (1 + alpha) *
                                    (currentVelocity.field_1351 / (ballRadius * (currentAngularVelocity.field_1352 + epsilon))));
                    currentAngularVelocity = new class_243(factor * (currentAngularVelocity.field_1352 + epsilon), currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);

                    // Update Wy
                    factor = (float) ((alpha - restitution_coefficient_x) / (1 + alpha) +
                            (1 + restitution_coefficient_x) / (1 + alpha) *
                                    (currentVelocity.field_1352 / (ballRadius * (currentAngularVelocity.field_1351 + epsilon))));
                    currentAngularVelocity = new class_243(currentAngularVelocity.field_1352, factor * (currentAngularVelocity.field_1351 + epsilon), currentAngularVelocity.field_1350);



                    //kinda clamp spin
                    currentAngularVelocity = currentAngularVelocity.method_18805(groundSpinDecayCoefficient, groundSpinDecayCoefficient, spinDecayCoefficient);

                    initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
                    t = 0;
                }



                // Below 0.9 m/s and 1.5 rad/s, spin is reset to epsilon on every axis before the
                // decay rescale below, which keeps that direction.
                if(currentVelocity.method_1033()<0.9&&currentAngularVelocity.method_1033()<1.5) {
                    currentAngularVelocity=new class_243(epsilon, epsilon, epsilon);
                }



                // Spin is pushed to the entity before the decay rescale, so the entity sees this
                // step's pre-decay value.
                soccerEntity.setAngularVelocity((float)currentAngularVelocity.field_1352, (float)currentAngularVelocity.field_1351, (float)currentAngularVelocity.field_1350);

                // Spin 10 at dt 0.05 adds 0.5 to angle per step.
                angle += currentAngularVelocity.method_1033()*dt;

                angle = angle %360f;


                // Runs after the bounce, so the next step's drag and lift use the post-bounce
                // speed and spin.
                calcCoefficients();


                // Decay spin over time since impact
                float angularSpeed0 = (float)initialAngularVelocity.method_1033();
                float speed = (float)currentVelocity.method_1033();



                // Spin magnitude is rebuilt from the reference as ω0 × exp(-t × speed × 0.00002 /
                // r), keeping the current direction; with t 1 s, speed 20 and r 0.11, the factor
                // is about 0.9964.
                float angularSpeed = (float)(angularSpeed0 * Math.exp(-t * speed * 0.00002 / ballRadius));


                currentAngularVelocity = currentAngularVelocity.method_1029().method_1021(angularSpeed);
                // Increment time since impact

                t += dt;
            }catch(Exception e){
                // An exception ends the step where it happened and leaves every field as far as it
                // was updated; the collision list is still returned.
                e.printStackTrace();
            }
        }
        return collision;
    }

    /**
     * Position of a prediction copy, set by getSimulation and advanced only by simulateLogic; the
     * live ball moves its entity instead.
     */
    public class_243 simulationPos=class_243.field_1353;

    // Steps the simulated ball one tick; only the ground is checked for collisions
    public boolean simulateLogic(class_3218 world, float groundLevel){
        // Unlike updateLogic, it uses a fixed 1/20 s step, reads blocks from world at
        // simulationPos and tests only a flat groundLevel. It plays no sounds, adds no wall
        // friction and pushes no spin to an entity. It returns true when a ground contact saw
        // vertical velocity above 0.15 before flipping it.
        boolean bounced = false;
        dt=1f/20f;

        try {
            // Simulate logic
            currentVelocity = currentVelocity.method_1019(currentAcceleration.method_1021(dt));

            // Apply external angular force and update angular velocity

            float momentOfInertia = alpha * ballMass * ballRadius * ballRadius;
            class_243 angularAcceleration = externalTorque.method_1021(1.0f / momentOfInertia);

            currentAngularVelocity = currentAngularVelocity.method_1019(angularAcceleration.method_1021(dt));
            if(externalTorque.method_1033()>0.005){
                initialAngularVelocity = new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
            }
            externalTorque=class_243.field_1353;

            // blocks and fluid around the ball

            class_2338 blockPos = new class_2338(simulationPos.field_1352, simulationPos.field_1351, simulationPos.field_1350);

            // The cell at simulationPos and the cell below decide air versus liquid as in
            // updateLogic, without the liquid sound.
            class_2680 currentInBlock = world.method_8320(blockPos);
            class_2680 currentDownBlock = world.method_8320(blockPos.method_10069(0, -1, 0));

            class_243 fluidCurrent = world.method_8316(blockPos).method_15758( world, blockPos);
            fluidCurrent=fluidCurrent.method_1031(epsilon, epsilon, epsilon).method_1029().method_1021(4f*ballMass);

            class_243 buoyant = class_243.field_1353;
            class_243 drag = class_243.field_1353;

            //if neither block is a liquid
            if (!currentInBlock.method_26207().method_15797() && !currentDownBlock.method_26207().method_15797()) {
                airDensity= 1.225f;
                buoyant = new class_243(0,1,0).method_1021(
                        4.1887903296220665*Math.pow(ballRadius, 3)*
                                airDensity*Math.abs(gravity.field_1351));

                drag = currentVelocity.method_1029().method_1021(-0.5*dragCoefficient*airDensity*A*(currentVelocity.method_1027()));
            }else{
                // much denser medium inside a liquid
                airDensity = 122.5f;

                class_2498 blockSoundGroup = currentInBlock.method_26231();

                buoyant = new class_243(0,1,0).method_1021(
                        4.1887903296220665*Math.pow(ballRadius, 3)*
                                1.225f*100*Math.abs(gravity.field_1351));

                drag = currentVelocity.method_1029().method_22882().method_1021(
                        (18793.007253774143)*ballRadius*currentVelocity.method_1033()*0.0010015999432653189);
                currentAngularVelocity=currentAngularVelocity.method_1021(spinDecayCoefficient);
            }

            // Apply Magnus force
            // Vector product for Magnus force
            class_243 magnus = currentAngularVelocity.method_1029().method_1036(currentVelocity.method_1029())
                    .method_1021(0.612500011920929*A
                            *liftCoefficient * (currentVelocity.method_1027()));
            class_243 friction = class_243.field_1353;

            // Apply knuckle wobble

            float knuckle_multiplier = (float)(0.5*(
                    sin(4 * angle) -
                            (0.25 * sin(8 * angle)) +
                            (0.08 * sin(12 * angle)) -
                            (0.025 * sin(16 * angle))));

            class_243 knuckle = currentVelocity.method_1029().method_1036(gravity.method_1029())
                    .method_1021(knuckleCoefficient * knuckle_multiplier);


            class_243 netForce = gravity.method_1021(ballMass).method_1019(drag).method_1019(magnus)
                    .method_1019(knuckle).method_1031(external.field_1352, external.field_1351, external.field_1350)
                    .method_1019(buoyant).method_1019(fluidCurrent);

            class_243 normal = class_243.field_1353;

            List<Collision> collision = new ArrayList<>();



            // Ground contact is checked before moving, against the passed groundLevel, and the
            // position is snapped up to groundLevel + 0.75.
            if (simulationPos.field_1351 < groundLevel + (offset)) {
                collision.add(Collision.GROUND);

                simulationPos = new class_243(simulationPos.field_1352, groundLevel + (offset), simulationPos.field_1350);
            }

            if (collision.contains(Collision.GROUND)||
                    collision.contains(Collision.CEILING)) {
                friction = new class_243(currentVelocity.field_1352, 0, currentVelocity.field_1350).method_1029().method_1021(-1 * Math.abs(netForce.field_1351) * rollingCoefficient);
                normal = new class_243(0, -netForce.field_1351, 0);
            }

            //Apply Friction and normal

            netForce = netForce.method_1019(friction).method_1019(normal);

            //Update acceleration
            currentAcceleration = netForce.method_1021(1.0f / ballMass);

            //Update position
            class_243 futurePos = simulationPos.method_1019(currentVelocity.method_1021(dt));

            float counterOffset = 0.7f;

            // Update position and velocity


            if (futurePos.field_1351 < groundLevel + (offset - counterOffset)) {
                // A move ending within 0.05 of groundLevel keeps the old height but takes the new
                // horizontal position, instead of updateLogic's 0.1 nudge.
                futurePos = new class_243(futurePos.field_1352, simulationPos.field_1351, futurePos.field_1350);
            }


            simulationPos=futurePos;

            external = class_243.field_1353;

            if (collision.contains(Collision.GROUND)||collision.contains(Collision.CEILING)) {
                // Update velocity and angular velocity
                if(currentVelocity.field_1351>0.15f){
                    bounced=true;
                }
                currentVelocity = new class_243(currentVelocity.field_1352, -eY * (currentVelocity.field_1351 + epsilon), currentVelocity.field_1350);


                float factor = (float) ((1 - (alpha * eX)) / (1 + alpha) + alpha * (1 + eX) / (1 + alpha) *
                        (ballRadius * currentAngularVelocity.field_1350 / (currentVelocity.field_1352 + epsilon)));
                currentVelocity = new class_243(factor * (currentVelocity.field_1352 + epsilon), currentVelocity.field_1351, currentVelocity.field_1350);

                // Update Vz (parallel component)
                factor = (float) ((1 - (alpha * eX)) / (1 + alpha) + alpha * (1 + eX) / (1 + alpha) *
                        (ballRadius * currentAngularVelocity.field_1352 / (currentVelocity.field_1350 + epsilon)));
                currentVelocity = new class_243(currentVelocity.field_1352, currentVelocity.field_1351, factor * (currentVelocity.field_1350 + epsilon));


                // Update Wz (perpendicular component)
                factor = (float) ((alpha - eX) / (1 + alpha) +
                        (1 + eX) / (1 + alpha) *
                                (currentVelocity.field_1352 / (ballRadius * (currentAngularVelocity.field_1350 + epsilon))));

                currentAngularVelocity = new class_243(
                        currentAngularVelocity.field_1352,
                        currentAngularVelocity.field_1351,
                        factor * (currentAngularVelocity.field_1350 + epsilon)
                );

                factor = (float) ((alpha - eX) / (1 + alpha) + (1 + eX) / (1 + alpha) *
                        (currentVelocity.field_1350 / (ballRadius * (currentAngularVelocity.field_1352 + epsilon))));
                currentAngularVelocity = new class_243(factor * (currentAngularVelocity.field_1352 + epsilon), currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);


                //kinda clamp spin
                currentAngularVelocity = currentAngularVelocity.method_18805(groundSpinDecayCoefficient, spinDecayCoefficient, groundSpinDecayCoefficient);

                initialAngularVelocity= new class_243(currentAngularVelocity.field_1352, currentAngularVelocity.field_1351, currentAngularVelocity.field_1350);
                t = 0;
            }





            // Same low-speed spin reset, angle advance, coefficient refresh and exponential spin
            // decay as in updateLogic.
            if(currentVelocity.method_1033()<0.9&&currentAngularVelocity.method_1033()<1.5) {
                currentAngularVelocity=new class_243(epsilon, epsilon, epsilon);
            }

            angle += currentAngularVelocity.method_1033()*dt;

            angle = angle %360f;


            calcCoefficients();


            // Decay spin over time since impact
            float angularSpeed0 = (float)initialAngularVelocity.method_1033();
            float speed = (float)currentVelocity.method_1033();



            float angularSpeed = (float)(angularSpeed0 * Math.exp(-t * speed * 0.00002 / ballRadius));


            currentAngularVelocity = currentAngularVelocity.method_1029().method_1021(angularSpeed);

            // Increment time since impact
            t += dt;
        }catch(Exception e){
            e.printStackTrace();
        }
        // false also comes back when the step threw before reaching a bounce.
        return bounced;
    }


}

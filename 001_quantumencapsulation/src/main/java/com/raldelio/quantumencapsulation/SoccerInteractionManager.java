/*
 * Keeps one soccer-control state per player, stored by UUID in the static interactionManagers map:
 * createOrGetManager builds it lazily, update() does the per-call stamina, sprint, pressure and
 * status-message work, and closeManager stops it. Each constructor starts a background loop that,
 * while canInteractSoccerBall() holds, schedules aim raycasts and calcTargetEntity on the server
 * through method_5682().execute, refreshes kickType and sends a HUD_PACKET about every 50 ms. A
 * kick takes two kick() calls: the first fixes destination and starts the force charge that the
 * loop builds up in displayForce, and the second picks a ball, works out force and torque through
 * KickLogic and the ball's logic, then resets the charge state. Fields such as kickType,
 * displayForce, destination and targetEntity are written both by the background loop and by calls
 * made on the server side.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IEntityList;
import com.raldelio.quantumencapsulation.mixin.IServerWorld;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5574;
import net.minecraft.class_5575;

public class SoccerInteractionManager
{
    class_3222 player;
    class_3218 world;
    /**
     * Created lazily by the background loop once the player can interact with the ball; kick()
     * returns without acting until it exists.
     */
    KickLogic currentKickLogic;
    KickLogic.KickType kickType = KickLogic.KickType.INSIDE;
    float force;
    float torque;
    Thread mainThread;
    /**
     * Aim point from the 125-block raycast in the background loop, taken from the entity hit if
     * there is one, otherwise from the block hit.
     */
    class_243 destinationCandidate;
    /**
     * Block aimed at by calcTargetEntity when no entity is hit and method_5715() is false; the
     * first kick() call uses it as the destination when targetEntity is null.
     */
    public class_243 potentialDestination = class_243.field_1353;
    public float headerCoefficient = 0.3f;

    /**
     * Each UUID maps to a single manager, so repeated calls return the same instance. Only the
     * first call for a player runs the constructor, and with it starts that player's background
     * thread.
     */
    public static SoccerInteractionManager createOrGetManager(class_3222 player)
    {
        if(!interactionManagers.containsKey(player.method_5667()))
        {
            interactionManagers.put(player.method_5667(), new SoccerInteractionManager(player));
        }
        return interactionManagers.get(player.method_5667());
    }

    /**
     * Random per run; each UUID only has to be stable while the class is loaded, so the modifier
     * it tags can be found and removed again.
     */
    public static UUID SPRINT_SPEED_ID = UUID.randomUUID();
    public static UUID ACCELERATION_ID = UUID.randomUUID();
    public class_1322 accelerationModifier = new class_1322(ACCELERATION_ID, "Acceleration", 0.0d, class_1322.class_1323.field_6331);
    public void refresh()
    {

    }

    /**
     * Counts calls to update(); the stamina schedule takes a modulo of it, so every stamina
     * interval is measured in calls.
     */
    int updateTicks;
    /**
     * Recomputed from aggression on every update(), so this initial 40 is replaced on the first
     * call.
     */
    int tackleCooldown = 40;
    int runningTackleCooldown = 0;
    /**
     * Set by the tackle path and cleared once runningTackleCooldown reaches tackleCooldown; while
     * it is set, no new tackle starts and the sprint modifier is left untouched.
     */
    boolean tackled = false;
    /**
     * True only while kick(true) runs inside the tackle path, which is how kick() tells a tackle
     * apart from a normal shot.
     */
    boolean tackling = false;

    String targetString = "";
    /**
     * Runs in a fixed order: stamina, the status effect, the dive and tackle triggers, sprint
     * speed, pressure and chase factors from the nearest entity, and finally the kick-type label
     * for the status message.
     */
    public void update()
    {
        updateTicks ++;
        // Higher aggression means a shorter cooldown: aggression 50 gives 70 - 25 = 45 calls, and
        // aggression 100 gives 20.
        tackleCooldown = (int)(70 - 50 * stats.aggression / 100);
        // The interval is recomputed on every call, so a change in method_5624() changes it at
        // once. staminaTicks must stay nonzero, because a zero would make the modulo throw.
        stats.staminaTicks  = calcStaminaTicks();
        if(updateTicks % stats.staminaTicks == 0)
        {
            // Each interval takes 0.01 off staminaFactor, so at stamina 50 and method_5624() true
            // (6600-call interval) it takes 100 intervals to go from 1.0 to 0.
            if(stats.staminaFactor > 0)
            {
                stats.staminaFactor -= 0.01f;
            }
        }
        // Lasts 5 ticks and is renewed on every call; the amplifier grows with jumping, so jumping
        // 50 gives (int)1.5 = 1.
        player.method_6092(new class_1293(class_1294.field_5913, 5, (int)(3 * stats.jumping / 100), false, false));
        // isDiving is cleared once method_24828() is true again, so a new dive can only start
        // after the previous one has ended.
        if(isDiving && player.method_24828())
        {
            isDiving = false;
        }
        // A dive needs goalkeeper gear (isGoalKeeper), the "C" key, method_5715() and
        // method_24828() all at once.
        if(!isDiving && this.isGoalKeeper() && ExampleMod.getKey(player).equals("C") && player.method_5715() && player.method_24828())
        {
            isDiving = true;
            dive();
        }
        // A tackle needs destination to be set, so it only fires between the first and second
        // kick() calls, and it then performs the second call itself as a shot.
        if(this.canInteractSoccerBall() && ExampleMod.getKey(player).equals("R") && this.destination != null && !tackled)
        {
            tackle();
            tackled = true;
            tackling = true;
            // The effect lasts as long as tackleCooldown (45 ticks at aggression 50), at amplifier
            // 255.
            player.method_6092(new class_1293(class_1294.field_5909, (int)(70 - 50 * stats.aggression / 100), 255, false, false));
            kick(true);
            tackling = false;
        }
        if(tackled)
        {
            // Counts calls since the tackle; at aggression 50 tackled clears after 45 calls.
            runningTackleCooldown ++;
            if(runningTackleCooldown >= tackleCooldown)
            {
                runningTackleCooldown = 0;
                tackled = false;
            }
        }

        // Worked numbers at sprintSpeed 50, chaseFactor 1 and acceleration 50: maxSprintSpeed =
        // 0.11 * 0.5 = 0.055, accelTicks = (int)(1.1 * 20) = 22, so each call adds 0.0025 and top
        // speed takes about 22 calls.
        if(player.method_5624() && !tackled)
        {
            float maxSprintSpeed = 0.0f;
            maxSprintSpeed += 0.11f * (stats.sprintSpeed * stats.chaseFactor / 100);
            int accelTicks = (int)((2.0 - 1.8 * (stats.acceleration / 100)) * 20);
            float accelFactor = maxSprintSpeed / accelTicks;
            if(currentSprintSpeed < maxSprintSpeed)
            {
                currentSprintSpeed += accelFactor;
                class_1324 entityAttributeInstance = player.method_5996(class_5134.field_23719);
                // The old modifier under SPRINT_SPEED_ID is removed first, so only one sprint
                // modifier is present before the new value is added.
                if(entityAttributeInstance.method_6199(SPRINT_SPEED_ID) != null) entityAttributeInstance.method_6200(SPRINT_SPEED_ID);
                entityAttributeInstance.method_26835(new class_1322(SPRINT_SPEED_ID, "Sprint Speed", currentSprintSpeed, class_1322.class_1323.field_6328));
            }
            // When chaseFactor or staminaFactor lowers the cap below the current speed, the speed
            // drops to just under the new cap instead of easing down.
            if(currentSprintSpeed > maxSprintSpeed)
            {
                currentSprintSpeed = maxSprintSpeed - 0.005f;
            }
        } else if(!tackled)
        {
            float maxSprintSpeed = 0.0f;
            maxSprintSpeed += 0.11f * (stats.sprintSpeed *stats.chaseFactor / 100);
            // Slowing down uses agility in the same way speeding up uses acceleration: agility 50
            // spreads the drop over 22 calls.
            int deccelTicks = (int)((2.0 - 1.8 * (stats.agility / 100)) * 20);
            float deccelFactor = maxSprintSpeed / deccelTicks;
            // The decremented value is written into the modifier before the clamp below, and the
            // next call then starts from 0.
            if(currentSprintSpeed >= 0)
            {
                currentSprintSpeed -= deccelFactor;
                class_1324 entityAttributeInstance = player.method_5996(class_5134.field_23719);
                if(entityAttributeInstance.method_6199(SPRINT_SPEED_ID) != null) entityAttributeInstance.method_6200(SPRINT_SPEED_ID);
                entityAttributeInstance.method_26835(new class_1322(SPRINT_SPEED_ID, "Sprint Speed", currentSprintSpeed, class_1322.class_1323.field_6328));
            }
            if(currentSprintSpeed < 0)
            {
                currentSprintSpeed = 0;
            }
        }

        class_3218 world = (class_3218)player.method_5770();
        // Reads every entity in the world through the IServerWorld and IEntityList accessors;
        // toArray takes a snapshot, so the loop walks a fixed copy.
        class_5574 entityList = ((IServerWorld)world).getEntityList();
        Int2ObjectMap<class_1297> entities = ((IEntityList)entityList).getEntities();
        Iterator<class_1297> it = entities.values().iterator();
        Object[] ents = entities.values().toArray();
        class_1297 nearestEntity = null;
        double minDistance = Double.MAX_VALUE;
        for(int i = 0; i < ents.length; i ++)
        {
            class_1297 entity = (class_1297)ents[i];
            // Skips the player itself and every SoccerEntity, so pressure and marking react to the
            // nearest other entity of any kind.
            if (entity.method_5667().equals(player.method_5667()) || entity instanceof SoccerEntity)
            {
                continue;
            }
            double distance = entity.method_19538().method_1022(player.method_19538());
            if(distance < minDistance)
            {
                minDistance = distance;
                nearestEntity = entity;
            }
        }
        if(nearestEntity != null)
        {
            double distance = nearestEntity.method_19538().method_1022(player.method_19538());
            // At composure 50 pressure applies within 2.75 blocks and scales by 0.75; higher
            // composure shrinks the radius and softens the factor.
            double pressureDistance = (5 - 4.5f * stats.composure / 100);
            double pressureFactor = (0.5f + 0.5f * stats.composure / 100);
            if(distance < pressureDistance)
            {
                // Both factors are multiplied by staminaFactor, so tiredness lowers them whether
                // or not anyone is close.
                stats.pressureFactor = (float)pressureFactor * stats.staminaFactor;
            } else
            {
                stats.pressureFactor = stats.staminaFactor;
            }
            // At marking 50 an entity within 2.75 blocks raises chaseFactor to 1.25 times
            // staminaFactor, and the next call's sprint cap grows with it.
            double markingDistance = (1 + 3.5f * stats.marking / 100);
            if(distance < markingDistance)
            {
                stats.chaseFactor = (1 + 0.5f * stats.marking / 100) * stats.staminaFactor;
            } else
            {
                stats.chaseFactor = stats.staminaFactor;
            }

        } else
        {
            stats.pressureFactor = stats.staminaFactor;
            stats.chaseFactor = stats.staminaFactor;
        }
        // Candidate balls are those within 10 blocks, plus any ball this player holds, wherever it
        // is.
        List<? extends SoccerEntity> soccerBalls = ((class_3218) player.method_5770()).method_18198(class_5575.method_31795(SoccerEntity.class), soccerEntity -> {
            return soccerEntity.method_19538().method_1022(player.method_19538()) < 10.0 || (soccerEntity.holder != null && soccerEntity.holder.method_5667().equals(player.method_5667()));
        });
        float min = Float.MAX_VALUE;
        SoccerEntity selectEntity = null;
        // Also stored in the field that kick() overwrites with the same formula; reaction 50 gives
        // 55 degrees.
        MAX_KICK_ANGLE = (float)(45.0 + 20.0 * stats.reaction / 100.0);
        for(SoccerEntity entity :  soccerBalls)
        {
            // A ball held by this player wins at once and ends the search.
            if (entity.holder != null && entity.holder.method_5667().equals(player.method_5667()) ) {
                selectEntity = entity;
                break;
            }
            if (player.method_19538().method_1022(entity.method_19538()) < min) {
                class_243 towardsVector = entity.method_19538().method_1020(player.method_19538());
                // The angle is measured only in the horizontal plane: both the ball direction and
                // the look vector drop their vertical part and are normalized before the dot
                // product and acos.
                double dot = new class_243(towardsVector.field_1352, 0.0d, towardsVector.field_1350).method_1029().method_1026(new class_243(player.method_5720().field_1352, 0.0d, player.method_5720().field_1350).method_1029());
                double angle = Math.toDegrees(Math.acos(dot));
                if (angle < MAX_KICK_ANGLE) {
                    min = (float) player.method_19538().method_1022(entity.method_19538());
                    selectEntity = entity;
                }
            }
        }
        String kickType = "";
        if(selectEntity != null) {
            // The constants combine to ball y minus player y minus about 0.74; a ball 1.0 above
            // the player's y gives ydiff of about 0.26.
            double ydiff = selectEntity.method_19538().field_1351 - 1.7000000476837158d + 0.9599999785423279d - player.method_19538().field_1351;
            double distance = selectEntity.method_19538().method_1022(player.method_19538());
            // At volley, header and reaction 50 these give: volley up to 1.75 high and 2.8 away,
            // header above 1.75 up to 3.0 high and 2.55 away, feet within 2.5. kick() recomputes
            // these limits with its own coefficients.
            double maxVolleyHeight = 1f + 1.5f * stats.volley / 100;
            double minHeaderHeight = Math.max(maxVolleyHeight, 1.5);
            double maxHeaderHeight = 2.5f + 1.0f * stats.header / 100;
            double maxHeaderReach = 2.0f + 1.0999999f * stats.header / 100;
            double maxVolleyReach = 2.5f + 0.5999999f * stats.volley / 100;
            double maxFeetReach = 2.25f + 0.5f * stats.reaction / 100;

            boolean isVolley = false;
            boolean isHeader = false;
            if(selectEntity.holder != null && selectEntity.holder.method_5667().equals(player.method_5667()) )
            {
                kickType = "Hand";


            }
            else if (ydiff > 0.10000000149011612d) {

                if (ydiff <= maxVolleyHeight && new class_243(player.method_19538().field_1352, 0.0d, player.method_19538().field_1350).method_1022(new class_243(selectEntity.method_19538().field_1352, 0.0d, selectEntity.method_19538().field_1350)) <= maxVolleyReach) {
                    isVolley = true;
                    isHeader = false;
                    kickType = "Volley";
                }
                else if (ydiff > minHeaderHeight && ydiff <= maxHeaderHeight && new class_243(player.method_19538().field_1352, 0.0d, player.method_19538().field_1350).method_1022(new class_243(selectEntity.method_19538().field_1352, 0.0d, selectEntity.method_19538().field_1350)) <= maxHeaderReach) {
                    isVolley = false;
                    isHeader = true;
                    kickType = "Header";
                } else
                {
                    kickType = "None";
                }
            }
            else if (distance <= maxFeetReach) {
                kickType = "Feet";
            }else
            {
                kickType = "None";
            }

        }
        else
        {
            kickType = "None";
        }
        // The block target is listed first, then the entity or " [No Entity]". When there is a
        // target entity, the shown distance is the distance to that entity.
        targetString = "";
        float distance = 0;
        if(potentialDestination != null)
        {
            targetString = targetString + " [" + potentialDestination.toString() + "]";
            distance = (float)potentialDestination.method_1022(player.method_19538());
        }
        targetString = targetString + (targetEntity != null ? "[" + targetEntity.method_5476().getString() + "]" : " [No Entity]");
        distance = (targetEntity != null ? (float)targetEntity.method_19538().method_1022(player.method_19538()) : distance);

        // Shown only while canInteractSoccerBall() holds. Without a playerName, the year shown is
        // the current calendar year.
        if(canInteractSoccerBall())
        player.method_7353(class_2561.method_43470("§1§lPlayer Name: " + (stats.playerName.length() > 0 ? stats.playerName + "(" +stats.year + ")/ " : "Custom(" + Calendar.getInstance().get(Calendar.YEAR) + ")/ ")
                + "Kick Type:" + kickType + "/ Stamina: "
                + stats.staminaFactor * 100 + "%/ Target:" + targetString + "/ Distance: " + distance), true);
    }
    /**
     * Stamina 50 gives 1200 + 5400 = 6600 calls per 0.01 drop while method_5624() is true, and
     * three times that (19800) otherwise.
     */
    private int calcStaminaTicks()
    {
        if(player.method_5624())
        {
            return (int)(1200 + 10800 * stats.stamina / 100);
        } else
        {
            return (int)(1200 + 10800 * stats.stamina / 100) * 3;
        }
    }
    /**
     * Sets only the factor; updateTicks is left as it is, so the next drop keeps the current
     * schedule.
     */
    public void resetStamina()
    {
        stats.staminaFactor = 1.0f;
    }
    public static Map<UUID, SoccerInteractionManager> interactionManagers = new HashMap<>();
    /**
     * Per-player attributes that the formulas in this class divide by 100, so the default 50 gives
     * half of each bonus. chaseFactor, pressureFactor, staminaFactor, staminaTicks and
     * weakFootFactor are derived values that the manager writes.
     */
    public static class Stats
    {
        public int year;
        public String playerName = "";
        public float aggression = 50;
        public float crossing = 50;
        public float curve = 50;
        public float vision = 50;
        public float strength = 50;
        public float balance = 50;
        public float ballControl = 50;
        public float dribbling = 50;
        public float composure = 50;
        public float interceptions = 50;
        public float marking = 50;
        public float chaseFactor = 1;
        public float standingtackle = 50;
        public float slidingtackle = 50;
        public float reaction = 50;
        public float jumping = 50;
        public int staminaTicks;
        public float staminaFactor = 1.0f;
        public float penalty = 50;
        public float freekick = 50;
        public float shotPower = 50;
        public float volley = 50;
        public float agility = 50;
        public float header = 50;
        public float shortPassing = 50;
        public float longPassing = 50;
        public float acceleration = 50;
        public float sprintSpeed = 50;
        public float finishing = 50;
        public float longShots = 50;
        public float pressureFactor = 1;
        public float stamina = 50;
        public float diving = 50;
        public float handling = 50;
        public float reflexes = 50;
        public float weakFootFactor = 1.0f;
        /**
         * calcKickType divides weakFoot by 5.0f: 2 gives a weak-foot factor of 0.5 + 0.4 * 0.5 =
         * 0.7, and 5 gives 1.0.
         */
        public int weakFoot = 2;
        public boolean isRightFooted = true;
        public float overall;
        /**
         * Lists every declared field of Stats by reflection; an IllegalAccessException is printed
         * and the listing goes on with the next field.
         */
        public void print()
        {
            System.out.println("--------------------");
            for(Field field : this.getClass().getDeclaredFields())
            {
                try {
                    System.out.println(field.getName() + " : " + field.get(this));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("--------------------");
        }
    }
    public class GoalKeeperStats
    {

    }
    /**
     * The value last written into the SPRINT_SPEED_ID modifier; update() raises it toward, or
     * lowers it from, the sprint cap.
     */
    float currentSprintSpeed = 0.0f;
    public Stats stats;

    /**
     * Interrupting ends the background loop at its next interrupt check; removing a UUID that is
     * not present does nothing.
     */
    public static void closeManager(class_3222 player)
    {
        if(interactionManagers.containsKey(player.method_5667()))
        {
            SoccerInteractionManager manager = interactionManagers.get(player.method_5667());
            manager.mainThread.interrupt();
        }
        interactionManagers.remove(player.method_5667());
    }
    /**
     * Stats start at their defaults, and the background thread starts before the constructor
     * returns.
     */
    public SoccerInteractionManager(class_3222 player)
    {
        this.player = player;
        this.world = player.method_14220();
        this.destinationCandidate = class_243.field_1353;
        stats = new Stats();
        if (this.mainThread == null) {
            this.mainThread = new Thread(() -> {
                UUID uuid = UUID.randomUUID();
                // Each pass checks canInteractSoccerBall(); the aim, HUD and retarget work only
                // runs while it holds.
                while (!Thread.currentThread().isInterrupted()) {
                    if (this.canInteractSoccerBall()) {
                        // The aim's raycasts read the world's blocks and entities, so they run on the
                        // server thread.
                        player.method_5682().execute(() -> {
                        // The aim point is only recomputed while no kick is armed, so the
                        // highlight stays on the fixed destination during a charge.
                        if (this.destination == null) {
                            class_1657 playerEntity = player;
                            // Casts 125 blocks along the normalized look vector for blocks, and
                            // through a box around that path for entities whose method_5863() is
                            // true, up to 125 squared distance.
                            class_3965 res = playerEntity.method_5770().method_17742(new class_3959(playerEntity.method_33571(), playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1029().method_1021(125)), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, playerEntity));
                            class_3966 entityRes = class_1675.method_18075(playerEntity, playerEntity.method_33571(), playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1029().method_1021(125)), playerEntity.method_5829().method_18804(playerEntity.method_5720().method_1021(125.0)).method_1009(10.0, 1.0, 1.0), (entity) -> {
                                return entity.method_5863();
                            }, 125.0 * 125.0);
                            // An entity hit takes priority over the block hit.
                            if (entityRes != null && entityRes.method_17782() != null) {
                                this.destinationCandidate = entityRes.method_17782().method_19538();
                            } else {
                                this.destinationCandidate = (new class_243(res.method_17777().method_10263(), res.method_17777().method_10264(), res.method_17777().method_10260())).method_1031(0.0d, 0.0d, 0.0d);
                            }
                            // Packet layout: three doubles for the point, then 0, 1, 0.
                            // calcTargetEntity sends 0, 0, 1 for a block target and 1, 0, 0 for an
                            // entity target.
                            class_2540 buf = PacketByteBufs.create();
                            buf.writeDouble(this.destinationCandidate.field_1352);
                            buf.writeDouble(this.destinationCandidate.field_1351);
                            buf.writeDouble(this.destinationCandidate.field_1350);
                            buf.writeDouble(0.0d);
                            buf.writeDouble(1.0d);
                            buf.writeDouble(0.0d);
                            ServerPlayNetworking.send(player, ExampleMod.HIGHLIGHT_PACKET, buf);
                        }
                        });
                        // Registered in ExampleMod.currentKickInfo under the player's UUID at the
                        // moment it is created.
                        if (this.currentKickLogic == null) {
                            this.currentKickLogic = new KickLogic(player);
                            ExampleMod.currentKickInfo.put(player.method_5667(), this.currentKickLogic);
                        }
                        try {
                            // Sets the pace of the loop: each pass takes at least 50 ms, and the
                            // charge below depends on that.
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // keep the interrupt flag so the loop ends when the manager is closed
                            Thread.currentThread().interrupt();
                        }
                        this.kickType = this.calcKickType();
                        // The dribbling map gets true only when calcKickType returns DRIBBLE,
                        // which is its result when no kick key applies.
                        ExampleMod.isDribblingMap.put(player.method_5667(), this.kickType == KickLogic.KickType.DRIBBLE);
                        // While a kick is armed displayForce rises 0.05 per pass up to 1.0, so a
                        // full charge takes 20 passes, about one second.
                        if (this.shouldIncreasePower) {
                            this.displayForce += 0.05f;
                            if (this.displayForce > 1.0f)
                            {
                                this.displayForce = 1.0f;
                            }
                        }
                        class_2540 buf = PacketByteBufs.create();
                        buf.writeDouble(this.displayForce);
                        buf.writeDouble(this.displayTorque);
                        buf.method_10814(kickType.getDescription());
                        // The texture id is built from the enum name in lower case, for example
                        // KNUCKLE gives minecrafifa:textures/item/knuckle.png.
                        buf.method_10812(new class_2960("minecrafifa", "textures/item/" + kickType.name().toLowerCase() + ".png"));
                        ServerPlayNetworking.send(player, ExampleMod.HUD_PACKET, buf);
                        // Targets are only refreshed while no kick is charging, so the entity or
                        // block chosen before the first kick() call stays in place.
                        if (!this.shouldIncreasePower) {
                            player.method_5682().execute(this::calcTargetEntity);
                        }
                    }
                }
            });
            this.mainThread.start();
        }

    }
    
    public boolean canInteractSoccerBall()
    {
        // Compares the item's toString() in inventory slot 0 with "soccer_shoes"; everything that
        // handles the ball is gated on this.
        class_1792 item = player.method_31548().method_7372(0).method_7909();
        return item.toString().equals("soccer_shoes");
    }
    public boolean isGoalKeeper()
    {
        // Same test on slot 3 against "leather_helmet"; only update() uses it, to allow dives.
        class_1792 item = player.method_31548().method_7372(3).method_7909();
        return item.toString().equals("leather_helmet");
    }
    public boolean isDiving = false;
    /**
     * Freezes the ball by setting both velocities to the ball logic's epsilon vector, then makes
     * this player the holder; kick() later throws a held ball with handling-based force.
     */
    public void catch_(SoccerEntity soccerEntity)
    {
        soccerEntity.logic.currentVelocity = new class_243(soccerEntity.logic.epsilon, soccerEntity.logic.epsilon, soccerEntity.logic.epsilon);
        soccerEntity.logic.currentAngularVelocity = new class_243(soccerEntity.logic.epsilon, soccerEntity.logic.epsilon, soccerEntity.logic.epsilon);
        soccerEntity.holder = player;
    }
    /**
     * At reflexes 50 and diving 50: balls within 6.5 blocks and 59.5 degrees of the look direction
     * can be reached, and the dive distance is capped at 6 blocks.
     */
    public void dive()
    {
        float reflexDistance = (3.0f + 7.0f * stats.reflexes / 100);
        float reflexAngle = (30.0f + 59.0f * stats.reflexes / 100);
        float maxDiveDistance = (3.0f + 6.0f * stats.diving / 100);
        List<? extends SoccerEntity> soccerBalls = ((class_3218)player.method_5770()).method_18198(class_5575.method_31795(SoccerEntity.class), soccerEntity -> {
            return soccerEntity.method_19538().method_1022(player.method_19538()) < reflexDistance;
        });
        float minDistance = Float.MAX_VALUE;
        SoccerEntity nearest = null;
        for(SoccerEntity entity : soccerBalls)
        {
            float distance = (float)entity.method_19538().method_1022(player.method_19538());
            if(distance < minDistance)
            {
                minDistance = distance;
                nearest = entity;
            }
        }
        if(nearest != null)
        {
            class_243 towardsVector = nearest.method_19538().method_1020(player.method_19538());
            double dot = new class_243(towardsVector.field_1352, 0.0d, towardsVector.field_1350).method_1029().method_1026(new class_243(player.method_5720().field_1352, 0.0d, player.method_5720().field_1350).method_1029());
            double angle = Math.toDegrees(Math.acos(dot));
            // Uses the same horizontal-angle test as ball selection in update(); a ball outside
            // reflexAngle leaves the player where they are.
            if(angle < reflexAngle)
            {
                double distance = towardsVector.method_1033();
                if(distance > maxDiveDistance)
                {
                    distance = maxDiveDistance;
                }
                // Speed is 2/9 of the capped distance: a ball 4.5 blocks away gives 1.0, and
                // anything past 6 blocks gives about 1.33.
                player.method_18799(towardsVector.method_1029().method_1021((2.0f / 9.0f) * distance));
                player.field_6037 = true;
            }
        }
    }
    /**
     * With method_5715() true, selected slot field_7545 0 gives OUTSIDE when "Z" is held and
     * INSIDE otherwise, and slot 1 the reverse. Slot 0 counts as the weak foot when isRightFooted
     * is false, slot 1 when it is true.
     */
    public KickLogic.KickType calcKickType()
    {
        if(player.method_5715() && ExampleMod.getKey(player).equals("Z") )
        {
            if(player.method_31548().field_7545 == 0)
            {
                if(!stats.isRightFooted)
                {
                    stats.weakFootFactor = 0.5f + (stats.weakFoot / 5.0f) * 0.5f;
                } else
                {
                    stats.weakFootFactor = 1.0f;
                }
                return KickLogic.KickType.OUTSIDE;
            }
            else if(player.method_31548().field_7545 == 1)
            {
                if(stats.isRightFooted)
                {
                    stats.weakFootFactor = 0.5f + (stats.weakFoot / 5.0f) * 0.5f;
                } else
                {
                    stats.weakFootFactor = 1.0f;
                }
                return KickLogic.KickType.INSIDE;
            }
        } else if(player.method_5715())
        {
            if(player.method_31548().field_7545 == 0)
            {
                if(!stats.isRightFooted)
                {
                    stats.weakFootFactor = 0.5f + (stats.weakFoot / 5.0f) * 0.5f;
                } else
                {
                    stats.weakFootFactor = 1.0f;
                }
                return KickLogic.KickType.INSIDE;
            }
            else if(player.method_31548().field_7545 == 1)
            {
                if(stats.isRightFooted)
                {
                    stats.weakFootFactor = 0.5f + (stats.weakFoot / 5.0f) * 0.5f;
                } else
                {
                    stats.weakFootFactor = 1.0f;
                }
                return KickLogic.KickType.OUTSIDE;
            }
        }
        else if(ExampleMod.getKey(player).equals("Z")) return KickLogic.KickType.KNUCKLE;
        else if(ExampleMod.getKey(player).equals("X")) return KickLogic.KickType.TIPTOE_DEEP;
        else if(ExampleMod.getKey(player).equals("C")) return KickLogic.KickType.TIPTOE_SHALLOW;
        // Also reached with method_5715() true and a selected slot other than 0 or 1.
        return KickLogic.KickType.DRIBBLE;
    }
    /**
     * Target velocity from ExampleMod.calcVelocity; kick() uses it to lead a moving target by the
     * projected flight time. A block target resets it to zero.
     */
    class_243 destinationVelocity = class_243.field_1353;
    class_1297 targetEntity = null;
    /**
     * Runs on the server, scheduled by the background loop while no kick is charging. An entity
     * hit sets targetEntity; otherwise the result depends on method_5715().
     */
    public void calcTargetEntity()
    {
        class_1657 playerEntity = this.player;
        // Ray length equals vision, so 50 at the default; the entity search limit is (1.25 *
        // vision) squared, 3906.25 at vision 50.
        class_3965 res = playerEntity.method_5770().method_17742(new class_3959(playerEntity.method_33571(), playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1029().method_1021(100.0f * stats.vision / 100)), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, playerEntity));
        class_3966 entityRes = class_1675.method_18075(playerEntity, playerEntity.method_33571(), playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1029().method_1021(100.0f * stats.vision / 100)), playerEntity.method_5829().method_18804(playerEntity.method_5720().method_1021(100.0f * stats.vision / 100)).method_1009(10.0, 1.0, 1.0), (candidate) -> {
            // Entities of type ExampleMod.SOCCER are skipped, so the ball itself never becomes the
            // target.
            return candidate.method_5863() && !candidate.method_5864().equals(ExampleMod.SOCCER);
        }, 15625.0f * stats.vision / 100.0f * stats.vision / 100.0f);
        if (entityRes != null && entityRes.method_17782() != null) {
            this.targetEntity = entityRes.method_17782();
        } else {
            class_243 destination = new class_243(res.method_17777().method_10263(), res.method_17777().method_10264(), res.method_17777().method_10260());
            // Without method_5715() the block becomes potentialDestination and any entity target
            // is dropped. With it, the entity nearest to that block is chosen instead.
            if (!this.player.method_5715()) {
                this.potentialDestination = destination;
                this.destinationVelocity = class_243.field_1353;
                this.targetEntity = null;
                class_2540 buf = PacketByteBufs.create();
                buf.writeDouble(this.potentialDestination.field_1352);
                buf.writeDouble(this.potentialDestination.field_1351);
                buf.writeDouble(this.potentialDestination.field_1350);
                buf.writeDouble(0.0D);
                buf.writeDouble(0.0D);
                buf.writeDouble(1.0D);
                ServerPlayNetworking.send(this.player, ExampleMod.HIGHLIGHT_PACKET, buf);
            } else {
                class_5574 entityList = ((IServerWorld)player.method_5770()).getEntityList();
                Int2ObjectMap<class_1297> entities = ((IEntityList)entityList).getEntities();
                class_1297 targetEntity = null;
                float minDistance = Float.MAX_VALUE;

                ObjectIterator<class_1297> iterator = entities.values().iterator();
                while(iterator.hasNext()) {
                    class_1297 entity = iterator.next();
                    // Candidates must lie within vision blocks of the player and must not be the
                    // player or a ball; the one nearest the aimed block wins, or null if none
                    // qualify.
                    if (entity.method_19538().method_1022(this.player.method_19538()) < 100 * stats.vision / 100 && entity.method_19538().method_1022(destination) < minDistance && !entity.method_5667().equals(this.player.method_5667()) && !entity.method_5864().equals(ExampleMod.SOCCER)) {
                        minDistance = (float)entity.method_19538().method_1022(destination);
                        targetEntity = entity;
                    }
                }

                this.targetEntity = targetEntity;
            }
        }

        // Only targets that are class_1309 instances get the entity highlight; other entities stay
        // targeted without it.
        if (this.targetEntity != null && this.targetEntity instanceof class_1309) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeDouble(this.targetEntity.method_19538().field_1352);
            buf.writeDouble(this.targetEntity.method_19538().field_1351);
            buf.writeDouble(this.targetEntity.method_19538().field_1350);
            buf.writeDouble(1.0D);
            buf.writeDouble(0.0D);
            buf.writeDouble(0.0D);
            ServerPlayNetworking.send(this.player, ExampleMod.HIGHLIGHT_PACKET, buf);
        }

    }

    /**
     * Speed comes from the horizontal parts of the look vector without normalizing: a level look
     * gives 3, and a look 60 degrees down gives 1.5.
     */
    public void tackle()
    {
        class_243 towardsDirection = new class_243(player.method_5720().field_1352, 0.0, player.method_5720().field_1350);
        player.method_18799(towardsDirection.method_1021(3.0));
        player.field_6037 = true;
    }

    /**
     * Passed to autoProjectPrecise: 1 for a shot, 0 for any other kick.
     */
    float power = 0.0f;
    /**
     * True from the first kick() call until the reset; while it is true the background loop
     * charges displayForce and stops retargeting.
     */
    boolean shouldIncreasePower;
    /**
     * Null means no kick is armed; kick() and the tackle trigger in update() both branch on it.
     */
    class_243 destination;
    float displayForce;
    float displayTorque;
    /**
     * Horizontal angle limit in degrees for choosing a ball; update() and kick() both set it from
     * reaction.
     */
    public float MAX_KICK_ANGLE = 65;
    /**
     * The first call with destination null arms the kick, and the second performs it. power is set
     * before the early return, so the latest isShooting is kept even when currentKickLogic is
     * missing.
     */
    public void kick(boolean isShooting)
    {
        if(isShooting)
        {
            this.power = 1.0f;
        }
        else
        {
            this.power = 0.0f;
        }
        if(this.currentKickLogic == null) return;
        if(this.destination == null)
        {

            // Marked as shooting until the delayed cleanup thread after the kick removes the
            // entry.
            ExampleMod.isShootingMap.put(player.method_5667(), true);
            class_1657 playerEntity = this.player;
            if(targetEntity != null) {
                destination = targetEntity.method_19538();
                // The destination is copied from the target's position at arming time, and its
                // velocity is kept so the second call can lead it.
                destinationVelocity = ExampleMod.calcVelocity(this.targetEntity, 0.5f);
            }
            else
            {
                destination = potentialDestination;
            }
            class_2540 buf = PacketByteBufs.create();
            buf.writeDouble(destination.field_1352);
            buf.writeDouble(destination.field_1351);
            buf.writeDouble(destination.field_1350);
            buf.writeDouble(0.0);
            buf.writeDouble(1.0);
            buf.writeDouble(0.0);
            ServerPlayNetworking.send(player, ExampleMod.HIGHLIGHT_PACKET, buf);
            shouldIncreasePower = true;
            System.out.println("destination Set.");
        } else
        {
            // The destination and velocity are refreshed from targetEntity so that a target that
            // moved during the charge is aimed at where it is now.
            if(this.canInteractSoccerBall() && this.destination != null) {
                if(targetEntity != null)
                {
                    destination = targetEntity.method_19538();
                    destinationVelocity = ExampleMod.calcVelocity(this.targetEntity, 0.5f);
                }
                this.kickType = this.calcKickType();
                // The published kick type stays set until one of the resets puts DRIBBLE back.
                ExampleMod.kickTypeMap.put(player.method_5667(), this.calcKickType());
                force = 0.0f;
                torque = 0.0f;

                // Uses the same candidate filter as update(): within 10 blocks or held by this
                // player.
                List<? extends SoccerEntity> soccerBalls = ((class_3218) this.player.method_5770()).method_18198(class_5575.method_31795(SoccerEntity.class), (ball) -> {
                    return ball.method_19538().method_1022(this.player.method_19538()) < 10.0 || ball.holder != null && ball.holder.method_5667().equals(this.player.method_5667());
                });
                float min = Float.MAX_VALUE;
                SoccerEntity selectEntity = null;

                MAX_KICK_ANGLE = (float)(45.0 + 20.0 * stats.reaction / 100.0);
                double MAX_TACKLE_ANGLE = 20 + (MAX_KICK_ANGLE - 20) * stats.slidingtackle / 100;
                // At slidingtackle 50 a player can only be fouled within 12.5 degrees of the look
                // direction.
                double MAX_FOUL_ANGLE = 20 - 15 * stats.slidingtackle / 100;
                if (this.tackling) {
                    class_1657 tackleTarget = null;
                    // Tackle targets are class_1657 entities within 10 blocks other than the
                    // player; the nearest one inside MAX_FOUL_ANGLE is chosen.
                    List<? extends class_1657> targetTackleEntities = ((class_3218)this.player.method_5770()).method_18198(class_5575.method_31795(class_1657.class), (candidate) -> {
                        return candidate.method_19538().method_1022(this.player.method_19538()) < 10.0 && !candidate.method_5667().equals(this.player.method_5667());
                    });
                    for (class_1657 entity1 : targetTackleEntities) {
                        if (this.player.method_19538().method_1022(entity1.method_19538()) < min) {
                            class_243 towardsVector = entity1.method_19538().method_1020(this.player.method_19538());
                            double dot = (new class_243(towardsVector.field_1352, 0.0D, towardsVector.field_1350)).method_1029().method_1026((new class_243(this.player.method_5720().field_1352, 0.0D, this.player.method_5720().field_1350)).method_1029());
                            double angle = Math.toDegrees(Math.acos(dot));
                            if (angle < MAX_FOUL_ANGLE) {
                                min = (float) this.player.method_19538().method_1022(entity1.method_19538());
                                tackleTarget = entity1;
                            }
                        }
                    }
                    if (tackleTarget != null) {
                        double distance = tackleTarget.method_19538().method_1022(this.player.method_19538());
                        // At slidingtackle 50 the reach is 1.1 + about 1.0 + 2.5 = 4.6 blocks, and
                        // the target may be at most 0.3 higher than the tackler.
                        double tackleReach = 1.1f + 1.9999999f * stats.slidingtackle / 100 + 2.5f;
                        double ydiff = tackleTarget.method_19538().field_1351 - this.player.method_19538().field_1351;
                        if (tackleTarget instanceof class_3222) {
                            class_3222 tackledPlayer = (class_3222)tackleTarget;
                            // The tackled player's stats come from their own manager, which is
                            // created here if it does not exist yet.
                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(tackledPlayer);
                            // At the target's reaction 50 the tackle is evaded with probability
                            // 0.375. The return skips the reset at the end of this method, so
                            // destination and the charge stay armed.
                            float reactionProbability = 0.05f + 0.65f * manager.stats.reaction / 100;
                            float foulProbability = 0.05f + 0.45f * manager.stats.reaction / 100;
                            if(reactionProbability > Math.random())
                            {
                                return;
                            }
                            if (ydiff <= 0.30000001192092896d && distance <= tackleReach) {
                                // The effect duration grows with the tackler's slidingtackle over
                                // the target's balance: 80 against 30 gives 20 + 27.5 = 47 ticks,
                                // and it never goes below 0.
                                tackleTarget.method_6092(new class_1293(class_1294.field_5909, Math.max((int) (20 + 55 * (stats.slidingtackle - manager.stats.balance) / 100), 0), 255, false, true));
                                spawnTackleParticles(tackleTarget.method_24515());
                                if(Math.random() < foulProbability)
                                {
                                }
                            }
                        } else {
                            // Targets that are not class_3222 get a fixed 100-tick effect, and
                            // method_31595 is called at their block position.
                            if (ydiff <= 0.30000001192092896d && distance <= tackleReach) {
                                tackleTarget.method_6092(new class_1293(class_1294.field_5909, 100, 255, false, true));
                                tackleTarget.method_37908().method_31595(tackleTarget.method_24515(), class_2246.field_10566.method_9564());
                            }
                        }
                    }
                }

                // min still holds the tackle search result and must be reset, or balls farther
                // than the tackled player could never be selected.
                min = Float.MAX_VALUE;

                for (SoccerEntity entity : soccerBalls) {
                    if (entity.holder != null && entity.holder.method_5667().equals(this.player.method_5667())) {
                        selectEntity = entity;
                        System.out.println("selectentity found:" + selectEntity.method_5845());
                        break;
                    }

                    if (this.player.method_19538().method_1022(entity.method_19538()) < min) {
                        class_243 towardsVector = entity.method_19538().method_1020(this.player.method_19538());
                        double dot = (new class_243(towardsVector.field_1352, 0.0D, towardsVector.field_1350)).method_1029().method_1026((new class_243(this.player.method_5720().field_1352, 0.0D, this.player.method_5720().field_1350)).method_1029());
                        double angle = Math.toDegrees(Math.acos(dot));
                        if (angle < MAX_KICK_ANGLE) {
                            min = (float) this.player.method_19538().method_1022(entity.method_19538());
                            selectEntity = entity;
                        }
                    }
                }
                if (selectEntity != null) {
                    // Same height offset as in update(): ball y minus player y minus about 0.74.
                    double ydiff = selectEntity.method_19538().field_1351 - 1.7000000476837158d + 0.9599999785423279d - this.player.method_19538().field_1351;
                    double distance = selectEntity.method_19538().method_1022(this.player.method_19538());

                    class_243 towardsVector = selectEntity.method_19538().method_1020(this.player.method_19538());
                    double dot = (new class_243(towardsVector.field_1352, 0.0D, towardsVector.field_1350)).method_1029().method_1026((new class_243(this.player.method_5720().field_1352, 0.0D, this.player.method_5720().field_1350)).method_1029());
                    double angle = Math.toDegrees(Math.acos(dot));
                    double additionalTackleReach = 0.0;
                    // Recomputed here and used only by the check below: slidingtackle 50 gives
                    // 42.5 degrees and extra reach of 1.1 + about 1.0 = 2.1 blocks.
                    MAX_TACKLE_ANGLE = 20 + (45) * stats.slidingtackle / 100;
                    if (this.tackling && angle < MAX_TACKLE_ANGLE) {
                        additionalTackleReach = 1.1f + 1.9999999f * stats.slidingtackle / 100;
                    }
                    // At stat 50 without a tackle: volley up to 1.75 high and 2.75 away, header
                    // above 1.75 up to 2.75 high and 2.5 away, feet within 2.5. Tackle reach adds
                    // only to volley and feet.
                    double maxVolleyHeight = 1f + 1.5f * stats.volley / 100;
                    double minHeaderHeight = Math.max(maxVolleyHeight, 1.5);
                    double maxHeaderHeight = 2.5f + 0.5f * stats.header / 100 ;
                    double maxHeaderReach = 2.0f + 1.0f * stats.header / 100;
                    double maxVolleyReach = 2.5 + 0.5f * stats.volley / 100.0 + additionalTackleReach;
                    double maxFeetReach = 2.25f + additionalTackleReach + 0.5f * stats.reaction / 100;

                    boolean isVolley = false;
                    boolean isHeader = false;
                    boolean isHandle = false;
                    // A held ball is moved 2 blocks along the look vector, method_5773 is called
                    // on it, and it is released before the kick is applied.
                    if(selectEntity.holder != null && selectEntity.holder.method_5667().equals(this.player.method_5667()) )
                    {
                        selectEntity.method_33574(this.player.method_19538().method_1019(this.player.method_5720().method_1029().method_1021(2.0)));

                        selectEntity.method_5773();

                        selectEntity.holder = null;
                        isHandle = true;

                    }
                    else if (ydiff > 0.10000000149011612d) {

                        if (ydiff <= maxVolleyHeight && new class_243(this.player.method_19538().field_1352, 0.0d, this.player.method_19538().field_1350).method_1022(new class_243(selectEntity.method_19538().field_1352, 0.0d, selectEntity.method_19538().field_1350)) <= maxVolleyReach) {
                            isVolley = true;
                            isHeader = false;
                        }
                        else if (ydiff > minHeaderHeight && ydiff <= maxHeaderHeight && new class_243(this.player.method_19538().field_1352, 0.0d, this.player.method_19538().field_1350).method_1022(new class_243(selectEntity.method_19538().field_1352, 0.0d, selectEntity.method_19538().field_1350)) <= maxHeaderReach) {
                            isVolley = false;
                            isHeader = true;
                        } else {
                            // The same reset used on every abort path: the armed kick is cleared,
                            // the charge stops, DRIBBLE is published, and the shooting flag is
                            // removed 500 ms later on a separate thread.
                            this.destination = null;
                            this.shouldIncreasePower = false;
                            this.power = 0.0F;
                            this.displayForce = 0.0F;
                            (new Thread(() -> {
                                try {
                                    Thread.sleep(500L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                ExampleMod.isShootingMap.remove(this.player.method_5667());
                            })).start();
                            ExampleMod.kickTypeMap.put(this.player.method_5667(), KickLogic.KickType.DRIBBLE);
                            return;
                        }
                    } else if (distance <= maxFeetReach) {
                    } else {
                        this.destination = null;
                        this.shouldIncreasePower = false;
                        this.power = 0.0F;
                        this.displayForce = 0.0F;
                        (new Thread(() -> {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            ExampleMod.isShootingMap.remove(this.player.method_5667());
                        })).start();
                        ExampleMod.kickTypeMap.put(this.player.method_5667(), KickLogic.KickType.DRIBBLE);
                        return;
                    }

                    if (tackling) {
                        spawnTackleParticles(selectEntity.method_24515());
                    }
                    // A copy is handed to getKickDirections, while destination itself is shifted
                    // below to lead a moving target.
                    class_243 destinationClone = new class_243(this.destination.method_10216(), this.destination.method_10214(), this.destination.method_10215());
                    class_1297 playerEntity = this.player;
                    // Casts 10 blocks straight down from the player, and groundLevel is the hit
                    // block's y plus 1: a block at y 63 gives 64.
                    class_3965 res = playerEntity.method_5770().method_17742(new class_3959(playerEntity.method_19538(), playerEntity.method_19538().method_1031(0, -10, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, playerEntity));
                    float groundLevel = (float)res.method_17777().method_10264() + 1.0f;
                    class_243[] infos = currentKickLogic.getKickDirections(kickType, false, groundLevel, selectEntity, true, destinationClone, 0f, isShooting);
                    SoccerLogic.ProjectileInstance instance = null;
                    float maxForce = 0.0f;
                    // At stat 50 a shot and a cross both reach 25, a volley 25, a header 25 *
                    // 0.425 = 10.625, and any tackle 17.5 whatever the height.
                    if(isShooting)
                    {
                        maxForce = 20 + (stats.shotPower / 100.0f) * 10.0f;
                    } else
                    {
                        maxForce = 20 + (stats.crossing / 100.0f) * 10.0f;
                    }
                    if(!tackling)
                    {
                        if (isVolley) {
                            maxForce = 20 + (stats.volley / 100.0f) * 10.0f;
                        } else if(isHeader)
                        {
                            float headerCoefficient = 0.1f + 0.65f * (stats.header / 100.0f);
                            maxForce *= headerCoefficient;
                        }

                    } else
                    {
                        maxForce = 15 + (stats.slidingtackle / 100.0f) * 5.0f;
                    }
                    // A thrown ball uses handling (5 + 3 = 8 at handling 50) and a TIPTOE_SHALLOW
                    // kick, whatever the keys say.
                    if(isHandle)
                    {
                        isVolley = false;
                        isHeader = false;
                        maxForce = 5 + stats.handling / 100.0f * 6;
                        kickType = KickLogic.KickType.TIPTOE_SHALLOW;
                    } else if (selectEntity.holder != null) {
                        this.destination = null;
                        this.shouldIncreasePower = false;
                        this.power = 0.0F;
                        this.displayForce = 0.0F;
                        (new Thread(() -> {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            ExampleMod.isShootingMap.remove(this.player.method_5667());
                        })).start();
                        ExampleMod.kickTypeMap.put(this.player.method_5667(), KickLogic.KickType.DRIBBLE);
                        return;
                    }
                    // The conditional is replaced at once: curve 50 gives torque 0.5 for
                    // TIPTOE_SHALLOW and 1.25 for every other type.
                    float maxTorque = kickType == KickLogic.KickType.TIPTOE_SHALLOW ? 1.0f : 2.5f;
                    if(kickType == KickLogic.KickType.TIPTOE_SHALLOW)
                    {
                        maxTorque = 1 * stats.curve / 100;
                    } else
                    {
                        maxTorque = 2.5f * stats.curve / 100;
                    }

                    List<SoccerLogic.ProjectileInstance> angleInstances;
                    angleInstances = new ArrayList<>();
                    // Both branches run the same two-pass solve: the first pass finds the flight
                    // time, the destination moves by destinationVelocity times that time, and the
                    // second pass aims at the moved point. With zero velocity both passes aim at
                    // the same spot.
                    if(destinationVelocity.method_1033() > 1.0)
                    {
                        infos = currentKickLogic.getKickDirections(kickType, false, groundLevel, selectEntity, true, destinationClone, 0f, isShooting);
                        SoccerLogic.ProjectileInstance preInstance = selectEntity.logic.autoProjectPrecise(stats, destination, infos[0], infos[1], groundLevel, power, kickType == KickLogic.KickType.KNUCKLE, maxForce, maxTorque, displayForce, isVolley, isHeader);
                        destination = destination.method_1019(destinationVelocity.method_1021(preInstance.flightTime));
                        instance = selectEntity.logic.autoProjectPrecise(stats, destination, infos[0], infos[1], groundLevel, power, kickType == KickLogic.KickType.KNUCKLE, maxForce, maxTorque, displayForce, isVolley, isHeader);
                        angleInstances.add(instance);
                    } else
                    {
                        infos = currentKickLogic.getKickDirections(kickType, false, groundLevel, selectEntity, true, destinationClone, 0f, isShooting);
                        SoccerLogic.ProjectileInstance preInstance = selectEntity.logic.autoProjectPrecise(stats, destination, infos[0], infos[1], groundLevel, power, kickType == KickLogic.KickType.KNUCKLE, maxForce, maxTorque, displayForce, isVolley, isHeader);
                        destination = destination.method_1019(destinationVelocity.method_1021(preInstance.flightTime));
                        instance = selectEntity.logic.autoProjectPrecise(stats, destination, infos[0], infos[1], groundLevel, power, kickType == KickLogic.KickType.KNUCKLE, maxForce, maxTorque, displayForce, isVolley, isHeader);
                        angleInstances.add(instance);
                    }
                    instance = angleInstances.get(0);
                    // Directions are computed again with ExampleMod.angle for applying the impact,
                    // while the solve above used 0.
                    infos = currentKickLogic.getKickDirections(kickType, false, groundLevel, selectEntity, true, destinationClone, ExampleMod.angle, isShooting);
                    class_2540 buf = PacketByteBufs.create();
                    // Horizontal dot product of the ball offset with the look vector; only a ball
                    // in front (dot above 0), or a held ball being thrown, receives the impulse.
                    dot = (float)(selectEntity.method_19538().method_1020(this.player.method_19538())).method_1023(0.0D, selectEntity.method_19538().method_1020(this.player.method_19538()).field_1351, 0.0D).method_1026(new class_243(this.player.method_5720().field_1352, 0.0D, this.player.method_5720().field_1350));
                    if (dot > 0.0D || isHandle)
                    {
                        selectEntity.logic.impact(infos[0].method_1021(instance.force), infos[1].method_1021(instance.torque));
                        System.out.println("impacted;" + instance.angle + "::" + instance.minDistance + " :: " + instance.minDistanceVelocity);
                    }
                    // Used only for the kick sound: linear acceleration is force over ballMass,
                    // and angular acceleration divides torque by alpha * ballMass * ballRadius
                    // squared.
                    class_243 acceleration = infos[0].method_1021(instance.force).method_1021(1.0f / selectEntity.logic.ballMass);
                    float I = selectEntity.logic.alpha * selectEntity.logic.ballMass * selectEntity.logic.ballRadius * selectEntity.logic.ballRadius;
                    class_243 angularAcceleration = infos[1].method_1021(instance.torque).method_1021(1.0f / I);
                    // A DRIBBLE whose force direction rises above 0.1 plays the TIPTOE_SHALLOW
                    // sound.
                    if(infos[0].method_10214() > 0.1 && kickType == KickLogic.KickType.DRIBBLE)
                    {
                        SoccerSounds.KICK.play(acceleration, angularAcceleration, KickLogic.KickType.TIPTOE_SHALLOW, world, selectEntity.method_24515());
                    } else
                    {
                        SoccerSounds.KICK.play(acceleration, angularAcceleration, kickType, world, selectEntity.method_24515());
                    }
                }
                // Reached after a performed kick, and also when no ball was selected, so the armed
                // kick ends either way.
                this.destination = null;
                this.shouldIncreasePower = false;
                this.power = 0.0f;
                this.displayForce = 0f;
                (new Thread(() -> {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ExampleMod.isShootingMap.remove(player.method_5667());
                })).start();
                ExampleMod.kickTypeMap.put(player.method_5667(), KickLogic.KickType.DRIBBLE);
            }
        }
    }

    /**
     * Sends the block coordinates as three ints in a PARTICLE_PACKET to each player listed by
     * method_3760().method_14571(), then plays one sound at that block.
     */
    private void spawnTackleParticles(class_2338 blockPos)
    {
        // The loop variable shadows the player field; this.player is used where the kicking player
        // is meant.
        for (class_3222 player: this.player.method_5682().method_3760().method_14571())
        {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(blockPos.method_10263());
            buf.writeInt(blockPos.method_10264());
            buf.writeInt(blockPos.method_10260());
            ServerPlayNetworking.send(player, ExampleMod.PARTICLE_PACKET, buf);

        }
        // Played once on the kicking player's world at volume 2.0 and pitch 1.0, with null as the
        // first argument.
        this.player.method_14220().method_8396(null, blockPos, class_3417.field_28601, class_3419.field_15245, 2.0f, 1.0f);

    }
}

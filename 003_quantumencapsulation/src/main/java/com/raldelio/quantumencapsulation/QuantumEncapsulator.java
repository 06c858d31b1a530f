/*
 * Keeps a registry of box-shaped regions that run at their own time multiplier, one list per
 * dimension key, with a server copy and a client copy. The server methods create, move, retime and
 * remove regions in dimensionRegionsServerMap and send each change to every online player; the
 * client methods apply the same changes to dimensionRegionsClientMap and manage per-region render
 * tick counters. The server regions round-trip through NBT, with one compound per region id.
 * Position lookups return the first region in list order whose box holds the point, and shouldTick
 * and shouldTickClient turn that region's rate into a yes-or-no tick decision.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_317;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5425;
import net.minecraft.server.MinecraftServer;

public class QuantumEncapsulator {

	/**
	 * Authoritative regions, keyed by dimension id string. Lookups add an empty list for any
	 * dimension they are asked about, so keys can exist with no regions. Region objects in these
	 * lists are mutated in place by the update methods.
	 */
	public static Map<String, List<QuantumRegion>> dimensionRegionsServerMap = new HashMap<String, List<QuantumRegion>>();
	/**
	 * Client mirror of the server regions, filled only through the client methods below. Every
	 * entry added in this file is a QuantumRegionClient, which the render-counter methods rely on
	 * when they cast.
	 */
	public static Map<String, List<QuantumRegion>> dimensionRegionsClientMap = new HashMap<String, List<QuantumRegion>>();
	
	public static void encapsulateRegionTest(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier) {
	}
	
	/**
	 * Appends regions read from a compound written by serializeRegions; nothing already in the map
	 * is removed, so loading into a non-empty map keeps both sets. A null compound is ignored.
	 */
	public static void deserializeRegions(class_2487 nbt) {
	    if (nbt == null) {
	        return;
	    }

	    // Each top-level key is a region id and maps to that region's sub-compound. A field
	    // missing from a sub-compound reads as the NBT default (zero, empty string or false).
	    for (String id : nbt.method_10541()) {
	        class_2487 subNbt = nbt.method_10562(id);

	        // Deserialize lowerBounds
	        class_243 lowerBounds = new class_243(
	                subNbt.method_10574("lowerX"),
	                subNbt.method_10574("lowerY"),
	                subNbt.method_10574("lowerZ")
	        );

	        // Deserialize upperBounds
	        class_243 upperBounds = new class_243(
	                subNbt.method_10574("upperX"),
	                subNbt.method_10574("upperY"),
	                subNbt.method_10574("upperZ")
	        );

	        // Deserialize timeMultiplier
	        float timeMultiplier = subNbt.method_10583("timeMultiplier");

	        // Deserialize dimension
	        String dimension = subNbt.method_10558("dimension");

	        // Deserialize isRewind
	        boolean isRewind = subNbt.method_10577("isRewind");

	        // Reconstruct QuantumRegion
	        QuantumRegion region = new QuantumRegion(lowerBounds, upperBounds, isRewind ? -timeMultiplier : timeMultiplier, dimension, false);
	        // The saved multiplier is the magnitude and the sign lives in isRewind, so the
	        // constructor receives it negated for rewind regions; id, dimension and isRewind are
	        // then assigned directly on the region.
	        region.id = id; // Restore ID
	        region.dimension = dimension;
	        region.isRewind = isRewind;

	        // Add to dimensionRegionsServerMap
	        dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<>());
	        // putIfAbsent above guarantees the list exists, so get never returns null here.
	        dimensionRegionsServerMap.get(dimension).add(region);
	    }
	}
	
	
	/**
	 * A negative multiplier marks the region as rewinding, since updateRegionServer stores the
	 * magnitude and derives isRewind from the sign. Unknown ids are ignored.
	 */
	public static void setTimeMultiplier(String regionID, float timeMultiplier) {
		QuantumRegion region = queryRegionServer(regionID);
		if(region != null) {
			QuantumEncapsulator.updateRegionServer(region.getLowerBounds(), region.getUpperBounds(), timeMultiplier, regionID);
		}
	}
	

	/**
	 * Changes only the bounds; the multiplier is passed on unchanged, re-signed so that a
	 * rewinding region stays rewinding.
	 */
	public static void setRegionBounds(String regionID, class_243 lowerBounds, class_243 upperBounds) {
		QuantumRegion region = queryRegionServer(regionID);
		if(region == null) return;
		// Regions store the multiplier as a magnitude, so it is negated here when isRewind is set,
		// to survive updateRegionServer's sign check.
		QuantumEncapsulator.updateRegionServer(lowerBounds, upperBounds, region.isRewind ? -region.getTimeMultiplier() : region.getTimeMultiplier(), regionID);
	}
	
	/**
	 * Moves a region so its box centres on the given point while keeping its size and its signed
	 * multiplier, then broadcasts the full update.
	 */
	public static void setRegionCenterPosition(String regionID, class_243 center) {
			QuantumRegion region = queryRegionServer(regionID);
			if(region == null) return;
			
		// Half-extents of the region box on each axis
		class_243 offset = new class_243( Math.abs(class_3532.method_16436(0.5, region.box.field_1323, region.box.field_1320) - region.box.field_1323), Math.abs(class_3532.method_16436(0.5, region.box.field_1322, region.box.field_1325) - region.box.field_1322),  Math.abs(class_3532.method_16436(0.5, region.box.field_1321, region.box.field_1324) - region.box.field_1321));

		// Center minus the half-extents gives the lower corner and center plus them the upper one;
		// a box spanning x 2 to 6 has half-extent 2, so centring it at x 10 gives 8 to 12.
		QuantumEncapsulator.updateRegionServer(center.method_1020(offset), center.method_1019(offset), region.isRewind ? -region.getTimeMultiplier() : region.getTimeMultiplier(), regionID);

	}

	/**
	 * Same recentring as setRegionCenterPosition, but goes through the bounds-only update and its
	 * shorter packet, leaving the multiplier and rewind flag as they are.
	 */
	public static void setRegionCenterPositionQuick(String regionID, class_243 center) {
		QuantumRegion region = queryRegionServer(regionID);
		
		if(region != null) {
			class_243 offset = new class_243( Math.abs(class_3532.method_16436(0.5, region.box.field_1323, region.box.field_1320) - region.box.field_1323), Math.abs(class_3532.method_16436(0.5, region.box.field_1322, region.box.field_1325) - region.box.field_1322),  Math.abs(class_3532.method_16436(0.5, region.box.field_1321, region.box.field_1324) - region.box.field_1321));

			QuantumEncapsulator.updateRegionServerQuick(center.method_1020(offset), center.method_1019(offset), regionID);
		}
	}
	
	
	/**
	 * Builds one compound holding every server region under its id; a later region with the same
	 * id replaces the earlier entry. Key names must match those read by deserializeRegions.
	 */
	public static class_2487 serializeRegions() {
	    class_2487 nbt = new class_2487();

	    // Iterate through all regions in dimensionRegionsServerMap
	    Iterator<List<QuantumRegion>> dimensionRegions = dimensionRegionsServerMap.values().iterator();
	    while (dimensionRegions.hasNext()) {
	        List<QuantumRegion> regions = dimensionRegions.next();
	        ListIterator<QuantumRegion> quantumRegionIterator = regions.listIterator();
	        while (quantumRegionIterator.hasNext()) {
	            QuantumRegion region = quantumRegionIterator.next();

	            // Create a compound for this region's data
	            class_2487 subNbt = new class_2487();

	            // Serialize relevant data (lowerBounds, upperBounds, timeMultiplier, etc.)
	            class_243 lowerBounds = region.getLowerBounds();
	            class_243 upperBounds = region.getUpperBounds();
	            float timeMultiplier = region.getTimeMultiplier();
	            String dimension = region.dimension;

	            // Store data in the compound
	            subNbt.method_10549("lowerX", lowerBounds.field_1352);
	            subNbt.method_10549("lowerY", lowerBounds.field_1351);
	            subNbt.method_10549("lowerZ", lowerBounds.field_1350);
	            subNbt.method_10549("upperX", upperBounds.field_1352);
	            subNbt.method_10549("upperY", upperBounds.field_1351);
	            subNbt.method_10549("upperZ", upperBounds.field_1350);
	            // This is the stored magnitude; the direction is saved separately in isRewind.
	            subNbt.method_10548("timeMultiplier", timeMultiplier);
	            subNbt.method_10582("dimension", dimension);
	            subNbt.method_10556("isRewind", region.isRewind);

	            // Use the region ID as the key
	            nbt.method_10566(region.id, subNbt);
	        }
	    }

	    return nbt;
	}
	

	/**
	 * Sends the clear packet to one player only; the server's own map is left untouched.
	 */
	public static void clearAllRegions(class_3222 player) {
		ServerPlayNetworking.send(player, ExampleMod.REGION_CLEAR_PACKET_ID, PacketByteBufs.create());
	}
	
	/**
	 * Empties the server map first, then tells every online player to drop their copies. Without a
	 * running server instance only the local map is cleared.
	 */
	public static void clearServer() {
		dimensionRegionsServerMap.clear();
		
		if(ExampleMod.instance.serverInstance != null) {
			MinecraftServer server = ExampleMod.instance.serverInstance;

					Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
					while(playerSetIterator.hasNext()) {
						class_3222 player = playerSetIterator.next();
						ServerPlayNetworking.send(player, ExampleMod.REGION_CLEAR_PACKET_ID, PacketByteBufs.create());
					}
		}
	}
	
	/**
	 * Drops every client-side region for all dimensions, without stopping any sounds.
	 */
	@Environment(EnvType.CLIENT)
	public static void clearClient() {
		dimensionRegionsClientMap.clear();
	}
	
	/**
	 * Sends the given player one enqueue packet per server region, using the same field order as
	 * encapsulateRegionServer: id, lower x y z, upper x y z, multiplier, dimension, rewind flag.
	 */
	public static void sendAllRegions(class_3222 player) {
		
		
		// Iterate through all regions in dimensionRegionsServerMap
	    Iterator<List<QuantumRegion>> dimensionRegions = dimensionRegionsServerMap.values().iterator();
	    while (dimensionRegions.hasNext()) {
	        List<QuantumRegion> regions = dimensionRegions.next();
	        ListIterator<QuantumRegion> quantumRegionIterator = regions.listIterator();
	        while (quantumRegionIterator.hasNext()) {
	            QuantumRegion region = quantumRegionIterator.next();

	            // Serialize relevant data (lowerBounds, upperBounds, timeMultiplier, etc.)
	            class_243 lowerBounds = region.getLowerBounds();
	            class_243 upperBounds = region.getUpperBounds();
	            float timeMultiplier = region.getTimeMultiplier();
	            String dimension = region.dimension;

	            class_2540 packet = PacketByteBufs.create();
				packet.method_10814(region.id);
				packet.writeDouble(lowerBounds.field_1352);
				packet.writeDouble(lowerBounds.field_1351);
				packet.writeDouble(lowerBounds.field_1350);
				packet.writeDouble(upperBounds.field_1352);
				packet.writeDouble(upperBounds.field_1351);
				packet.writeDouble(upperBounds.field_1350);
				// Unlike encapsulateRegionServer this writes the unsigned magnitude;
				// encapsulateRegionClient sets isRewind from its boolean argument last, so the
				// trailing flag decides the direction either way.
				packet.writeFloat(timeMultiplier);
				packet.method_10814(dimension);
				packet.writeBoolean(region.isRewind);
				
				ServerPlayNetworking.send(player, ExampleMod.REGION_ENQUEUE_PACKET_ID, packet);
	        }
		
	    }
	}
	
	/**
	 * Client side of the bounds-only update: sets new corners on every client region with this id,
	 * in any dimension, and stops sounds tied to that region.
	 */
	@Environment(EnvType.CLIENT)
	public static void updateRegionClientQuick(class_243 lowerBounds, class_243 upperBounds, String id) {
		// Iterates copies of the key set and of each list; the regions inside are the same
		// objects, so changes made through the copies reach the live map.
		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsClientMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();

				if(region.id.equals(id)) {
					region.setLowerBounds(lowerBounds);
					region.setUpperBounds(upperBounds);
					ExampleModClient.stopSoundsAt(region);
				}
				i++;
			}
		}
	}
	
	/**
	 * Client side of the full update. The incoming multiplier is signed: its magnitude becomes the
	 * rate and a negative value turns on rewind.
	 */
	@Environment(EnvType.CLIENT)
	public static void updateRegionClient(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String id) {
		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsClientMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					region.setLowerBounds(lowerBounds);
					region.setUpperBounds(upperBounds);
					region.setTimeMultiplier(Math.abs(timeMultiplier));
					// The region's render tick counter is rebuilt at 20 times the new rate, so a
					// multiplier of -0.5 gives rate 0.5, rewind on and a counter at 10; sounds
					// tied to the region are then stopped.
					region.isRewind = timeMultiplier < 0;
					((QuantumRegionClient) region).renderTickCounter = new class_317(20.0F * Math.abs(timeMultiplier), class_156.method_658());
					ExampleModClient.stopSoundsAt(region);
				}
				i++;
			}
		}
	}
	
	/**
	 * Updates the corners of every server region with this id in place and, for each match,
	 * broadcasts a packet of id plus six coordinates to all online players. Multiplier and rewind
	 * flag are untouched.
	 */
	public static void updateRegionServerQuick(class_243 lowerBounds, class_243 upperBounds, String id) {
		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsServerMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					region.setLowerBounds(lowerBounds);
					region.setUpperBounds(upperBounds);
					
					// Layout read by the quick update packet: id string, lower x y z, upper x y z
					// as doubles.
					class_2540 packet = PacketByteBufs.create();
		            packet.method_10814(region.id);
					packet.writeDouble(lowerBounds.field_1352);
					packet.writeDouble(lowerBounds.field_1351);
					packet.writeDouble(lowerBounds.field_1350);
					packet.writeDouble(upperBounds.field_1352);
					packet.writeDouble(upperBounds.field_1351);
					packet.writeDouble(upperBounds.field_1350);
					
					// With no server instance the change stays in the server map only and no
					// client hears of it.
					if(ExampleMod.instance.serverInstance != null) {
						MinecraftServer server = ExampleMod.instance.serverInstance;
						Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
						while(playerSetIterator.hasNext()) {
							class_3222 playerEntity = playerSetIterator.next();
							ServerPlayNetworking.send(playerEntity, ExampleMod.REGION_UPDATE_QUICK_PACKET_ID, packet);
						}
					}
				}
				i++;
			}
		}
	}
	
	/**
	 * Full server update: new corners, magnitude as the rate and rewind taken from the sign. Every
	 * matching region in every dimension is changed and each match sends its own broadcast.
	 */
	public static void updateRegionServer(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String id) {
		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsServerMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			// The scan does not stop at the first match, so duplicate ids across or within
			// dimensions are all updated.
			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					region.setLowerBounds(lowerBounds);
					region.setUpperBounds(upperBounds);
					region.setTimeMultiplier(Math.abs(timeMultiplier));
					region.isRewind = timeMultiplier < 0;
					
					
					class_2540 packet = PacketByteBufs.create();
		            packet.method_10814(region.id);
					packet.writeDouble(lowerBounds.field_1352);
					packet.writeDouble(lowerBounds.field_1351);
					packet.writeDouble(lowerBounds.field_1350);
					packet.writeDouble(upperBounds.field_1352);
					packet.writeDouble(upperBounds.field_1351);
					packet.writeDouble(upperBounds.field_1350);
					// The packet carries the signed multiplier but neither dimension nor rewind
					// flag; the client derives rewind from the sign, so a dimension change is not
					// possible through this path.
					packet.writeFloat(timeMultiplier);
					
					if(ExampleMod.instance.serverInstance != null) {
						MinecraftServer server = ExampleMod.instance.serverInstance;
						Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
						while(playerSetIterator.hasNext()) {
							class_3222 playerEntity = playerSetIterator.next();
							ServerPlayNetworking.send(playerEntity, ExampleMod.REGION_UPDATE_PACKET_ID, packet);
						}
					}
				}
				i++;
			}
		}
	}
	
	
	/**
	 * Creates a server region with a caller-chosen id, files it under its dimension and announces
	 * it to all online players. No check is made for an existing id, so calling twice with one id
	 * leaves two entries.
	 */
	public static QuantumRegion encapsulateRegionServer(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String dimension, String id) {

		// The region stores the magnitude; a negative input instead sets isRewind on the line
		// below, so -2 becomes rate 2 with rewind on.
		QuantumRegion region = new QuantumRegion(lowerBounds, upperBounds, Math.abs(timeMultiplier), dimension, false);

		if(timeMultiplier < 0) region.isRewind = true;
		region.id = id;

		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		dimensionRegionsServerMap.get(dimension).add(region);

		class_2540 packet = PacketByteBufs.create();
		packet.method_10814(region.id);
		packet.writeDouble(lowerBounds.field_1352);
		packet.writeDouble(lowerBounds.field_1351);
		packet.writeDouble(lowerBounds.field_1350);
		packet.writeDouble(upperBounds.field_1352);
		packet.writeDouble(upperBounds.field_1351);
		packet.writeDouble(upperBounds.field_1350);
		packet.writeFloat(timeMultiplier);
        packet.method_10814(dimension);
        packet.writeBoolean(region.isRewind);
		
		if(ExampleMod.instance.serverInstance != null) {
			MinecraftServer server = ExampleMod.instance.serverInstance;
			Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
			while(playerSetIterator.hasNext()) {
				class_3222 playerEntity = playerSetIterator.next();
				ServerPlayNetworking.send(playerEntity, ExampleMod.REGION_ENQUEUE_PACKET_ID, packet);
			}
		}
		
		return region;
	}
	
	/**
	 * Same as the other overload except the id is a fresh random UUID string, which the returned
	 * region carries for later lookups, updates and removal.
	 */
	public static QuantumRegion encapsulateRegionServer(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String dimension) {

		QuantumRegion region = new QuantumRegion(lowerBounds, upperBounds, Math.abs(timeMultiplier), dimension, false);

		if(timeMultiplier < 0) region.isRewind = true;
		// A random UUID keeps ids from colliding with existing entries in practice, so id-based
		// updates and serialization keys stay one-to-one.
		region.id = UUID.randomUUID().toString();

		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		dimensionRegionsServerMap.get(dimension).add(region);

		class_2540 packet = PacketByteBufs.create();
		packet.method_10814(region.id);
		packet.writeDouble(lowerBounds.field_1352);
		packet.writeDouble(lowerBounds.field_1351);
		packet.writeDouble(lowerBounds.field_1350);
		packet.writeDouble(upperBounds.field_1352);
		packet.writeDouble(upperBounds.field_1351);
		packet.writeDouble(upperBounds.field_1350);
		packet.writeFloat(timeMultiplier);
        packet.method_10814(dimension);
        packet.writeBoolean(region.isRewind);
		
		if(ExampleMod.instance.serverInstance != null) {
			MinecraftServer server = ExampleMod.instance.serverInstance;
			Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
			while(playerSetIterator.hasNext()) {
				class_3222 playerEntity = playerSetIterator.next();
				ServerPlayNetworking.send(playerEntity, ExampleMod.REGION_ENQUEUE_PACKET_ID, packet);
			}
		}
		
		return region;
	}


	/**
	 * Linear search across all dimensions; returns the first region with this id in the map's
	 * iteration order, or null if none matches.
	 */
	public static QuantumRegion queryRegionServer(String id) {

		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsServerMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					return region;
				}
				i++;
			}
		}
		return null;
	}
	
	/**
	 * Removes the first server region with this id, tells all online players to drop it by sending
	 * just the id, and returns the removed region, or null when none matches.
	 */
	public static QuantumRegion deEncapsulateRegionServer(String id) {

		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsServerMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					class_2540 packet = PacketByteBufs.create();
					packet.method_10814(region.id);
					
					
					// The counter i indexes the snapshot taken just above, which matches the live
					// list at that moment, so removing by index drops the matched region itself.
					dimensionRegionsServerMap.get(lastDimension).remove(i);
					
					if(ExampleMod.instance.serverInstance != null) {
						MinecraftServer server = ExampleMod.instance.serverInstance;
						Iterator<class_3222> playerSetIterator = server.method_3760().method_14571().iterator();
						while(playerSetIterator.hasNext()) {
							class_3222 playerEntity = playerSetIterator.next();
							ServerPlayNetworking.send(playerEntity, ExampleMod.REGION_DEQUEUE_PACKET_ID, packet);
						}
					}
					
					return region;
				}
				i++;
			}
		}
		return null;
	}
	
	/**
	 * Stops sounds tied to the region before removing it, then returns after the first match;
	 * unknown ids do nothing.
	 */
	@Environment(EnvType.CLIENT)
	public static void deEncapsulateRegionClient(String id) {
		Iterator<String> dimensionIterator = new HashSet<>(dimensionRegionsClientMap.keySet()).iterator();

		while(dimensionIterator.hasNext()) {
			String lastDimension = dimensionIterator.next();

			ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(lastDimension)).listIterator();

			int i = 0;
			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(region.id.equals(id)) {
					ExampleModClient.stopSoundsAt(region);
					dimensionRegionsClientMap.get(lastDimension).remove(i);
					return;
				}
				i++;
			}
		}
	}

	/**
	 * Adds a client region from an enqueue packet's fields and starts its render tick counter. The
	 * final isRewind value is the isRewind argument, which overrides the sign check made earlier.
	 */
	@Environment(EnvType.CLIENT)
	public static void encapsulateRegionClient(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String dimension, String regionID, boolean isRewind) {
		QuantumRegionClient region = new QuantumRegionClient(lowerBounds, upperBounds, Math.abs(timeMultiplier), dimension, true);

		if(timeMultiplier < 0) region.isRewind = true;
		region.id = regionID;

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		dimensionRegionsClientMap.get(dimension).add(region);
		
		// Counter rate is 20 scaled by the magnitude, so a multiplier of 2 gives 40 and 0.25 gives
		// 5.
		region.renderTickCounter = new class_317(20.0F * Math.abs(timeMultiplier), class_156.method_658());
		region.isRewind = isRewind;
		
		ExampleModClient.stopSoundsAt(region);
	}


    /**
     * Returns the rate of the first region in this dimension containing the point, or
     * ExampleMod.serverConstant outside all regions. The value is always a magnitude, never signed
     * for rewind.
     */
    public static float getTimeMultiplierOf(class_243 position, String dimension) {
    	// Creates an empty list for an unseen dimension so the lookup below never meets null; this
    	// also adds that dimension as a map key.
    	dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
    	ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();
    	
    	while(quantumRegionIterator.hasNext()) {
    		QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region.getTimeMultiplier();
		}
		return ExampleMod.serverConstant;
	}
	
	static boolean tickCondition = false;
	public static int i2;
	public static float pausedTickDelta2;

	
	/**
	 * Decides whether a world step at timeReference should run for something at this position.
	 * Positions outside any region use multiplier 1; rewinding regions never tick through this
	 * check.
	 */
	public static boolean shouldTick(long timeReference, class_243 position, String dimension) {
		QuantumRegion region = getQuantumRegionOf(position, dimension);

		float timeMultiplier = 1.0F;
		
		if(region != null) {
			timeMultiplier = region.getTimeMultiplier();
			// Rewind regions return false before any period is computed.
			if(region.isRewind) {
				return false;
			}
		}
		
		// The period is 50 divided by the multiplier, snapped by roundEven: multiplier 1 gives 50,
		// 2 gives 25 and 0.5 gives 100 before snapping, and the step ticks when timeReference is
		// an exact multiple of it.
		return timeReference % roundEven(50.0F * (1.0F/timeMultiplier)) == 0;
	}

	// Rounds to the nearest multiple of PERFORMANCE_TICK
	public static long roundEven(double period){
	    // Rounds to the nearest multiple of PERFORMANCE_TICK, at least one of it. If PERFORMANCE_TICK
	    // were 10, 47 would become 50, 44 would become 40 and 3 would become 10, so a region faster
	    // than the loop's steps ticks at each step and the modulo in shouldTick never takes 0.
	    return Math.max(Math.round(period/ExampleMod.PERFORMANCE_TICK), 1) * ExampleMod.PERFORMANCE_TICK;
	}
	
	/**
	 * Block-position form of shouldTick; the integer coordinates become the vector as-is, the
	 * block's corner rather than its middle.
	 */
	public static boolean shouldTick(long timeReference, class_2338 pos, String dimension) {
		QuantumRegion region = getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), dimension);

		float timeMultiplier = 1.0F;
		
		if(region != null) {
			timeMultiplier = region.getTimeMultiplier();
			if(region.isRewind) {
				return false;
			}
		}
		
		return timeReference % roundEven(50.0F * (1.0F/timeMultiplier)) == 0;
	}
	
	/**
	 * Returns the first server region in this dimension whose box contains the point, or null;
	 * overlapping regions resolve by list order, which is insertion order.
	 */
	public static QuantumRegion getQuantumRegionOf(class_243 position, String dimension) {
		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region;
		}
		return null;
	}
	

	/**
	 * Client lookup in the dimension of the currently loaded world that ignores height, so a
	 * region matches anything above or below its footprint. Returns null when no world is loaded.
	 */
	@Environment(EnvType.CLIENT)
	public static QuantumRegion getQuantumRegionOfClientIgnoreY(class_243 position) {
		
		if(class_310.method_1551().field_1687 == null) return null;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.containsIgnoreY(position)) return region;
		}
		return null;
	}
	
	/**
	 * Looks for the id only in the dimension of the loaded world, unlike the server-side
	 * queryRegionServer, which searches all dimensions.
	 */
	@Environment(EnvType.CLIENT)
	public static QuantumRegion getQuantumRegionById(String id) {
		
		if(class_310.method_1551().field_1687 == null) return null;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.id.equals(id)) return region;
		}
		return null;
	}

	/**
	 * Client counterpart of getQuantumRegionOf, limited to the currently loaded world's dimension;
	 * null with no world or no containing region.
	 */
	@Environment(EnvType.CLIENT)
	public static QuantumRegion getQuantumRegionOfClient(class_243 position) {
		
		if(class_310.method_1551().field_1687 == null) return null;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region;
		}
		return null;
	}
	
	/**
	 * Server lookup matching on the horizontal footprint only, first match in list order; null if
	 * none.
	 */
	public static QuantumRegion getQuantumRegionOfIgnoreY(class_243 position, String dimension) {
		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.containsIgnoreY(position)) return region;
		}
		return null;
	}

	
	/**
	 * Returns the containing region's own time counter, boxed, or null outside all regions so
	 * callers can tell the two cases apart. The world argument is not read.
	 */
	public static Long getTimeOfNullable(class_243 position, class_5425 world, String dimension) {
		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return new Long(region.time);
		}
		return null;
	}
	
	/**
	 * Block-position variant of the nullable lookup, using the block's corner coordinates.
	 */
	public static Long getTimeOfNullable(class_2338 pos, class_5425 world, String dimension) {
		class_243 position = new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return new Long(region.time);
		}
		return null;
	}


	/**
	 * Like getTimeOfNullable but never null: outside all regions it falls back to the world's own
	 * time value.
	 */
	public static long getTimeOf(class_243 position, class_1937 world, String dimension) {
		dimensionRegionsServerMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsServerMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region.time;
		}
		// Fallback for positions outside every region in this dimension.
		return world.method_8510();
	}
	
	/**
	 * Block positions are converted to corner coordinates and passed to the vector overload.
	 */
	public static long getTimeOf(class_2338 position, class_1937 world, String dimension) {
		return getTimeOf(new class_243(position.method_10263(), position.method_10264(), position.method_10260()), world, dimension);
	}
	
	
	/**
	 * Returns the render tick counter of the first containing region in the loaded world's
	 * dimension, or null with no world, no match or no counter. Regions without a counter are
	 * skipped, so a later overlapping region can still match.
	 */
	@Environment(EnvType.CLIENT)
	public static class_317 getRenderTickCounterOf(class_243 position) {
		
		if(class_310.method_1551().field_1687 == null) return null;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(((QuantumRegionClient) region).renderTickCounter != null && region.contains(position)) return ((QuantumRegionClient) region).renderTickCounter;
		}
		return null;
	}
	
	/**
	 * Returns the saved partial tick of the containing region, or Float.MIN_VALUE as the no-region
	 * marker; that value is the smallest positive float, not a negative number.
	 */
	@Environment(EnvType.CLIENT)
	public static float getPausedTickDeltaOf(class_243 position) {
		
		// No world loaded gives the same marker as no matching region.
		if(class_310.method_1551().field_1687 == null) return Float.MIN_VALUE;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(((QuantumRegionClient) region).renderTickCounter != null && region.contains(position)) return region.pausedTickDelta;
		}
		return Float.MIN_VALUE;
	}
	
	/**
	 * With paused true, saves each counter's partial tick into the region; with false, writes the
	 * saved value back. Calls must pair, pause first, or the restore writes back a stale or
	 * default value.
	 */
	@Environment(EnvType.CLIENT)
	public static void updatePausedRenders(boolean paused) {
		Iterator<List<QuantumRegion>> regionMapIterator = dimensionRegionsClientMap.values().iterator();

		while(regionMapIterator.hasNext()) {

			ListIterator<QuantumRegion> quantumRegionIterator = regionMapIterator.next().listIterator();

			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(paused) {
					if(((QuantumRegionClient) region).renderTickCounter != null) {
						region.pausedTickDelta = ((QuantumRegionClient) region).renderTickCounter.field_1970;
					}
				}
				else {
					if(((QuantumRegionClient) region).renderTickCounter != null) {
						((QuantumRegionClient) region).renderTickCounter.field_1970 = region.pausedTickDelta;
					}
				}
			}
		}
	}
	
	/**
	 * Refreshes every client region's renderCalls in all dimensions from its counter at the given
	 * snapshot time; regions without a counter keep their old value.
	 */
	@Environment(EnvType.CLIENT)
	public static void updateRenderTickerCounters(long snapshot) {
		Iterator<List<QuantumRegion>> regionMapIterator = dimensionRegionsClientMap.values().iterator();

		while(regionMapIterator.hasNext()) {

			ListIterator<QuantumRegion> quantumRegionIterator = regionMapIterator.next().listIterator();

			while(quantumRegionIterator.hasNext()) {
				QuantumRegion region = quantumRegionIterator.next();
				
				if(((QuantumRegionClient) region).renderTickCounter != null) {
					region.renderCalls = ((QuantumRegionClient) region).renderTickCounter.method_1658(snapshot);
				}
			}
		}
	}

	/**
	 * Client counterpart of getTimeMultiplierOf for the loaded world, defaulting to
	 * ExampleMod.serverConstant with no world or no containing region.
	 */
	@Environment(EnvType.CLIENT)
	public static float getTimeMultiplierClientOf(class_243 position) {

		if(class_310.method_1551().field_1687 == null) return ExampleMod.serverConstant;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region.getTimeMultiplier();
		}
		return ExampleMod.serverConstant;
	}
	
	/**
	 * Returns the containing region's renderCalls, set by updateRenderTickerCounters, or the
	 * global ExampleMod.renderCalls when no region or world applies.
	 */
	@Environment(EnvType.CLIENT)
	public static int getRenderCallsOf(class_243 position) {

		// Outside any region or world, the global tick count ExampleMod.renderCalls is used instead.
		if(class_310.method_1551().field_1687 == null) return ExampleMod.renderCalls;
		String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();

		dimensionRegionsClientMap.putIfAbsent(dimension, new ArrayList<QuantumRegion>());
		ListIterator<QuantumRegion> quantumRegionIterator = new ArrayList<QuantumRegion>(dimensionRegionsClientMap.get(dimension)).listIterator();

		while(quantumRegionIterator.hasNext()) {
			QuantumRegion region = quantumRegionIterator.next();
			if(region.contains(position)) return region.renderCalls;
		}
		return ExampleMod.renderCalls;
	}
	
	/**
	 * True while k is below this position's render-call count, capped at 20: with 3 calls k 0 to 2
	 * pass, with 50 calls only k 0 to 19 pass.
	 */
	@Environment(EnvType.CLIENT)
	public static boolean shouldTickClient(int k, class_243 position) {
		int renderCalls = getRenderCallsOf(position);
		// The cap of 20 bounds how many iterations a fast region can run in one frame.
		return k < Math.min(renderCalls, 20);
	}
	
	/**
	 * Block-position variant using the block's corner coordinates.
	 */
	@Environment(EnvType.CLIENT)
	public static boolean shouldTickClient(int k, class_2338 position) {
		class_243 pos = new class_243(position.method_10263(), position.method_10264(), position.method_10260());
		int renderCalls = getRenderCallsOf(pos);
		return k < Math.min(renderCalls, 20);
	}
	/**
	 * A player counts as immune when method_6059 reports ExampleMod.QUANTUM_STABILITY_INSTANCE on
	 * them.
	 */
	public static boolean isPlayerImmune(class_1657 player) {
		return player.method_6059(ExampleMod.QUANTUM_STABILITY_INSTANCE);
	}
	/**
	 * Only class_1309 instances can be immune; every other entity returns false before the check.
	 */
	public static boolean isEntityImmune(class_1297 entity) {
		if(!(entity instanceof class_1309)) return false;
		return ((class_1309)entity).method_6059(ExampleMod.QUANTUM_STABILITY_INSTANCE);
	}
}

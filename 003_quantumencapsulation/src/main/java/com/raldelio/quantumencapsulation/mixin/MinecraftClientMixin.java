/*
 * Hooks class_310 through Mixin: it clears client region data on disconnect, sends a packet to
 * ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID when a screen opens or closes, and replaces the whole
 * render method with a copy whose client tick work is gated per region by QuantumEncapsulator.
 * Each frame's tick phase runs 20 numbered steps; on each step the player's position decides,
 * through QuantumEncapsulator.shouldTickClient, which subsystems advance, while an immune player
 * instead advances on the first i steps, i being the count returned by the main counter. The frame
 * also publishes ExampleMod.renderCalls, ExampleMod.currentRenderK and ExampleMod.baseTickDelta,
 * and reports pause changes back to QuantumEncapsulator, so those static values are what the other
 * classes see during and after a frame.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1041;
import net.minecraft.class_1060;
import net.minecraft.class_1061;
import net.minecraft.class_1111;
import net.minecraft.class_1132;
import net.minecraft.class_1142;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_1156;
import net.minecraft.class_1276;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_148;
import net.minecraft.class_156;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_276;
import net.minecraft.class_2784;
import net.minecraft.class_2960;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_315;
import net.minecraft.class_316;
import net.minecraft.class_317;
import net.minecraft.class_3191;
import net.minecraft.class_329;
import net.minecraft.class_3296;
import net.minecraft.class_3414;
import net.minecraft.class_3517;
import net.minecraft.class_3695;
import net.minecraft.class_3696;
import net.minecraft.class_372;
import net.minecraft.class_374;
import net.minecraft.class_3742;
import net.minecraft.class_3799;
import net.minecraft.class_4063;
import net.minecraft.class_4071;
import net.minecraft.class_4093;
import net.minecraft.class_418;
import net.minecraft.class_423;
import net.minecraft.class_425;
import net.minecraft.class_434;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_477;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_496;
import net.minecraft.class_497;
import net.minecraft.class_498;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin extends class_4093<Runnable> {
	public MinecraftClientMixin(String string) {
		super(string);
	}

	@Shadow @Final private class_1041 field_1704;

	/**
	 * Frame count of the last completed window of the fps loop at the end of onRender; set only
	 * there.
	 */
	private static int currentFps;

	@Shadow @Nullable private CompletableFuture<Void> field_18174;
	@Shadow @Final private Queue<Runnable> field_17404;
	@Shadow @Final private class_317 field_1728;
	@Shadow private class_3695 field_16240;
	@Shadow @Final public class_312 field_1729;
	@Shadow @Final private class_1144 field_1727;
	@Shadow @Final public class_757 field_1773;
	@Shadow @Final private class_276 field_1689;
	@Shadow public boolean field_1743;
	@Shadow private boolean field_1734;
	@Shadow private float field_1741;
	@Shadow @Final private class_374 field_1702;
	@Shadow @Nullable private class_3696 field_22226;
	@Shadow private int field_1735;
	@Shadow @Nullable public class_437 field_1755;
	@Shadow @Nullable private class_4071 field_18175;
	@Shadow @Nullable private class_1132 field_1766;
	@Shadow @Final public class_3517 field_1688;
	@Shadow private long field_1750;
	@Shadow private long field_1712;
	@Shadow public String field_1770;
	@Shadow @Final public class_315 field_1690;
	@Shadow @Final private class_1276 field_1775;
	@Shadow private int field_1752;
	@Shadow @Nullable public class_746 field_1724;
	@Shadow @Final public class_329 field_1705;
	@Shadow @Final private class_1156 field_1758;
	@Shadow @Nullable public class_638 field_1687;
	@Shadow @Nullable public class_239 field_1765;
	@Shadow @Nullable public class_636 field_1761;
	@Shadow @Final private class_1060 field_1764;
	@Shadow protected int field_1771;
	@Shadow @Final public class_761 field_1769;
	@Shadow @Final private class_1142 field_1714;
	@Shadow @Final public class_702 field_1713;
	@Shadow @Nullable private class_2535 field_1746;
	@Shadow @Final public class_309 field_1774;
	@Shadow @Nullable private class_372 field_26843;
	@Shadow @Final private class_3799 field_16762;
	@Shadow @Final private class_3296 field_1745;

	@Shadow public abstract void method_1592();

	@Shadow public abstract CompletableFuture<Void> method_1521();

	@Shadow public abstract void method_1574();

	@Shadow protected abstract void method_1492(class_4587 matrices, class_3696 profileResult);

	@Shadow public abstract class_276 method_1522();

	@Shadow protected abstract int method_16009();

	@Shadow public abstract boolean method_1496();

	@Shadow protected abstract void method_1523(boolean bl);

	@Shadow protected abstract void method_1508();

	@Shadow public abstract boolean method_1589();

	@Shadow protected abstract boolean method_31321();

	@Shadow public abstract void method_1507(@Nullable class_437 screen);

	/**
	 * Runs at the start of run: for every entry of class_2378.field_11156 it looks up the sound
	 * id's class_1146 in field_1727 and takes a class_1111 from it via method_4887.
	 */
	@Inject(at = @At("HEAD"), method = "run")
	private void onRun(CallbackInfo info) {
		class_2378.field_11156.method_29722().forEach(entry -> {
			class_3414 sound = entry.getValue();
			class_2960 id = sound.method_14833();
			class_1146 weightedSoundSet = this.field_1727.method_4869(id);
			// Ids with no set are skipped; the lambda returns on both paths, so nothing is
			// collected or changed here.
			if (weightedSoundSet == null) return;
			class_1111 theSound = weightedSoundSet.method_4887();
			if (theSound.method_4769())
				return;
		});
	}

	/**
	 * Runs before disconnect()V so the next connection starts from an empty
	 * dimensionRegionsClientMap.
	 */
	@Inject(at = @At("HEAD"), method = "disconnect()V")
	private void onDisconnect(CallbackInfo info) {
		QuantumEncapsulator.dimensionRegionsClientMap.clear();
	}

	/**
	 * Reacts to the screen about to be set, comparing it with the current one in field_1755;
	 * although declared cancellable, it never cancels, so the screen change always proceeds.
	 */
	@Inject(at = @At("HEAD"), method = "setScreen", cancellable = true)
	private void onOpenScreen(class_437 screen, CallbackInfo info) {
		if (screen == null && this.field_1724 != null) {
			if (this.field_1755 instanceof class_498) {

				// Sign edit screen has not closed yet

				class_2540 packetByteBuf = PacketByteBufs.create();
				// Sign layout: tag, dimension id string, the three method_19538 coordinates in the
				// order field_1352, field_1351, field_1350, the method_5667 value, then the sign's
				// position; the receiver must read fields in this exact order.
				packetByteBuf.method_10814("sign_close");
				packetByteBuf.method_10814(this.field_1724.method_5770().method_27983().method_29177().toString());
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1352);
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1351);
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1350);
				packetByteBuf.method_10797(this.field_1724.method_5667());
				// The sign block entity comes from field_1755 through the ISignEditScreen
				// accessor, so this cast holds only because of the class_498 check above.
				packetByteBuf.method_10807(((ISignEditScreen) this.field_1755).getSign().method_11016());

				ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

			} else {

				// Shared header for every close packet; each branch below appends a type label, a
				// position and an int.
				class_2540 packetByteBuf = PacketByteBufs.create();
				packetByteBuf.method_10814("client_close");
				packetByteBuf.method_10814(this.field_1724.method_5770().method_27983().method_29177().toString());
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1352);
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1351);
				packetByteBuf.writeDouble(this.field_1724.method_19538().field_1350);
				packetByteBuf.method_10797(this.field_1724.method_5667());

				// If field_1755 is null or none of these types, the buffer is filled but nothing
				// is sent.
				if (this.field_1755 instanceof class_418) {
					packetByteBuf.method_10814("death_screen");
					packetByteBuf.method_10807(this.field_1724.method_24515());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_481) {
					packetByteBuf.method_10814("creativeinventory_screen");
					packetByteBuf.method_10807(this.field_1724.method_24515());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_490) {
					packetByteBuf.method_10814("inventory_screen");
					packetByteBuf.method_10807(this.field_1724.method_24515());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_477) {
					packetByteBuf.method_10814("commandblock_screen");
					packetByteBuf.method_10807(((ICommandBlockScreen) this.field_1755).getBlockEntity().method_11016());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_496) {
					packetByteBuf.method_10814("minecartcommandblock_screen");
					packetByteBuf.method_10807(this.field_1724.method_24515());
					// This case writes 0 where the other cases write the player's method_5628
					// value, keeping the field count the same.
					packetByteBuf.writeInt(0);

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_497) {
					packetByteBuf.method_10814("structureblock_screen");
					packetByteBuf.method_10807(((IStructureBlockScreen) this.field_1755).getStructureBlock().method_11016());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				} else if (this.field_1755 instanceof class_3742) {
					packetByteBuf.method_10814("jigsawblock_screen");
					packetByteBuf.method_10807(((IJigSawBlockScreen) this.field_1755).getJigsaw().method_11016());
					packetByteBuf.writeInt(this.field_1724.method_5628());

					ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);

				}

			}

		} else if (this.field_1724 != null && (!(screen instanceof class_465) && !(screen instanceof class_442) && !(screen instanceof class_434) || screen instanceof class_481 || screen instanceof class_490)) {
			// The condition reads as (not class_465, class_442 or class_434) or class_481 or
			// class_490, because && binds before ||; so class_481 and class_490 screens send an
			// open packet even if they also match an excluded type. Closing with no player, or
			// opening with no player, sends nothing.
			class_2540 packetByteBuf = PacketByteBufs.create();
			packetByteBuf.method_10814("client_open");
			packetByteBuf.method_10814(this.field_1724.method_5770().method_27983().method_29177().toString());
			packetByteBuf.writeDouble(this.field_1724.method_19538().field_1352);
			packetByteBuf.writeDouble(this.field_1724.method_19538().field_1351);
			packetByteBuf.writeDouble(this.field_1724.method_19538().field_1350);
			packetByteBuf.method_10797(this.field_1724.method_5667());

			ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, packetByteBuf);
		}
	}

	// Replaces the vanilla frame so that each client tick can be gated by the region the player is in
	@Inject(at = @At("HEAD"), method = "render", cancellable = true)
	private void onRender(boolean tick, CallbackInfo info) {
		// The body from here to the end replaces the target method: the original code never runs
		// because info.cancel() is called last.
		this.field_1704.method_4474("Pre render");
		// Start time of this frame, passed to field_1773.method_3192 later and measured with the
		// same clock as frameEndTime.
		long frameStartTime = class_156.method_648();
		if (this.field_1704.method_22093()) {
			this.method_1592();
		}

		// The pending future is taken and the field cleared before method_1521 runs, so each
		// future is completed once, only after that call's future finishes.
		if (this.field_18174 != null && !(this.field_18175 instanceof class_425)) {
			CompletableFuture<Void> completableFuture = this.field_18174;
			this.field_18174 = null;
			this.method_1521().thenRun(() -> completableFuture.complete(null));
		}

		Runnable runnable;
		// Drains the queue to empty, so tasks added while draining also run this frame.
		while ((runnable = this.field_17404.poll()) != null) {
			runnable.run();
		}

		if (tick) {
			// Region counters are advanced with the same snapshot before the main counter, so both
			// use one instant.
			long snapshot = class_156.method_658();
			QuantumEncapsulator.updateRenderTickerCounters(snapshot);
			// i is the number of ticks due this frame from the main counter; steps with j < i
			// behave like ordinary ticks, the rest only serve region gating.
			int i = this.field_1728.method_1658(snapshot);
			ExampleMod.renderCalls = i;

			this.field_16240.method_15396("scheduledExecutables");
			this.method_5383();
			this.field_16240.method_15407();
			this.field_16240.method_15396("tick");

			// Always 20 steps, whatever i is; which work happens on each step depends on the gates
			// below.
			for (int j = 0; j < 20; ++j) {

				ExampleMod.currentRenderK = j;
				this.field_16240.method_24270("clientTick");
				// Without a player, method_1574 runs at most once per frame: with i = 3 it runs at
				// j = 0 and the loop breaks; with i = 0 the loop breaks at once.
				if (this.field_1724 == null && j < i) {
					this.method_1574();
					break;
				} else if (this.field_1724 == null) break;

				// The gate used below is shouldPlayerPosTick || (isPlayerImmune && j < i): with i
				// = 2 an immune player advances on steps 0 and 1, while any player advances on
				// each step the region allows, even steps at or beyond i.
				boolean shouldPlayerPosTick = QuantumEncapsulator.shouldTickClient(j, this.field_1724.method_19538());
				boolean isPlayerImmune = QuantumEncapsulator.isPlayerImmune(this.field_1724);

				// field_1752 only counts down on gated steps and never goes below 0.
				if (this.field_1752 > 0 && (shouldPlayerPosTick || isPlayerImmune && j < i)) {
					--this.field_1752;
				}

				{
					this.field_16240.method_15396("gui");
					if (!this.field_1734 && (shouldPlayerPosTick || isPlayerImmune && j < i))
						this.field_1705.method_1748();
					this.field_16240.method_15407();

					if (shouldPlayerPosTick || isPlayerImmune && j < i) {
						this.field_1773.method_3190(1.0F);
						this.field_1758.method_4911(this.field_1687, this.field_1765);
					}

					this.field_16240.method_15396("gameMode");
					if (!this.field_1734 && this.field_1687 != null && (shouldPlayerPosTick || isPlayerImmune && j < i))
						this.field_1761.method_2927();

					this.field_16240.method_15405("textures");
					if (this.field_1687 != null && (shouldPlayerPosTick || isPlayerImmune && j < i)) {
						// Tick listeners come from field_1764 through the ITextureManager
						// accessor; each gets one method_4622 call per gated step.
						Iterator<class_1061> tickListeners = ((ITextureManager) this.field_1764).getTickListeners().iterator();
						while (tickListeners.hasNext()) {
							class_1061 tickListener = tickListeners.next();
							tickListener.method_4622();
						}
					}

					if (shouldPlayerPosTick || isPlayerImmune && j < i) {
						// Screen rules on gated steps: with no screen, a player for whom
						// method_29504 is true gets method_1507(null), and one for whom
						// method_6113 is true, in a world, gets a class_423; an open class_423 is
						// closed once method_6113 turns false.
						if (this.field_1755 == null && this.field_1724 != null) {
							if (this.field_1724.method_29504() && !(this.field_1755 instanceof class_418)) {
								this.method_1507(null);
							} else if (this.field_1724.method_6113() && this.field_1687 != null) {
								this.method_1507(new class_423());
							}
						} else if (this.field_1755 != null && this.field_1755 instanceof class_423 && !this.field_1724.method_6113()) {
							this.method_1507(null);
						}

						if (this.field_1755 != null) {
							// While any screen is open, field_1771 is reset to 10000 on every
							// gated step.
							this.field_1771 = 10000;
						}

						if (this.field_1755 != null) {
							class_437.method_25412(() -> {
								this.field_1755.method_25393();
							}, "Ticking screen", this.field_1755.getClass().getCanonicalName());
						}

						if (!this.field_1690.field_1866) {
							this.field_1705.method_1745();
						}

						// Key handling runs only with no field_18175 and either no screen or one
						// whose field_22792 is true; it is the only place field_1771 counts down.
						if (this.field_18175 == null && (this.field_1755 == null || this.field_1755.field_22792)) {
							this.field_16240.method_15405("Keybindings");
							this.method_1508();
							if (this.field_1771 > 0) {
								--this.field_1771;
							}
						}
					}
				}
				if (this.field_1687 != null) {
					this.field_16240.method_15405("gameRenderer");
					if (!this.field_1734 && (shouldPlayerPosTick || isPlayerImmune && j < i)) {
						this.field_1773.method_3182();
					}
					{
						// WorldRenderer tick
						this.field_16240.method_15405("levelRenderer");
						if (!this.field_1734) {
							IWorldRenderer worldRendererHook = (IWorldRenderer) this.field_1769;
							// The field_1769 tick counter, reached through IWorldRenderer,
							// advances only on gated steps.
							if (shouldPlayerPosTick || isPlayerImmune && j < i) {
								worldRendererHook.setTicks(worldRendererHook.getTicks() + 1);
							}
							// This test runs on every step, so while the counter sits on a
							// multiple of 20 the scan may repeat; each entry is still only checked
							// on steps its own position allows.
							if (worldRendererHook.getTicks() % 20 == 0) {
								ObjectIterator<class_3191> blockBreakingInfoIterator = worldRendererHook.getBlockBreakingInfos().values().iterator();

								while (blockBreakingInfoIterator.hasNext()) {
									class_3191 blockBreakingInfo = blockBreakingInfoIterator.next();
									if (!QuantumEncapsulator.shouldTickClient(j, blockBreakingInfo.method_13991())) continue;
									int lastUpdateTick = blockBreakingInfo.method_13990();
									// Entries whose last update is more than 400 ticks old are
									// dropped: with ticks 840, an entry last updated at 420 goes
									// (420 > 400), one at 440 stays (400 is not > 400).
									if (worldRendererHook.getTicks() - lastUpdateTick > 400) {
										// Removing through the iterator keeps the iteration valid;
										// the entry is then passed to
										// invokeRemoveBlockBreakingInfo.
										blockBreakingInfoIterator.remove();
										worldRendererHook.invokeRemoveBlockBreakingInfo(blockBreakingInfo);
									}
								}
							}
						}
					}
					{
						// ClientWorld tick
						this.field_16240.method_15405("level");
						if (!this.field_1734) {
							// The method_23789 value counts down by one per gated step and stops
							// at 0.
							if (this.field_1687.method_23789() > 0 && (shouldPlayerPosTick || isPlayerImmune && j < i)) {
								this.field_1687.method_8509(this.field_1687.method_23789() - 1);
							}

							// Not gated: method_18116 runs on each of the 20 steps while not
							// paused and a world exists.
							this.field_1687.method_18116();
						}
					}

				} else if (this.field_1773.method_3183() != null) {
					this.field_1773.method_3207();
				}

				if (!this.field_1734 && (shouldPlayerPosTick || isPlayerImmune && j < i)) {
					this.field_1714.method_18669();
				}

				// Receives field_1734 on every step, gated or not.
				this.field_1727.method_18670(this.field_1734);

				if (this.field_1687 != null) {
					if (!this.field_1734) {
						// Shown once: the option field_26844 is set and saved right after the
						// toast is queued for 160.
						if (!this.field_1690.field_26844 && this.method_31321() && j < i) {
							class_2561 title = new class_2588("tutorial.socialInteractions.title");
							class_2561 description = new class_2588("tutorial.socialInteractions.description", class_1156.method_4913("socialInteractions"));
							this.field_26843 = new class_372(class_372.class_373.field_26848, title, description, true);
							this.field_1758.method_31365(this.field_26843, 160);
							this.field_1690.field_26844 = true;
							this.field_1690.method_1640();
						}

						if (j < i) {
							this.field_1758.method_4917();
						}

						try {
							class_2784 worldBorder = this.field_1687.method_8621();
							// Gates method_11982 by the region at the border centre, with 0 as the
							// middle coordinate.
							class_243 pos = new class_243(worldBorder.method_11964(), 0.0, worldBorder.method_11980());
							if (QuantumEncapsulator.shouldTickClient(j, pos)) {
								worldBorder.method_11982();
							}
							// World time and the chunk manager's method_12127 call advance only on
							// the first i steps, like ordinary ticks.
							if (j < i) {
								((IClientWorld) this.field_1687).invokeTickTime();
								this.field_1687.method_16107().method_15396("blocks");
								((IClientWorld) this.field_1687).getChunkManager().method_12127(() -> true);
								this.field_1687.method_16107().method_15407();
							}
						} catch (Throwable throwable) {
							// Any failure in this block becomes a crash report with the world's
							// details added, rethrown as class_148.
							class_128 crashReport = class_128.method_560(throwable, "Exception in world tick");
							if (this.field_1687 == null) {
								class_129 crashReportSection = crashReport.method_562("Affected level");
								crashReportSection.method_578("Problem", "Level is null!");
							} else {
								this.field_1687.method_8538(crashReport);
							}
							throw new class_148(crashReport);
						}
					}

					this.field_16240.method_15405("animateTick");
					// Gated by the player's block position alone; immunity does not apply here.
					if (!this.field_1734 && this.field_1687 != null && QuantumEncapsulator.shouldTickClient(j, this.field_1724.method_24515())) {
						this.field_1687.method_2941(this.field_1724.method_31477(), this.field_1724.method_31478(), this.field_1724.method_31479());
					}

					this.field_16240.method_15405("particles");
					if (!this.field_1734) {
						// Not gated: particles advance on each step while not paused.
						this.field_1713.method_3057();
					}
				} else if (this.field_1746 != null && j < i) {
					this.field_16240.method_15405("pendingConnection");
					this.field_1746.method_10754();
				}

				this.field_16240.method_15405("keyboard");
				this.field_1774.method_1474();
				this.field_16240.method_15407();

				// Called once per completed step, after all gated work for step j.
				ExampleModClient.onClientEndTick();
			}
			// Closes the "tick" section opened before the loop, including when the loop broke
			// early.
			this.field_16240.method_15407();
		}

		this.field_1729.method_1606();
		this.field_1704.method_4474("Render");
		this.field_16240.method_15396("sound");
		// Sound is updated once per frame with the field_1773.method_19418 value, outside the step
		// loop.
		this.field_1727.method_4876(this.field_1773.method_19418());
		this.field_16240.method_15407();

		this.field_16240.method_15396("render");
		class_4587 matrixStack = RenderSystem.getModelViewStack();
		// This push is matched by the pop after field_1689.method_1240; the second push is matched
		// by the pop after method_1237.
		matrixStack.method_22903();
		RenderSystem.applyModelViewMatrix();
		RenderSystem.clear(16640, class_310.field_1703);
		this.field_1689.method_1235(true);
		class_758.method_23792();
		this.field_16240.method_15396("display");
		RenderSystem.enableTexture();
		RenderSystem.enableCull();
		this.field_16240.method_15407();
		if (!this.field_1743) {
			this.field_16240.method_15405("gameRenderer");
			// Published before any region override so other code can read the main counter's value
			// for this frame.
			ExampleMod.baseTickDelta = this.field_1728.field_1970;

			if (this.field_1724 != null) {

				float playerPausedTickDelta = QuantumEncapsulator.getPausedTickDeltaOf(this.field_1724.method_19538());
				class_317 playerRenderTickCounter = QuantumEncapsulator.getRenderTickCounterOf(this.field_1724.method_19538());
				// Falls back to the main counter and field_1741 when the player is immune, the
				// region has no counter, or the region counter's tick time equals the main one.
				if (QuantumEncapsulator.isPlayerImmune(this.field_1724) || (playerRenderTickCounter == null || (((IRenderTickCounter) playerRenderTickCounter).getTickTime() == ((IRenderTickCounter) this.field_1728).getTickTime()))) {
					playerPausedTickDelta = this.field_1741;
					playerRenderTickCounter = this.field_1728;
				}
				// While paused the frozen delta is used, otherwise the chosen counter's current
				// field_1970.
				this.field_1773.method_3192(this.field_1734 ? playerPausedTickDelta : playerRenderTickCounter.field_1970, frameStartTime, tick);

			} else {

				this.field_1773.method_3192(this.field_1734 ? this.field_1741 : this.field_1728.field_1970, frameStartTime, tick);

			}

			this.field_16240.method_15405("toasts");
			this.field_1702.method_1996(new class_4587());
			this.field_16240.method_15407();
		}

		if (this.field_22226 != null) {
			this.field_16240.method_15396("fpsPie");
			this.method_1492(new class_4587(), this.field_22226);
			this.field_16240.method_15407();
		}

		this.field_16240.method_15396("blit");
		this.field_1689.method_1240();
		matrixStack.method_22909();
		matrixStack.method_22903();
		RenderSystem.applyModelViewMatrix();
		// Draws field_1689 at the window size given by method_4489 and method_4506.
		this.field_1689.method_1237(this.field_1704.method_4489(), this.field_1704.method_4506());
		matrixStack.method_22909();
		RenderSystem.applyModelViewMatrix();
		this.field_16240.method_15405("updateDisplay");
		this.field_1704.method_15998();
		int framerateLimit = this.method_16009();
		// No limit is applied when method_16009 equals class_316.field_1935's maximum.
		if (framerateLimit < class_316.field_1935.method_18617()) {
			RenderSystem.limitDisplayFPS(framerateLimit);
		}

		this.field_16240.method_15405("yield");
		Thread.yield();
		this.field_16240.method_15407();
		this.field_1704.method_4474("Post render");
		++this.field_1735;
		// The new paused state needs method_1496, a pausing screen or a field_18175 whose
		// method_18640 is true, and field_1766.method_3860 false.
		boolean paused = this.method_1496() && (this.field_1755 != null && this.field_1755.method_25421() || this.field_18175 != null && this.field_18175.method_18640()) && !this.field_1766.method_3860();
		// On a change, copies between field_1741 and the main counter's field_1970 in the
		// direction set by the old state.
		if (this.field_1734 != paused) {
			if (this.field_1734) {
				this.field_1741 = this.field_1728.field_1970;
			} else {
				this.field_1728.field_1970 = this.field_1741;
			}
			// updatePausedRenders receives the old state because field_1734 is overwritten only
			// after this call.
			QuantumEncapsulator.updatePausedRenders(this.field_1734);

			this.field_1734 = paused;
		}

		long frameEndTime = class_156.method_648();
		// Records the time since the last frame's end, then makes this frame's end the new
		// reference.
		this.field_1688.method_15247(frameEndTime - this.field_1750);
		this.field_1750 = frameEndTime;

		this.field_16240.method_15396("fpsUpdate");

		// Catches up one window per pass: with field_1712 at 5000 and a clock of 7100, the first
		// pass stores the frame count and moves to 6000, the second stores 0 (the count was reset)
		// and moves to 7000.
		while (class_156.method_658() >= this.field_1712 + 1000L) {
			currentFps = this.field_1735;
			// Shows "inf" when the limit equals the maximum, and no cloud suffix for
			// class_4063.field_18162.
			this.field_1770 = String.format("%d fps T: %s%s%s%s B: %d", currentFps, this.field_1690.field_1909 == class_316.field_1935.method_18617() ? "inf" : this.field_1690.field_1909, this.field_1690.field_1884 ? " vsync" : "", this.field_1690.field_25444.toString(), this.field_1690.field_1814 == class_4063.field_18162 ? "" : (this.field_1690.field_1814 == class_4063.field_18163 ? " fast-clouds" : " fancy-clouds"), this.field_1690.field_1878);
			this.field_1712 += 1000L;
			this.field_1735 = 0;
			this.field_1775.method_5485();
			if (!this.field_1775.method_5483()) {
				this.field_1775.method_5482();
			}
		}

		this.field_16240.method_15407();

		// Skips the target method's own body, so this frame's work is done only once.
		info.cancel();
	}

	/**
	 * Casts any object to Runnable before passing it to method_18858, so a non-Runnable task fails
	 * with a ClassCastException.
	 */
	public void method_16901(Object task) {
		super.method_18858((Runnable) task);
	}
}

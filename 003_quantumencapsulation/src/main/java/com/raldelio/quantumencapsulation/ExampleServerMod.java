/*
 * Dedicated-server entry point whose initializer runs no code at all.
 */
package com.raldelio.quantumencapsulation;

import net.fabricmc.api.DedicatedServerModInitializer;

public class ExampleServerMod implements DedicatedServerModInitializer {

	@Override
	public void onInitializeServer() {

	}
}

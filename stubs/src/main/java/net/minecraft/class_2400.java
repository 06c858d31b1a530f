// Stand-in for Minecraft's DefaultParticleType (yarn name): a particle type with no parameters, which is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    @Override
    public class_2396<?> method_10295() { return this; }

    @Override
    public class_2394.class_2395<class_2400> method_10298() { return (type, buf) -> (class_2400) type; }
}

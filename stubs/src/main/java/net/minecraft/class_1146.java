// Stand-in for Minecraft's WeightedSoundSet (yarn name): the sounds one sound event may play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class class_1146 {
    private static final Random RANDOM = new Random();
    private final List<class_1111> sounds = new ArrayList<>();

    public void add(class_1111 sound) { sounds.add(sound); }

    /**
     * Picks with equal odds, unlike Minecraft, which weighs each sound.
     */
    public class_1111 method_4887() { return sounds.get(RANDOM.nextInt(sounds.size())); }
}

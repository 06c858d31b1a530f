// Stand-in for Minecraft's RangeDecoratorConfig (yarn name): the heights a feature is placed at.
package net.minecraft;

public class class_2997 {
    private final class_6124 heightProvider;

    public class_2997(class_6124 heightProvider) {
        this.heightProvider = heightProvider;
    }

    @Override
    public String toString() { return String.valueOf(heightProvider); }
}

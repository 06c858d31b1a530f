// Stand-in for Minecraft's AbstractSoundInstance (yarn name): a sound's id, category, volume, pitch and place.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    public class_1111 field_5444;
    public float field_5441 = 1.0F;
    public float field_5442 = 1.0F;
    protected class_2960 field_5448;
    protected class_3419 field_5447;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446, field_18936;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.LINEAR;

    protected class_1102() { }

    protected class_1102(class_2960 id, class_3419 category) {
        this.field_5448 = id;
        this.field_5447 = category;
    }

    /** As vanilla: the sound set of the id, from which one sound is picked (the missing sound when there is none). */
    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        class_1146 set = soundManager.method_4869(field_5448);
        field_5444 = set == null ? class_1144.field_5592 : set.method_4887();
        return set;
    }

    @Override public class_1111 method_4776() { return field_5444; }
    @Override public class_2960 method_4775() { return field_5448; }
    @Override public class_3419 method_4774() { return field_5447; }
    @Override public class_1113.class_1114 method_4777() { return field_5440; }
    @Override public double method_4784() { return field_5439; }
    @Override public double method_4779() { return field_5450; }
    @Override public double method_4778() { return field_5449; }
    @Override public boolean method_4786() { return field_5446; }
    @Override public int method_4780() { return field_5451; }
    @Override public boolean method_4787() { return field_18936; }
    public float method_4781() { return field_5442; }
    public float method_4782() { return field_5441; }
}

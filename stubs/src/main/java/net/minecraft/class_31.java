// Stand-in for Minecraft's LevelProperties (yarn name): a saved world's time, weather, spawn and game rules.
package net.minecraft;

public class class_31 implements class_5268, class_5219 {
    private final class_1928 gameRules = new class_1928();
    private long time;
    private long timeOfDay;
    private int clearWeatherTime;
    private int rainTime;
    private int thunderTime;
    private boolean raining;
    private boolean thundering;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    private float spawnAngle;

    @Override public class_1928 method_146() { return gameRules; }
    @Override public long method_188() { return time; }
    @Override public long method_217() { return timeOfDay; }
    @Override public void method_29034(long time) { this.time = time; }
    @Override public void method_29035(long timeOfDay) { this.timeOfDay = timeOfDay; }
    @Override public boolean method_156() { return raining; }
    @Override public void method_157(boolean raining) { this.raining = raining; }
    @Override public boolean method_203() { return thundering; }
    @Override public void method_147(boolean thundering) { this.thundering = thundering; }
    @Override public int method_155() { return clearWeatherTime; }
    @Override public void method_167(int clearWeatherTime) { this.clearWeatherTime = clearWeatherTime; }
    @Override public int method_190() { return rainTime; }
    @Override public void method_164(int rainTime) { this.rainTime = rainTime; }
    @Override public int method_145() { return thunderTime; }
    @Override public void method_173(int thunderTime) { this.thunderTime = thunderTime; }
    /**
     * Unlike vanilla, which returns the name saved with the world, the level name here is always
     * "world".
     */
    @Override public String method_150() { return "world"; }
    public class_2338 spawnPos() { return new class_2338(spawnX, spawnY, spawnZ); }
    public float spawnAngle() { return spawnAngle; }

    public void method_187(class_2338 pos, float angle) {
        this.spawnX = pos.method_10263();
        this.spawnY = pos.method_10264();
        this.spawnZ = pos.method_10260();
        this.spawnAngle = angle;
    }
}

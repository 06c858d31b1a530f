// Stand-in for Minecraft's ServerMetadata (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_2926 {
    public void method_12679(class_2926.class_2930 arg0) { }
    private class_2926.class_2927 players;
    public void method_12681(class_2926.class_2927 arg0) { players = arg0; }
    public class_2926.class_2927 method_12682() { return players; }
    public void method_12684(class_2561 arg0) { }

    public static class class_2927 {
        public void method_12686(GameProfile[] arg0) { }
        /**
         * Both counts are ignored; vanilla keeps them.
         */
        public class_2927(int max, int online) { }
    }

    public static class class_2930 {
        public class_2930(String gameVersion, int protocolVersion) { }
    }
}

// Stand-in for Minecraft's ChunkTicketType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3230<T> {
    public static class_3230 field_14030;
}

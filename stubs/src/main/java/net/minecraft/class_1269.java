// Stand-in for Minecraft's ActionResult (yarn name).
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814;

    public boolean method_23665() { return this == field_5812 || this == field_21466; }
    public boolean method_23666() { return this == field_5812; }

    /** Success on the client's side, consume on the server's. */
    public static class_1269 method_29236(boolean isClient) { return isClient ? field_5812 : field_21466; }
}

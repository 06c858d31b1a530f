// Stand-in for Minecraft's ClientConnection (yarn name): the in-process link between the server and the client.
package net.minecraft;

public class class_2535 {

    public void method_10754() { }
}

// Stand-in for Minecraft's CommandOutput (yarn name): something that can be sent a message.
package net.minecraft;

public interface class_2165 {
    void method_43496(class_2561 message);
}

/*
 * A client screen for editing a quantum clock's time multiplier. The constructor keeps the current
 * value, the clock stack and its slot. method_25426 builds the confirm and cancel buttons and a
 * text field prefilled with that value. Confirming through the first button or key code 257 or 335
 * calls done. done runs updateItem, which parses the text, stores it in the stack's
 * "time_multiplier" NBT and sends slot and value on QUANTUM_CLOCK_SYNC_PACKET_ID. The screen
 * closes only if parsing succeeds; cancel closes without writing anything.
 */
package com.raldelio.quantumencapsulation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

@Environment(EnvType.CLIENT)
public class QuantumClockScreen extends class_437 {

    /**
     * Assigned only in method_25426.
     */
    class_342 inputTimeMultiplier;
    DecimalFormat decimalFormat;
    float timeMultiplier;
    class_1799 quantumClockItem;
    int selectedSlot;

    public QuantumClockScreen(float timeMultiplier, class_1799 quantumClockItem, int selectedSlot) {
        super(class_2561.method_43470("Quantum Clock"));
        this.timeMultiplier = timeMultiplier;

        decimalFormat = new DecimalFormat("0.0###");
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));

        this.quantumClockItem = quantumClockItem;
        this.selectedSlot = selectedSlot;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The superclass gets the key first; after that, only codes 257 and 335 confirm, and any
        // other key returns false.
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        } else if (keyCode != 257 && keyCode != 335) {
            return false;
        } else {

            this.done();
            return true;
        }
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Background is drawn first, then the title, label and field, and super last so the
        // buttons are drawn after them.
        this.method_25420(matrices);
        this.method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 16777215);

        this.method_27535(matrices, this.field_22793, class_2561.method_43470("Time Multiplier Preset: "), field_22789 / 2 - 153, 30, 10526880);

        inputTimeMultiplier.method_25394(matrices, mouseX, mouseY, delta);

        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    public void method_25410(class_310 client, int width, int height) {
        // The typed text is saved before method_25423 and written back into the field afterwards,
        // so it is kept when the size changes.
        String typedText = this.inputTimeMultiplier.method_1882();
        this.method_25423(client, width, height);
        this.inputTimeMultiplier.method_1852(typedText);
    }

    public void method_25432() {
        // Undoes the method_1462(true) call made in method_25426.
        this.field_22787.field_1774.method_1462(false);
    }

    @Override
    public void method_25393() {
        this.inputTimeMultiplier.method_1865();
    }

    /**
     * Fallbacks for unparsable text: 0 here and in parseInt, 1.0 in parseFloat, which matches the
     * item's default multiplier.
     */
    private long parseLong(String string) {
        try {
            return Long.valueOf(string);
        }
        catch(NumberFormatException e) {
            return 0;
        }
    }

    private float parseFloat(String string) {
        try {
            return Float.valueOf(string);
        }
        catch(NumberFormatException e) {
            return 1.0f;
        }
    }

    private int parseInt(String string) {
        try {
            return Integer.parseInt(string);
        }
        catch(NumberFormatException e) {
            return 0;
        }
    }

    private boolean updateItem() {
        try {
            class_2487 nbt = quantumClockItem.method_7948();
            // Float.parseFloat throws on text like "abc" before put runs, so neither the NBT nor
            // the packet is touched. "2.5" is stored as 2.5f.
            nbt.method_10548("time_multiplier", Float.parseFloat(inputTimeMultiplier.method_1882()));

            // Packet layout: an int slot, then a float multiplier. The receiver must read them in
            // this order.
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(selectedSlot);
            buf.writeFloat(Float.parseFloat(inputTimeMultiplier.method_1882()));
            ClientPlayNetworking.send(ExampleMod.QUANTUM_CLOCK_SYNC_PACKET_ID, buf);
            return true;
        }
        catch(NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void done() {
        // On a parse failure the screen stays open so the text can be corrected.
        if(updateItem())
            this.field_22787.method_1507(null);
    }

    private void cancel() {
        this.field_22787.method_1507(null);
    }

    private void updateTimeMultiplier() {
        // String.valueOf yields "2.5" for 2.5f and "1.0" for 1.0f.
        inputTimeMultiplier.method_1852(String.valueOf(timeMultiplier));
    }

    protected void method_25426() {
        this.field_22787.field_1774.method_1462(true);
        // The two 150-wide buttons sit at width/2-154 and width/2+4, at y 210. With width 400 that
        // gives 46 and 204. The first confirms and the second cancels.
        this.method_37063(new class_4185(this.field_22789 / 2 - 4 - 150, 210, 150, 20, class_5244.field_24334, (buttonWidget) -> {
            this.done();
        }));
        this.method_37063(new class_4185(this.field_22789 / 2 + 4, 210, 150, 20, class_5244.field_24335, (buttonWidget) -> {
            this.cancel();
        }));

        // A 300-wide field at width/2-152, y 40. It is registered through method_25429 and then
        // passed to method_20085.
        this.inputTimeMultiplier = new class_342(this.field_22793, this.field_22789 / 2 - 152, 40, 300, 20, class_2561.method_43470("Time Multiplier")) {
        };
        this.inputTimeMultiplier.method_1880(50);
        this.method_25429(this.inputTimeMultiplier);

        // Must run after the field exists so it starts with the stack's current multiplier.
        this.updateTimeMultiplier();

        this.method_20085(this.inputTimeMultiplier);

    }
}

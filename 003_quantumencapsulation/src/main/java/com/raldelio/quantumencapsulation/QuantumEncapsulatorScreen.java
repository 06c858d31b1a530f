/*
 * Client-side editing screen for a QuantumEncapsulatorBlockEntity: method_25426 builds buttons and
 * text fields seeded from the block entity, method_25394 draws labels and fields, and done or
 * cancel end the session. The mirror, rotation and bounding-box buttons write to the block entity
 * at once, so method_25426 snapshots those three values and cancel writes them back; method_25419
 * sends every other close through cancel too. Text fields are only read when done sends them in
 * one packet built by updateStructureBlock, after which the screen closes. Resizing keeps typed
 * text by reading it out before re-initialisation and writing it back after.
 */
package com.raldelio.quantumencapsulation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2633;
import net.minecraft.class_2875;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)

public class QuantumEncapsulatorScreen extends class_437 {
   
   /**
    * Snapshot taken in method_25426 before any button can change the block entity; cancel restores
    * mirror, rotation and showBoundingBox from these three fields.
    */
   class_2415 mirror;
   QuantumEncapsulatorBlockEntity blockEntity;
   class_2470 rotation;
   boolean showBoundingBox;

   class_5676<class_2415> buttonMirror;
   class_5676<java.lang.Boolean> buttonShowBoundingBox;
   class_4185 buttonRotate0;
   class_4185 buttonRotate90;
   class_4185 buttonRotate180;
   class_4185 buttonRotate270;
   class_342 inputTimeMultiplier;
   class_342 inputPosX;
   class_342 inputPosY;
   class_342 inputPosZ;
   class_342 inputSizeX;
   class_342 inputSizeY;
   class_342 inputSizeZ;
   class_342 inputIntegrity;
   DecimalFormat decimalFormat;

   public QuantumEncapsulatorScreen(QuantumEncapsulatorBlockEntity blockEntity) {
      super(new class_2585("Quantum Encapsulator"));
      this.blockEntity = blockEntity;
      // Formats integrity with at least one decimal, e.g. 1 as "1.0" and 0.5 as "0.5"; Locale.ROOT
      // symbols keep the separator a dot so parseFloat can read the text back under any default
      // locale.
      this.decimalFormat = new DecimalFormat("0.0###");
      this.decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
   }

   /**
    * A close that does not go through done reverts the live-edited settings via cancel.
    */
   public void method_25419() {
      this.cancel();
   }

   /**
    * Keys the superclass consumes win first; otherwise key codes 257 and 335 both submit through
    * done, and all other keys return false so they propagate.
    */
   public boolean method_25404(int keyCode, int scanCode, int modifiers) {
      if (super.method_25404(keyCode, scanCode, modifiers)) {
         return true;
      } else if (keyCode == 257 || keyCode == 335) {
         this.done();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Draws the background, the title centred at y 10, four labels and seven text fields, then lets
    * the superclass draw the added buttons on top.
    */
   public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
      this.method_25420(matrices);
      method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 16777215);
      method_27535(matrices, this.field_22793, new class_2585("Time Multiplier: "), this.field_22789 / 2 - 153, 30, 10526880);
      inputTimeMultiplier.method_25394(matrices, mouseX,mouseY,delta);

      method_27535(matrices, this.field_22793, new class_2585("Position: "), this.field_22789 / 2 - 153, 70, 10526880);
      inputPosX.method_25394(matrices, mouseX,mouseY,delta);
      inputPosY.method_25394(matrices, mouseX,mouseY,delta);
      inputPosZ.method_25394(matrices, mouseX,mouseY,delta);

      method_27535(matrices, this.field_22793, new class_2585("Size: "), this.field_22789 / 2 - 153, 110, 10526880);
      inputSizeX.method_25394(matrices, mouseX,mouseY,delta);
      inputSizeY.method_25394(matrices, mouseX,mouseY,delta);
      inputSizeZ.method_25394(matrices, mouseX,mouseY,delta);

      // Right-aligned so the label ends at width/2 + 154, the same right edge as the 50-wide
      // toggle placed at width/2 + 104.
      method_27535(matrices, this.field_22793, new class_2585("Show Bounding Box? "), this.field_22789 / 2 + 154 - this.field_22793.method_1727("Show Bounding Box?"), 70, 10526880);

      super.method_25394(matrices, mouseX, mouseY, delta);
   }

   /**
    * method_25423 re-runs set-up, and method_25426 creates new text fields seeded from the block
    * entity, so the eight texts are read first and written back afterwards; without this a resize
    * would drop unsent edits.
    */
   public void method_25410(class_310 client, int width, int height) {
      String timeMultiplier = this.inputTimeMultiplier.method_1882();
      String posX = this.inputPosX.method_1882();
      String posY = this.inputPosY.method_1882();
      String posZ = this.inputPosZ.method_1882();
      String sizeX = this.inputSizeX.method_1882();
      String sizeY = this.inputSizeY.method_1882();
      String sizeZ = this.inputSizeZ.method_1882();
      String integrity = this.inputIntegrity.method_1882();
      this.method_25423(client, width, height);
      this.inputTimeMultiplier.method_1852(timeMultiplier);
      this.inputPosX.method_1852(posX);
      this.inputPosY.method_1852(posY);
      this.inputPosZ.method_1852(posZ);
      this.inputSizeX.method_1852(sizeX);
      this.inputSizeY.method_1852(sizeY);
      this.inputSizeZ.method_1852(sizeZ);
      this.inputIntegrity.method_1852(integrity);
   }

   public boolean method_25421() {
      return false;
   }

   /**
    * Undoes the method_1462(true) call made in method_25426 once the screen is removed.
    */
   public void method_25432() {
      this.field_22787.field_1774.method_1462(false);
   }

   /**
    * Ticks all eight text fields, the integrity field included.
    */
   public void method_25393() {
      this.inputTimeMultiplier.method_1865();
      this.inputPosX.method_1865();
      this.inputPosY.method_1865();
      this.inputPosZ.method_1865();
      this.inputSizeX.method_1865();
      this.inputSizeY.method_1865();
      this.inputSizeZ.method_1865();
      this.inputIntegrity.method_1865();
   }

   /**
    * Builds the packet from the block entity's position, the given action, its current mirror,
    * rotation and bounding-box state, plus parsed text: unparsable position or size parts become 0
    * and unparsable integrity becomes 1.0, e.g. posX "abc" sends 0. The time multiplier text goes
    * unparsed, the seed is fixed at 12345, and the result is true unconditionally, so done always
    * closes the screen.
    */
   private boolean updateStructureBlock(class_2633.class_2634 action) {
      class_2338 blockPos = new class_2338(this.parseInt(this.inputPosX.method_1882()), this.parseInt(this.inputPosY.method_1882()), this.parseInt(this.inputPosZ.method_1882()));
      class_2382 size = new class_2382(this.parseInt(this.inputSizeX.method_1882()), this.parseInt(this.inputSizeY.method_1882()), this.parseInt(this.inputSizeZ.method_1882()));
      float integrity = this.parseFloat(this.inputIntegrity.method_1882());
      this.field_22787.method_1562().method_2883(new class_2875(this.blockEntity.method_11016(), action, this.blockEntity.method_11374(), this.inputTimeMultiplier.method_1882(), blockPos, size, this.blockEntity.method_11345(), this.blockEntity.method_11353(), "none", false, false, this.blockEntity.method_11357(), integrity, 12345L));
      return true;
   }

   private long parseLong(String text) {
      try {
         return Long.valueOf(text);
      } catch (NumberFormatException e) {
         return 0L;
      }
   }

   private float parseFloat(String text) {
      try {
         return Float.valueOf(text);
      } catch (NumberFormatException e) {
         return 1.0F;
      }
   }

   private int parseInt(String text) {
      try {
         return Integer.parseInt(text);
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /**
    * Sends the field_12108 action, then closes the screen with method_1507(null) once the send
    * returns true.
    */
   private void done() {
      if (this.updateStructureBlock(class_2633.class_2634.field_12108)) {
         this.field_22787.method_1507(null);
      }

   }

   /**
    * Writes the snapshot back before closing, since the mirror, bounding-box and rotation buttons
    * changed the block entity directly.
    */
   private void cancel() {
      this.blockEntity.method_11356(this.mirror);
      this.blockEntity.method_11385(this.rotation);
      this.blockEntity.method_11360(this.showBoundingBox);
      this.field_22787.method_1507(null);
   }

   /**
    * Enables all four rotation buttons, then disables the one whose rotation matches the block
    * entity's current value; the case pairs match the values each button's handler sets, e.g.
    * field_11464 disables the 180 button.
    */
   private void updateRotationButton() {
      this.buttonRotate0.field_22763 = true;
      this.buttonRotate90.field_22763 = true;
      this.buttonRotate180.field_22763 = true;
      this.buttonRotate270.field_22763 = true;
      switch(this.blockEntity.method_11353()) {
      case field_11467:
         this.buttonRotate0.field_22763 = false;
         break;
      case field_11464:
         this.buttonRotate180.field_22763 = false;
         break;
      case field_11465:
         this.buttonRotate270.field_22763 = false;
         break;
      case field_11463:
         this.buttonRotate90.field_22763 = false;
      }

   }

   /**
    * Shows only the part after the last colon: "a:b:3" becomes "3", and text without a colon is
    * kept whole since lastIndexOf returns -1 and the substring starts at 0.
    */
   private void updateTimeMultiplier() {
      this.inputTimeMultiplier.method_1852(this.blockEntity.method_11362().substring(this.blockEntity.method_11362().lastIndexOf(":") + 1));
   }

   /**
    * Order matters: the snapshot must come before the mirror button, which starts from
    * this.mirror, and updateRotationButton and updateTimeMultiplier run last because they need the
    * rotation buttons and the time multiplier field to exist.
    */
   protected void method_25426() {
      this.field_22787.field_1774.method_1462(true);
      this.method_37063(new class_4185(this.field_22789 / 2 - 4 - 150, 210, 150, 20, class_5244.field_24334, (buttonWidget) -> {
         this.done();
      }));
      this.method_37063(new class_4185(this.field_22789 / 2 + 4, 210, 150, 20, class_5244.field_24335, (buttonWidget) -> {
         this.cancel();
      }));
      this.mirror = this.blockEntity.method_11345();
      this.rotation = this.blockEntity.method_11353();
      this.showBoundingBox = this.blockEntity.method_11357();

      // Cycles through every mirror value, starting from the snapshot, and applies each choice to
      // the block entity immediately.
      this.buttonMirror = this.method_37063(class_5676.method_32606(class_2415::method_32354).method_32624(class_2415.values()).method_32616().method_32619(this.mirror).method_32617(this.field_22789 / 2 - 20, 185, 40, 20, new class_2585("MIRROR"), (cyclingButtonWidget, value) -> {
         this.blockEntity.method_11356(value);
      }));
      this.buttonShowBoundingBox = this.method_37063(class_5676.method_32613(this.blockEntity.method_11357()).method_32616().method_32617(this.field_22789 / 2 + 4 + 100, 80, 50, 20, new class_2585("Show Bounding Box? "), (cyclingButtonWidget, value) -> {
          this.blockEntity.method_11360(value);
       }));
      // Rotation row with 1-pixel gaps around the centred mirror button: 0 spans width/2
      // -102..-62, 90 spans -61..-21, mirror -20..+20, 180 +21..+61 and 270 +62..+102; each click
      // sets the rotation and re-runs updateRotationButton.
      this.buttonRotate0 = this.method_37063(new class_4185(this.field_22789 / 2 - 1 - 40 - 1 - 40 - 20, 185, 40, 20, new class_2585("0"), (buttonWidget) -> {
         this.blockEntity.method_11385(class_2470.field_11467);
         this.updateRotationButton();
      }));
      this.buttonRotate90 = this.method_37063(new class_4185(this.field_22789 / 2 - 1 - 40 - 20, 185, 40, 20, new class_2585("90"), (buttonWidget) -> {
         this.blockEntity.method_11385(class_2470.field_11463);
         this.updateRotationButton();
      }));
      this.buttonRotate180 = this.method_37063(new class_4185(this.field_22789 / 2 + 1 + 20, 185, 40, 20, new class_2585("180"), (buttonWidget) -> {
         this.blockEntity.method_11385(class_2470.field_11464);
         this.updateRotationButton();
      }));
      this.buttonRotate270 = this.method_37063(new class_4185(this.field_22789 / 2 + 1 + 40 + 1 + 20, 185, 40, 20, new class_2585("270"), (buttonWidget) -> {
         this.blockEntity.method_11385(class_2470.field_11465);
         this.updateRotationButton();
      }));

      // Accepts up to 50 characters; updateTimeMultiplier fills its text at the end of set-up.
      this.inputTimeMultiplier = new class_342(this.field_22793, this.field_22789 / 2 - 152, 40, 300, 20, new class_2585("Time Multiplier")) {
      };
      this.inputTimeMultiplier.method_1880(50);
      this.method_25429(this.inputTimeMultiplier);
      // Position and size fields are three 80-wide columns at offsets -152, -72 and +8 from the
      // centre, capped at 15 characters and seeded with the block entity's integer components.
      class_2338 blockPos = this.blockEntity.method_11359();


      this.inputPosX = new class_342(this.field_22793, this.field_22789 / 2 - 152, 80, 80, 20, new class_2588("structure_block.position.x"));
      this.inputPosX.method_1880(15);
      this.inputPosX.method_1852(Integer.toString(blockPos.method_10263()));
      this.method_25429(this.inputPosX);

      this.inputPosY = new class_342(this.field_22793, this.field_22789 / 2 - 152 + 80, 80, 80, 20, new class_2588("structure_block.position.y"));
      this.inputPosY.method_1880(15);
      this.inputPosY.method_1852(Integer.toString(blockPos.method_10264()));
      this.method_25429(this.inputPosY);

      this.inputPosZ = new class_342(this.field_22793, this.field_22789 / 2 - 152 + 160, 80, 80, 20, new class_2588("structure_block.position.z"));
      this.inputPosZ.method_1880(15);
      this.inputPosZ.method_1852(Integer.toString(blockPos.method_10260()));
      this.method_25429(this.inputPosZ);

      class_2382 size = this.blockEntity.method_11349();

      this.inputSizeX = new class_342(this.field_22793, this.field_22789 / 2 - 152, 120, 80, 20, new class_2588("structure_block.size.x"));
      this.inputSizeX.method_1880(15);
      this.inputSizeX.method_1852(Integer.toString(size.method_10263()));
      this.method_25429(this.inputSizeX);

      this.inputSizeY = new class_342(this.field_22793, this.field_22789 / 2 - 152 + 80, 120, 80, 20, new class_2588("structure_block.size.y"));
      this.inputSizeY.method_1880(15);
      this.inputSizeY.method_1852(Integer.toString(size.method_10264()));
      this.method_25429(this.inputSizeY);

      this.inputSizeZ = new class_342(this.field_22793, this.field_22789 / 2 - 152 + 160, 120, 80, 20, new class_2588("structure_block.size.z"));
      this.inputSizeZ.method_1880(15);
      this.inputSizeZ.method_1852(Integer.toString(size.method_10260()));
      this.method_25429(this.inputSizeZ);

      this.inputIntegrity = new class_342(this.field_22793, this.field_22789 / 2 - 152, 120, 80, 20, new class_2588("structure_block.integrity.integrity"));
      this.inputIntegrity.method_1880(15);
      // Seeded through decimalFormat so the value reads back through parseFloat when sent.
      this.inputIntegrity.method_1852(this.decimalFormat.format(this.blockEntity.method_11346()));
      this.method_25429(this.inputIntegrity);

      this.updateRotationButton();
      this.updateTimeMultiplier();

      // Gives the time multiplier field initial focus.
      this.method_20085(this.inputTimeMultiplier);
   }
}

// Stand-in for Minecraft's KeyBinding (class_304): a key code and its queued presses.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** One press of the bound key, queued until method_1436 uses it up. */
    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}

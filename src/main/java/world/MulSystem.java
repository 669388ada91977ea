/*
 * Tracks the score multiplier. Every fourth addPreValue raises value by one and resets preValue,
 * failed resets only preValue, and clear resets both; each method pushes the result to the UI.
 */
package world;

import com.hoodrij.orby.Orby;

import musicHandler.MusicHandler;

public class MulSystem {
    private static int maxPreValue = 4;
    public static int value = 1;
    public static int preValue = 0;

    public static void addPreValue() {
        preValue++;
        // The UI and the sound receive preValue before the wrap, so the fourth call shows 4 and
        // only then resets it to 0.
        Orby.getInstance().gameScreen.world.ui.setMulValue(value, preValue);
        MusicHandler.playStarCollect(preValue);
        if (preValue == maxPreValue) {
            preValue = 0;
            value++;
        }
    }

    public static void failed() {
        preValue = 0;
        Orby.getInstance().gameScreen.world.ui.setMulValue(value, preValue);
    }

    public static void clear() {
        value = 1;
        preValue = 0;
        Orby.getInstance().gameScreen.world.ui.setMulValue(value, preValue);
    }
}

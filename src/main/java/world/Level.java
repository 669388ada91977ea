/*
 * Tracks which of five colour sets is current. makeNewLevel rolls a number from 1 to 5 that
 * differs from the current one, and getColorSet maps that number onto a Colors set.
 */
package world;

import utils.Utils;

public class Level {
    public static Colors.ColorSet colorSet;
    public static int currentNumber = 1;
    public static Colors.ColorSet currentColorSet = new Colors.ColorSet(Colors.redSet);

    public static void makeNewLevel() {
        int random;
        do {
            // random(1, 6) is in [1, 6), and the int cast truncates it to 1 through 5.
            random = (int) Utils.random(1, 6);
        } while (random == currentNumber);
        currentNumber = random;
    }

    public static Colors.ColorSet getColorSet() {
        if (currentNumber == 1) currentColorSet = Colors.redSet;
        if (currentNumber == 2) currentColorSet = Colors.greenSet;
        if (currentNumber == 3) currentColorSet = Colors.blueSet;
        if (currentNumber == 4) currentColorSet = Colors.purpleSet;
        if (currentNumber == 5) currentColorSet = Colors.yellowSet;
        return currentColorSet;
    }
}

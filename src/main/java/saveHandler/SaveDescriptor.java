/*
 * Plain record of the saved progress and settings, copied field by field to and from the game.
 */
package saveHandler;

import java.util.ArrayList;

public class SaveDescriptor {
    public boolean isFirstSession;
    public boolean isSoundAnabled;
    public ArrayList<Boolean> unlockedSkins = new ArrayList<Boolean>();
    public int bestScore;
    public int totalScore;
    public int selectedSkin;
}

/*
 * Maps a Size to one of the three FreeType fonts that Assets.load queues under size-based keys,
 * and fetches that font from the shared manager. The pixel sizes scale with Constants.screenRatio,
 * so an 800 px tall screen gives 100, 78 and 25 px for big, average and small.
 */
package utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontHandler {
    public static final String DEFAULT_CHARS="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890:!/";

    public enum Size {
        small, awerage, big
    }

    public static BitmapFont awerage;
    public static BitmapFont big;
    public static BitmapFont small;

    public static String fontExt = ".otf";

    public static final int SIZE_BIG = (int) (100.0f * Constants.screenRatio);
    public static final int SIZE_AWERAGE = (int) (78.0f * Constants.screenRatio);
    public static final int SIZE_SMALL = (int) (25.0f * Constants.screenRatio);


    /**
     * Rebuilds the key exactly as Assets.load does, so a big font on a 1600 px tall screen is
     * "font200.otf". The returned font belongs to the manager, and a null size throws on the
     * switch.
     */
    public static BitmapFont getFont(Size size){
        String sizeString = new String();

        switch (size){
            case big:
                sizeString = "" + SIZE_BIG;
                break;
            case awerage:
                sizeString = "" + SIZE_AWERAGE;
                break;
            case small:
                sizeString = "" + SIZE_SMALL;
                break;
        }
        return Assets.manager.get("font" + sizeString + fontExt, BitmapFont.class);
    }

    /**
     * Only small is checked before all three are disposed, so this relies on the three fields
     * being set together.
     */
    public static void dispose(){
        if(small != null){
            small.dispose();
            awerage.dispose();
            big.dispose();
        }
    }
}

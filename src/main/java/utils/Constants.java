/*
 * Scale factors taken from the window size once, when the class is first loaded: screenRatio is
 * height relative to 800 px (a 1600 px height gives 2.0), and screenRatioRatio divides 0.6 by the
 * width/height aspect (480x800 gives 1.0).
 */
package utils;

import com.badlogic.gdx.Gdx;

public class Constants {
    public static final float screenRatio = Gdx.graphics.getHeight() / 800f;
    public static final float screenRatioRatio = 0.6f / ((float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight());
}

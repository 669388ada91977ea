package world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import utils.Assets;

/**
 * The front layer, centred on Settings.ORIGIN, drawn over the platforms' feet and the player's.
 */
public class Foreground extends Image {
    public Foreground() {
        super(Assets.getParallaxImage("smallCircle", 0));
        setSize(Gdx.graphics.getHeight() * 1.2f, Gdx.graphics.getHeight() * 1.2f);
        setPosition(Settings.ORIGIN.x - getWidth() / 2, Settings.ORIGIN.y - getHeight() / 2);
        // Tinted color0, the same tone as the platforms and the index 0 layer.
        setColor(Level.getColorSet().color0);
    }
}

package world.parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import utils.Assets;

import world.Colors;
import world.Level;
import world.Settings;
import world.entities.Platform;

/**
 * A background layer: an image centred on Settings.ORIGIN, turning about it forever at its own
 * share of the world's speed and tinted with the tone of the level's colour set that matches its
 * index.
 */
public class ParallaxCircle extends Image {

    /**
     * size is the side in screen heights; farther layers are larger and turn slower.
     */
    public ParallaxCircle(String name, int index, float size, float speedShare) {
        super(Assets.getParallaxImage(name, index));
        setSize(Gdx.graphics.getHeight() * size, Gdx.graphics.getHeight() * size);
        setPosition(Settings.ORIGIN.x - getWidth() / 2, Settings.ORIGIN.y - getHeight() / 2);
        // The origin is the centre, which is ORIGIN, so turning keeps the layer centred.
        setOrigin(getWidth() / 2, getHeight() / 2);
        Colors.ColorSet colorSet = Level.getColorSet();
        // index picks color0 to color3 and must be 0 to 3, or the array lookup throws.
        setColor(new Color[]{colorSet.color0, colorSet.color1, colorSet.color2, colorSet.color3}[index]);
        addAction(Platform.turnWithWorld(speedShare));
    }
}

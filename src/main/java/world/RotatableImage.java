/*
 * An image whose origin defineOrigin places far below it, half the screen height plus half its own
 * y, so rotations swing it around a low centre.
 */
package world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RotatableImage extends Image {
    public RotatableImage(Texture image) {
        super(image);
    }

    public void defineOrigin() {
        setOrigin(getWidth() / 2, -Gdx.graphics.getHeight() / 2 - getY() / 2);
    }
}

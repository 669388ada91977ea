/*
 * Stacks four parallax circle layers in one group, and stopRotate freezes them by clearing their
 * actions.
 */
package world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import world.parallax.FirstParCircle;
import world.parallax.ParallaxCircle;
import world.parallax.SecondParCircle;
import world.parallax.ThirdParCircle;
import world.parallax.ZeroParCircle;

public class Background extends Group {
    private Image background;

    private ParallaxCircle parallax1 = new FirstParCircle();
    private ParallaxCircle parallax2 = new SecondParCircle();
    private ParallaxCircle parallax3 = new ThirdParCircle();
    private ParallaxCircle parallax0 = new ZeroParCircle();

    public Background() {
        // Children draw in insertion order, so parallax3 is drawn first, at the back, and
        // parallax0 last, on top.
        addActor(parallax3);
        addActor(parallax2);
        addActor(parallax1);
        addActor(parallax0);
    }

    public void stopRotate() {
        // Clearing actions stops any running rotation and leaves each layer at its current angle.
        parallax0.clearActions();
        parallax1.clearActions();
        parallax2.clearActions();
        parallax3.clearActions();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}

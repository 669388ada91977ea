/*
 * An Image that acts as a pressable button. Touching it plays a click and squashes it about its
 * center, and releasing it springs it back with an elastic curve and runs the supplied action.
 * touchDown returns true so that the listener goes on to receive touchUp.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import musicHandler.MusicHandler;

public class MyButton extends Image {
    /**
     * Creates the button from a single image.
     *
     * @param region the button image
     */
    public MyButton(TextureRegion region) {
        super(region);
    }
    public MyButton(Texture texture) {
        super(texture);
    }

    /**
     * action must be non-null because it runs on every release without a check, while actionDown
     * may be null. The result is Actor.addListener's, which is true here because the listener is
     * always new.
     */
    public boolean addMyListener(final RunnableAction action, final RunnableAction actionDown) {
        EventListener clickListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MusicHandler.playClick();
                // The origin is re-centered on every press, so the scale stays centered even after
                // the button is resized.
                setOrigin(getWidth()/2, getHeight()/2);
                // Cancels a running spring-back, and any other action on the button, so the two
                // scale animations do not fight.
                clearActions();
                // Squashes to 95% width and 107% height over 0.05 s.
                addAction(Actions.scaleTo(0.95f, 1.07f, 0.05f, Interpolation.fade));
                if (actionDown != null)
                    actionDown.run();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clearActions();
                addAction(Actions.scaleTo(1f, 1f, 0.4f, MyElactic.elasticOut));
                // touchUp does not check the release position, so the action also runs when the
                // finger slides off the button before lifting.
                action.run();
                super.touchUp(event, x, y, pointer, button);
            }
        };
        return super.addListener(clickListener);
    }
}

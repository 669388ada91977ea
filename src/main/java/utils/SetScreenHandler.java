/*
 * Hides screen switches behind a full-screen image faded on its own stage above the current
 * screen. setScreen stores the target and calls show, which waits 0.12 s, fades the image in over
 * 0.07 s and then runs setScreenAction. That action switches screens at once through Orby, then
 * calls hide to fade the image back out. draw must run every frame, as MyGame.render does, or the
 * actions never advance.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.hoodrij.orby.Orby;

import musicHandler.MusicHandler;

public class SetScreenHandler {
    private Stage stage;
    /**
     * Read only when setScreenAction runs. A second setScreen during a fade replaces the target,
     * and show clears the pending sequence, so only the last request switches.
     */
    public Screen nextScreen;
    private float duration = 0.07f;
    private SpriteBatch batch;
    private Image splashImage;

    private RunnableAction setScreenAction = new RunnableAction(){
        @Override
        public void run() {
            Orby.getInstance().setScreenInstantly(nextScreen);
            hide();
            // Resetting lets the same RunnableAction run again on the next transition.
            setScreenAction.reset();
        }
    };

    public SetScreenHandler(){
        batch = Orby.getInstance().batch;
        stage = new Stage(new ScreenViewport(), Orby.getInstance().batch);
        splashImage = new Image(Assets.getImage("screenChangeImage"));
        splashImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        splashImage.setPosition(0, 0);
        // The overlay starts fully transparent, so it covers nothing until show runs.
        splashImage.getColor().a = 0;
        stage.addActor(splashImage);
    }

    public void draw(){
        stage.act(Gdx.graphics.getDeltaTime());
        // The stage begins and ends its own batch, which is the same SpriteBatch, so any drawing a
        // screen left open must end first; the batch is restarted afterward, so it is always left
        // drawing after this call.
        if (batch.isDrawing()) {
            batch.end();
        }
        stage.draw();

        batch.begin();
    }

    public void show() {
        splashImage.clearActions();
        splashImage.addAction(
                Actions.sequence(
                        Actions.delay(0.12f),
                        Actions.alpha(1f, duration, Interpolation.fade),
                        Actions.delay(0, setScreenAction)
                ));
        MusicHandler.playChangeScreen();
    }

    public void hide() {
        splashImage.clearActions();
        // Waits 0.2 s, then fades out over 4 x 0.07 = 0.28 s.
        splashImage.addAction(Actions.delay(0.2f, Actions.alpha(0f, duration * 4, Interpolation.fade)));
    }

    public void setScreen(Screen screen) {
        nextScreen = screen;
        show();
    }
}

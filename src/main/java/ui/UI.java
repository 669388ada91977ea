/*
 * Holds the in-game overlay: a centred score label at 85% of the screen height, the multiplier
 * strip, and a full-screen splash image. The splash is added last, so it draws over everything. It
 * starts fully transparent and is only seen during the death flash. Score and multiplier updates
 * come in through setScore and setMulValue.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import utils.Assets;
import utils.FontHandler;
import utils.LabelWithShadow;

import world.Colors;

public class UI extends Group
{
    private LabelWithShadow lbl_score;
    private MulUI mulUI;

    private Image splashImage;

    public UI()
    {
        lbl_score = new LabelWithShadow("0", FontHandler.Size.awerage, Colors.PLAYER);
        lbl_score.setPosition(Gdx.graphics.getWidth() * 0.5f - lbl_score.getWidth() / 2, Gdx.graphics.getHeight() * 0.85f - lbl_score.getHeight() / 2);
        lbl_score.setOrigin(lbl_score.getWidth() / 2, lbl_score.getHeight() / 2);

        mulUI = new MulUI();

        addActor(lbl_score);
        addActor(mulUI);

        splashImage = new Image(Assets.getImage("screenChangeImage"));
        splashImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        splashImage.setPosition(0, 0);
        splashImage.getColor().a = 0f;
        addActor(splashImage);
    }

    /**
     * Shrinks the score label to nothing over 0.1s; show grows it back to full scale over the same
     * time.
     */
    public void hide()
    {
        lbl_score.addAction(Actions.delay(0, Actions.scaleTo(0,0, 0.1f, Interpolation.swingIn)));
    }

    public void show()
    {
        lbl_score.addAction(Actions.delay(0,Actions.scaleTo(1,1, 0.1f, Interpolation.swingIn)));
    }

    /**
     * Returns the label's bottom-left corner, not its centre, as a new vector each call.
     */
    public Vector2 getScorePosition()
    {
        return new Vector2(lbl_score.getX(), lbl_score.getY());
    }

    /**
     * Fades the splash to 50% opacity in 0.05s, then back to 0 over 0.1s. Clearing first restarts
     * a flash that is still running instead of stacking a second one.
     */
    public void showDeathSplashAnimation()
    {
        splashImage.clearActions();
        splashImage.addAction(Actions.sequence(
                Actions.alpha(0.5f, 0.05f, Interpolation.linear),
                Actions.delay(0, Actions.alpha(0f, 0.1f, Interpolation.linear))));
    }

    /**
     * Sets the number, then plays a 0.1s pulse, down to 0.8 scale and back to 1.
     */
    public void setScore(int text)
    {
        lbl_score.setText(text);
        lbl_score.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.05f, Interpolation.linear), Actions.scaleTo(1f, 1f, 0.05f, Interpolation.linear)));
    }

    /**
     * Passes both values straight to the multiplier strip, which animates by the previous value.
     */
    public void setMulValue(int value, int preValue)
    {
        mulUI.setValue(value, preValue);
    }
}

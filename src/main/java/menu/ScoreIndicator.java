/*
 * Shows the best and total scores as two icon-and-label pairs near the top of the screen, plus a
 * floating "+N" label for newly earned points. All values are read from the Orby singleton. show()
 * pops the four widgets in one after another, hide() collapses them and refreshes their text, and
 * onChanged() animates a score change. lastTotalScore holds the total last reported in the "+N"
 * label, so each onChanged call reports only the points gained since the previous one.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import utils.Assets;
import utils.FontHandler;
import utils.LabelWithShadow;

import world.Colors;
import world.World;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class ScoreIndicator extends Group {

    /**
     * Baseline for the "+N" delta, captured when the indicator is built and advanced inside
     * onChanged's runnable.
     */
    private int lastTotalScore = Orby.getInstance().totalScore;

    protected LabelWithShadow lbl_priceBest = new LabelWithShadow(Orby.getInstance().bestScore + "", FontHandler.Size.small, Colors.PLAYER);
    protected LabelWithShadow lbl_priceTotal;
    private Image icon_bestScore;
    private Image icon_totalScore;
    private LabelWithShadow lbl_additionalScore;
    private float amplitude;

    public ScoreIndicator(float topEdge) {

        // Centres the label on 35% of the screen width and drops it 5% of the screen height below
        // topEdge; the total label mirrors this at 65%. Example: width 1000 and label width 80
        // give x = 350 - 40 = 310.
        lbl_priceBest.setPosition(Gdx.graphics.getWidth() * 35 / 100f - lbl_priceBest.getWidth() * 0.5f, topEdge - Gdx.graphics.getHeight() * 0.05f);
        lbl_priceBest.setOrigin(lbl_priceBest.getWidth() / 2, lbl_priceBest.getHeight() / 2);
        lbl_priceBest.alignLeft();
        lbl_priceBest.setText(Orby.getInstance().bestScore);

        lbl_priceTotal = new LabelWithShadow(Orby.getInstance().totalScore + "", FontHandler.Size.small, Colors.PLAYER);
        lbl_priceTotal.setPosition(Gdx.graphics.getWidth() * 65 / 100f - lbl_priceTotal.getWidth() * 0.5f, topEdge - Gdx.graphics.getHeight() * 0.05f);
        lbl_priceTotal.setOrigin(lbl_priceTotal.getWidth() / 2, lbl_priceTotal.getHeight() / 2);
        lbl_priceTotal.alignLeft();
        lbl_priceTotal.setText(Orby.getInstance().totalScore);

        icon_bestScore = new Image(Assets.getAtlasImage("shop", "iconBestScore"));
        // The icon is 70% of the label height, with its width following the texture's aspect
        // ratio. It sits 1.3 icon widths left of the label and is vertically centred on it.
        icon_bestScore.setSize(lbl_priceBest.getHeight() * 0.7f, lbl_priceBest.getHeight() * 0.7f * icon_bestScore.getHeight() / icon_bestScore.getWidth());
        icon_bestScore.setPosition(lbl_priceBest.getX() - icon_bestScore.getWidth() * 1.3f, lbl_priceBest.getY() + lbl_priceBest.getHeight() / 2 - icon_bestScore.getHeight() / 2);
        icon_bestScore.setOrigin(icon_bestScore.getWidth() / 2, icon_bestScore.getHeight() / 2);

        icon_totalScore = new Image(Assets.getAtlasImage("shop", "iconTotalScore"));
        icon_totalScore.setSize(lbl_priceTotal.getHeight() * 0.7f, lbl_priceTotal.getHeight() * 0.7f * icon_totalScore.getHeight() / icon_totalScore.getWidth());
        icon_totalScore.setPosition(lbl_priceTotal.getX() - icon_totalScore.getWidth() * 1.3f, lbl_priceTotal.getY() + lbl_priceTotal.getHeight() / 2 - icon_totalScore.getHeight() / 2);
        icon_totalScore.setOrigin(icon_totalScore.getWidth() / 2, icon_totalScore.getHeight() / 2);

        lbl_additionalScore = new LabelWithShadow("+100", FontHandler.Size.small, Colors.PLAYER);
        // onChanged re-anchors the label to this same spot before each animation, since the
        // previous animation leaves it moved up and faded.
        lbl_additionalScore.setPosition(lbl_priceTotal.getRight(), lbl_priceTotal.getY());
        lbl_additionalScore.setOrigin(lbl_additionalScore.getWidth() / 2, lbl_additionalScore.getHeight() / 2);
        // Starts hidden at scale 0; onChanged pops it in.
        lbl_additionalScore.setScale(0);
        lbl_additionalScore.alignLeft();

        addActor(lbl_priceBest);
        addActor(lbl_priceTotal);
        addActor(icon_bestScore);
        addActor(icon_totalScore);
        addActor(lbl_additionalScore);
    }

    /**
     * Delays start at 0.35 s and step by 0.07 s, giving 0.35, 0.42, 0.49 and 0.56 s for the best
     * icon, best label, total icon and total label; each springs to full size over 0.1 s with
     * swingOut.
     */
    public void show() {
        float scaleSpeed = 0.1f, textScaleSpeed = 0.1f, jumpAmplitude = 0.35f;
        float rate = 0.07f;
        float delay = jumpAmplitude;
        icon_bestScore.addAction(delay(0 + delay, scaleTo(1, 1, scaleSpeed, Interpolation.swingOut)));
        lbl_priceBest.addAction(delay(rate * 1 + delay, scaleTo(1, 1, textScaleSpeed, Interpolation.swingOut)));
        icon_totalScore.addAction(delay(rate * 2 + delay, scaleTo(1, 1, scaleSpeed, Interpolation.swingOut)));
        lbl_priceTotal.addAction(delay(rate * 3 + delay, scaleTo(1, 1, textScaleSpeed, Interpolation.swingOut)));
    }

    public void hide() {
        // Cancels pending show() or onChanged() animations so none of them can re-grow a widget
        // after it is collapsed; the scaleTo actions below have no duration and apply on the next
        // act.
        clearActorsActions();
        lbl_priceBest.addAction(scaleTo(0, 0));
        lbl_priceTotal.addAction(scaleTo(0, 0));
        icon_bestScore.addAction(scaleTo(0, 0));
        icon_totalScore.addAction(scaleTo(0, 0));
        // Text is refreshed while the widgets are hidden so the next show() reveals current
        // values.
        lbl_priceTotal.setText(Orby.getInstance().totalScore);
        lbl_priceBest.setText(Orby.getInstance().bestScore);
    }

    public void onChanged() {
        // Resets the floating label so a call made during a running animation restarts it hidden,
        // fully opaque and back at the total label's right edge.
        lbl_additionalScore.clearActions();
        lbl_additionalScore.setScale(0);
        lbl_additionalScore.getColor().a = 1;
        lbl_additionalScore.setY(lbl_priceTotal.getY());
        lbl_additionalScore.setX(lbl_priceTotal.getRight());

        // Shrinks to 0 over 0.1 s, swaps the text, waits 0.05 s, then pops to full size while
        // drifting up half its height and fading out over 3 s; that height is measured now, before
        // the text changes.
        lbl_additionalScore.addAction(sequence(delay(0), scaleTo(0, 0, 0.1f, Interpolation.linear),
                new RunnableAction() {
                    @Override
                    public void run() {
                        // The delta is computed when this runnable runs, 0.1 s after the call.
                        // Example: lastTotalScore 120 and totalScore 150 give "+30", and the
                        // baseline becomes 150.
                        lbl_additionalScore.setText("+" + (Orby.getInstance().totalScore - lastTotalScore)); //set new score
                        lastTotalScore = Orby.getInstance().totalScore;
                    }
                }, delay(0.05f), parallel(Actions.moveBy(0, lbl_additionalScore.getHeight() * 0.5f, 3, Interpolation.linear),
                        fadeOut(3, Interpolation.linear), scaleTo(1, 1, 0.1f, Interpolation.swingOut)
                )));

        // The total label only bounces when the round scored points; its text swap happens at
        // scale 0, so the change is not seen mid-size.
        if (World.score > 0)
            lbl_priceTotal.addAction(sequence(delay(0), scaleTo(0, 0, 0.1f, Interpolation.linear),
                    new RunnableAction() {
                        @Override
                        public void run() {
                            lbl_priceTotal.setText(Orby.getInstance().totalScore); //set new score
                        }
                    }, delay(0.05f), scaleTo(1, 1, 0.1f, Interpolation.swingOut)
            ));
        // The best label bounces 0.2 s later than the total, and only on a new high score.
        if (World.newHighScore)
            lbl_priceBest.addAction(sequence(delay(0.2f), scaleTo(0, 0, 0.1f, Interpolation.linear),
                    new RunnableAction() {
                        @Override
                        public void run() {
                            lbl_priceBest.setText(Orby.getInstance().bestScore); //set new score
                        }
                    }, delay(0.05f), scaleTo(1, 1, 0.1f, Interpolation.swingOut)
            ));
    }

    /**
     * lbl_additionalScore is left alone, so a floating "+N" keeps animating through hide().
     */
    public void clearActorsActions() {
        lbl_priceBest.clearActions();
        lbl_priceTotal.clearActions();
        icon_bestScore.clearActions();
        icon_totalScore.clearActions();
    }
}

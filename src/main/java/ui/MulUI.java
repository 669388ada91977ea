/*
 * Shows a score multiplier as a centred "x<n>" label with four star icons spread across the screen
 * and a line joining them. The stars sit at 5%, 35%, 65% and 95% of the screen width. setValue
 * updates the label and uses the previous step to pick a star animation. Each star animation
 * shrinks the star to zero scale, swaps its texture while it is invisible, then grows it back, so
 * the texture change is never seen. Step 0 resets all four stars to unlit. Steps 1 to 3 light one
 * star each. Step 4 lights the last star and then reports failure to MulSystem.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import utils.Assets;
import utils.FontHandler;
import utils.LabelWithShadow;

import world.Colors;
import world.MulSystem;

public class MulUI extends Group
{
    private LabelWithShadow lbl;
    private Image c1, c2, c3, c4;
    private Image line;

    public MulUI()
    {
        lbl = new LabelWithShadow("x1", FontHandler.Size.small, Colors.PLAYER);
        lbl.setPosition(Gdx.graphics.getWidth() * 0.5f - lbl.getWidth() / 2, Gdx.graphics.getHeight() * 0.97f - lbl.getHeight() / 2);
        lbl.setOrigin(lbl.getWidth() / 2, lbl.getHeight() / 2);

        c1 = new Image(Assets.getUIImage("star_" + false));
        // The star is 4% of the screen width wide, and its height keeps the texture's aspect
        // ratio; on a 1080-pixel-wide screen it is 43.2 pixels wide.
        c1.setSize(Gdx.graphics.getWidth() * 0.04f, Gdx.graphics.getWidth() * 0.04f * c1.getHeight() / c1.getWidth());
        // The star row is centred 2% of the screen height below the label's bottom edge, and the
        // other three stars reuse this y.
        c1.setPosition(Gdx.graphics.getWidth() * 0.05f - c1.getWidth() / 2, lbl.getY() - Gdx.graphics.getHeight() * 0.02f - c1.getHeight() / 2);
        c1.setOrigin(c1.getWidth() / 2, c1.getHeight() / 2);

        c2 = new Image(Assets.getUIImage("star_" + false));
        c2.setSize(c1.getWidth(), c1.getHeight());
        c2.setPosition(Gdx.graphics.getWidth() * 0.35f - c1.getWidth() / 2, c1.getY());
        c2.setOrigin(c2.getWidth() / 2, c2.getHeight() / 2);

        c3 = new Image(Assets.getUIImage("star_" + false));
        c3.setSize(c1.getWidth(), c1.getHeight());
        c3.setPosition(Gdx.graphics.getWidth() * 0.65f - c1.getWidth() / 2, c1.getY());
        c3.setOrigin(c3.getWidth() / 2, c3.getHeight() / 2);

        c4 = new Image(Assets.getUIImage("star_" + false));
        c4.setSize(c1.getWidth(), c1.getHeight());
        c4.setPosition(Gdx.graphics.getWidth() * 0.95f - c1.getWidth() / 2, c1.getY());
        c4.setOrigin(c4.getWidth() / 2, c4.getHeight() / 2);

        line = new Image(Assets.getUIImage("line_" + false));
        line.setSize(Gdx.graphics.getWidth() * 0.9f, c1.getHeight() * 0.15f);
        // The line starts at c1's centre (5% of width), and its 90% width ends it at c4's centre
        // (95%). Its top edge sits on the stars' vertical centre.
        line.setPosition(c1.getX() + c1.getWidth() / 2, c1.getY() + c1.getHeight() / 2 -line.getHeight());

        // Children draw in the order they are added, so the line is added before the stars to draw
        // beneath them.
        addActor(lbl);
        addActor(line);
        addActor(c1);
        addActor(c2);
        addActor(c3);
        addActor(c4);
    }

    /**
     * Replaces the star's drawable with the texture named "star_" plus the boolean's text, so true
     * loads "star_true" and false loads "star_false".
     */
    private void swapStar(Image c, boolean bool)
    {
        c.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getUIImage("star_" + bool))));
    }

    /**
     * The label always shows value, while preValue alone decides which star animates; a preValue
     * outside 0 to 4 only updates the label.
     */
    public void setValue(int value, int preValue)
    {
        lbl.setText("x" + value);
        switch(preValue)
        {
            // Reset case: all four stars play shrink, swap to unlit, grow, each half taking 0.2s.
            // Start delays of 0, 0.05, 0.1 and 0.15s make a left-to-right ripple that ends at
            // 0.55s.
            case 0:
                clearActions();
                c1.addAction(Actions.sequence(Actions.delay(0),
                        Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c1, false);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                c2.addAction(Actions.sequence(Actions.delay(0.05f),
                        Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c2, false);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                c3.addAction(Actions.sequence(Actions.delay(0.1f),
                        Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c3, false);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                c4.addAction(Actions.sequence(Actions.delay(0.15f),
                        Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c4, false);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                break;
            // c1's own pending actions are cleared first, so a reset still running on it cannot
            // swap it back to unlit after it is lit here.
            case 1:
                clearActions();
                c1.clearActions();
                c1.addAction(Actions.sequence(Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c1, true);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                break;
            case 2:
                clearActions();
                c2.clearActions();
                c2.addAction(Actions.sequence(Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c2, true);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                break;
            case 3:
                clearActions();
                c3.clearActions();
                c3.addAction(Actions.sequence(Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c3, true);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut)));
                break;
            // The last star is lit the same way. A runnable after the grow-back, 0.4s in, reports
            // the failure and pulses the label through scales 1.5, 0.75, 1.1, 0.95 and 1 at 0.08s
            // each, 0.4s in total.
            case 4:
                clearActions();
                c4.addAction(Actions.sequence(Actions.scaleTo(0,0, 0.2f, Interpolation.swingIn),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                swapStar(c4, true);
                            }
                        },
                        Actions.scaleTo(1,1, 0.2f, Interpolation.swingOut),
                        new RunnableAction()
                        {
                            @Override
                            public void run()
                            {
                                MulSystem.failed();
                                lbl.addAction(Actions.sequence(
                                        Actions.scaleTo(1.5f,1.5f,0.08f, Interpolation.linear),
                                        Actions.scaleTo(0.75f,0.75f,0.08f, Interpolation.linear),
                                        Actions.scaleTo(1.1f,1.1f,0.08f, Interpolation.linear),
                                        Actions.scaleTo(0.95f,0.95f,0.08f, Interpolation.linear),
                                        Actions.scaleTo(1f,1f,0.08f, Interpolation.linear)));
                            }
                        }));
                break;
        }
    }
}

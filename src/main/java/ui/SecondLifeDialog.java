/*
 * Runs a timed offer after game over: a panel, a button that restarts play with a second life, and
 * a radial countdown with a frame. show pops the pieces in with sound cues and clears isHiden. act
 * starts the countdown only while World.isGameOver is set, and first waits timeToStart seconds. It
 * then fills the bar over timeTotal seconds. When time runs out while the dialog is shown, it
 * animates the dialog out and, 0.2s later, ends the game and shows the finish dialog. show
 * animates scale up to 1, so the pop-in is only visible if the children were scaled down first,
 * for example by hide().
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import musicHandler.MusicHandler;

import utils.Assets;
import utils.MyButton;

import world.World;

public class SecondLifeDialog extends Group
{
    /**
     * Gates the timeout: the end-of-countdown branch only runs while this is false, and
     * hideAnimate sets it true, so the game-over callback is queued once per show.
     */
    boolean isHiden = true;

    /**
     * Times are in seconds: the wait before counting, the countdown length, and the time counted
     * so far.
     */
    float timeToStart = 0.9f;
    float timeTotal = 2;
    float timeCounter = 0;

    private Image back;
    private MyButton btn_showAd;
    private RadialProgressBar pb_radial;
    private Image img_outerCircle;

    public SecondLifeDialog()
    {
        back = new Image(Assets.getAtlasImage("secondLife", "lifeBack"));
        back.setSize(Gdx.graphics.getWidth() * 0.65f, Gdx.graphics.getWidth() * 0.65f * back.getHeight() / back.getWidth());
        // The panel spans 65% of the screen width with its aspect ratio kept, and is centred at
        // 55.6% of the width and 50.27% of the height.
        back.setPosition(Gdx.graphics.getWidth() * 0.556f - back.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.5027f - back.getHeight() / 2);
        back.setOrigin(back.getWidth() / 2, back.getHeight() / 2);

        btn_showAd = new MyButton(Assets.getAtlasImage("secondLife", "btnSaveMe"));
        btn_showAd.setSize(Gdx.graphics.getWidth() * 0.45f, Gdx.graphics.getWidth() * 0.45f *  btn_showAd.getHeight() / btn_showAd.getWidth());
        btn_showAd.setPosition(Gdx.graphics.getWidth() * 0.5f - btn_showAd.getWidth() / 2, Gdx.graphics.getHeight() * 0.5f - btn_showAd.getHeight() / 2);
        btn_showAd.setOrigin(btn_showAd.getWidth() / 2, btn_showAd.getHeight() / 2);
        // On press, sets the second-life flag, carries World.score into the application's score,
        // switches to the game screen and logs the event.
        btn_showAd.addMyListener(new RunnableAction()
        {
            @Override
            public void run()
            {
                Orby.getInstance().useSecondLife = true;
                Orby.getInstance().score = World.score;
                Orby.getInstance().setScreen(Orby.getInstance().gameScreen);
                Orby.getInstance().logEvent("New game start");
            }
        }, null);

        pb_radial = new RadialProgressBar();
        // The bar is a square 6% of the screen width, and the frame below is 8%. Both are centred
        // on the same point, and the frame is added later so it draws over the bar.
        pb_radial.setSize(Gdx.graphics.getWidth() * 0.06f, Gdx.graphics.getWidth() * 0.06f);
        pb_radial.setPosition(Gdx.graphics.getWidth() * 0.8135f - pb_radial.getWidth() / 2, Gdx.graphics.getHeight() * 0.5395f - pb_radial.getHeight() / 2);
        pb_radial.setOrigin(pb_radial.getWidth() / 2, pb_radial.getHeight() / 2);

        img_outerCircle = new Image(Assets.getAtlasImage("secondLife", "pbFrameLife"));
        img_outerCircle.setSize(Gdx.graphics.getWidth() * 0.08f, Gdx.graphics.getWidth() * 0.08f);
        img_outerCircle.setPosition(Gdx.graphics.getWidth() * 0.8135f - img_outerCircle.getWidth() / 2, Gdx.graphics.getHeight() * 0.5395f - img_outerCircle.getHeight() / 2);
        img_outerCircle.setOrigin(img_outerCircle.getWidth() / 2, img_outerCircle.getHeight() / 2);

        addActor(back);
        addActor(btn_showAd);
        addActor(pb_radial);
        addActor(img_outerCircle);
    }

    public void show()
    {
        // Pop-in timing: the panel runs from 0 to 0.25s, the button and bar from 0.25 to 0.4s, and
        // the frame from 0.3 to 0.45s.
        back.addAction(Actions.scaleTo(1,1, 0.25f, Interpolation.swingOut));
        btn_showAd.addAction(Actions.delay(0.25f, Actions.scaleTo(1,1, 0.15f, Interpolation.swingOut)));
        pb_radial.addAction(Actions.delay(0.25f, Actions.scaleTo(1,1, 0.15f, Interpolation.swingOut)));
        img_outerCircle.addAction(Actions.delay(0.30f, Actions.scaleTo(1,1, 0.15f, Interpolation.swingOut)));

        // Four sound cues are queued by delay, so by time they play cue 3 at 0.1s, cue 3 at 0.3s,
        // cue 4 at 0.35s and cue 4 at 0.4s.
        addAction(Actions.delay(0.1f, new RunnableAction()
        {
            @Override
            public void run()
            {
                MusicHandler.playShowInterface(3);
            }
        }));

        addAction(Actions.delay(0.35f, new RunnableAction()
        {
            @Override
            public void run()
            {
                MusicHandler.playShowInterface(4);
            }
        }));

        addAction(Actions.delay(0.3f, new RunnableAction()
        {
            @Override
            public void run()
            {
                MusicHandler.playShowInterface(3);
            }
        }));

        addAction(Actions.delay(0.4f, new RunnableAction()
        {
            @Override
            public void run()
            {
                MusicHandler.playShowInterface(4);
            }
        }));


        isHiden = false;
    }

    public void hide()
    {
        // Scale-to-zero without a duration, so the pieces vanish on the next act rather than
        // animating.
        back.addAction(Actions.scaleTo(0,0));
        btn_showAd.addAction(Actions.scaleTo(0,0));
        pb_radial.addAction(Actions.scaleTo(0,0));
        img_outerCircle.addAction(Actions.scaleTo(0,0));

        isHiden = true;
    }

    public void hideAnimate()
    {
        back.addAction(Actions.scaleTo(0,0, 0.15f, Interpolation.swingOut));
        btn_showAd.addAction(Actions.scaleTo(0,0, 0.15f, Interpolation.swingOut));
        pb_radial.addAction(Actions.scaleTo(0,0, 0.15f, Interpolation.swingOut));
        img_outerCircle.addAction(Actions.scaleTo(0,0, 0.15f, Interpolation.swingOut));

        isHiden = true;
    }

    /**
     * Example at 60 frames per second: timeToStart falls below zero after about 0.9s. The angle is
     * then timeCounter / 2 × 360, so 0.5s of counting gives 90 degrees. At 2s the timeout branch
     * fires.
     */
    @Override
    public void act(float delta)
    {
        if(World.isGameOver)
        {
            timeToStart -= delta;
            if(timeToStart < 0)
            {
                timeCounter += delta;
                if(timeCounter >= timeTotal && !isHiden)
                {
                    hideAnimate();
                    addAction(Actions.delay(0.2f, new RunnableAction()
                    {
                        @Override
                        public void run()
                        {
                            Orby.getInstance().gameOver(false);
                            Orby.getInstance().gameScreen.world.finishDialog.show();
                        }
                    }));
                }
                else
                {
                    pb_radial.setAngle(timeCounter / timeTotal * 360);
                }
                // Every branch runs super.act, so queued scale and sound actions keep playing
                // during the wait and after the timeout.
                super.act(delta);
            }
            else
            {
                super.act(delta);
            }
        }
        else
        {
            super.act(delta);
        }
    }
}

/*
 * The game stage. It stacks the background, ground, coins, player, foreground, UI and dialogs,
 * then each frame reads touch input, copies the speed ramp into Settings.PLAYER_SPEED and flags a
 * new high score before acting its children. Score and the game-over flag are static, so Ground
 * and later World instances see them. gameOver freezes the scene, crashes the current platform,
 * plays the death animation and, after 0.5 s, calls Orby.gameOver.
 */
package world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.hoodrij.orby.Orby;

import ui.FinishDialog;
import ui.SecondLifeDialog;
import ui.UI;

import utils.Utils;

import world.player.Player;

public class World extends Stage {
    public boolean isTouched = false;
    public static boolean isGameOver = false;
    public static int score = 0;
    public static boolean newHighScore = false;

    public CoinHandler coinHandler;
    public Ground ground;
    public FinishDialog finishDialog;
    public SecondLifeDialog secondLifeDialog;
    public UI ui;
    public Player player;
    private Background background;
    private Foreground foreground;


    private Actor incSpeedActor;
    private Actor scoreCalculator;


    public World() {
        super(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), Orby.getInstance().batch);

        // The flag is static and would otherwise carry over from a finished game.
        isGameOver = false;
        // Must run before scoreCalculator reads PLAYER_SPEED and before incSpeedActor is added,
        // because it creates that actor.
        defineSpeed();

        coinHandler = new CoinHandler();
        ground = new Ground();
        finishDialog = new FinishDialog();
        secondLifeDialog = new SecondLifeDialog();
        ui = new UI();
        player = new Player();
        background = new Background();
        foreground = new Foreground();
        scoreCalculator = new Actor();
        // Rotates by the speed captured at this moment, in degrees per second, forever; later
        // speed changes do not reach this action.
        scoreCalculator.addAction(Actions.forever(Actions.rotateBy(Settings.PLAYER_SPEED, 1)));
        // Insertion order is draw order: background at the back, dialogs on top.
        addActor(background);
        addActor(ground);
        addActor(coinHandler);
        addActor(player);
        addActor(foreground);
        addActor(ui);
        addActor(scoreCalculator);
        addActor(incSpeedActor);
        addActor(finishDialog);
        addActor(secondLifeDialog);
    }

    private void defineSpeed() {
        // Starting speed by best score: below 10 gives -35, 10 to 50 gives -40, above 50 gives
        // -50.
        if (Orby.getInstance().bestScore < 10) Settings.INI_PLAYER_SPEED = -35f;
        if (Orby.getInstance().bestScore >= 10) Settings.INI_PLAYER_SPEED = -40f;
        if (Orby.getInstance().bestScore > 50) Settings.INI_PLAYER_SPEED = -50f;


        Settings.PLAYER_SPEED = Settings.INI_PLAYER_SPEED;

        incSpeedActor = new Actor();
        incSpeedActor.setX(Settings.INI_PLAYER_SPEED);
        // Ramps x linearly from the start speed to 25 lower over 30 seconds, for example -35 to
        // -60; incSpeed copies x into PLAYER_SPEED each frame.
        incSpeedActor.addAction(Actions.moveTo(Settings.INI_PLAYER_SPEED - 25, 0, 30));
    }

    public void show() {
        // On a second life, the stored score and the multiplier state are kept and redisplayed
        // instead of being reset.
        if (Orby.getInstance().useSecondLife) {
            score = Orby.getInstance().score;
            ui.setScore(score);
            ui.setMulValue(MulSystem.value, MulSystem.preValue);
        } else {
            MulSystem.clear();
            score = 0;
        }
        finishDialog.hide();
        secondLifeDialog.hide();
        newHighScore = false;
    }

    public void hide() {
        score = 0;
    }

    @Override
    public void act(float delta) {
        checkInput();
        incSpeed();
        if (score > Orby.getInstance().bestScore) newHighScore = true;
        super.act(delta);
    }

    private void checkInput() {
        if (!isGameOver) {
            // A fresh touch starts a jump, and releasing the screen stops it, so hold time
            // controls the jump.
            if (Gdx.input.justTouched()) {
                player.jump();
                isTouched = true;
            }
            if (!Gdx.input.isTouched()) {
                isTouched = false;
                player.stopJump();
            }
        }
    }

    public void incScore() {
        // Each point is worth the current multiplier, so with MulSystem.value 3 the score rises by
        // 3.
        score += MulSystem.value * 1;
        ui.setScore(score);
    }

    private void incSpeed() {
        Settings.PLAYER_SPEED = incSpeedActor.getX();
    }

    public void stopAll() {
        ground.stopAll();
        coinHandler.stopAll();
        background.stopRotate();
    }

    public void gameOver() {
        isGameOver = true;
        ui.showDeathSplashAnimation();
        stopAll();
        // Reaches the ground through the singleton's world, not this instance's field.
        Orby.getInstance().gameScreen.world.ground.getCurrectPlatform().crashPlatform();
        player.playDeathAnimation();
        Utils.print(123345);
        // The 0.5 s delay lets the death animations play before Orby.gameOver(true) runs.
        addAction(Actions.delay(.5f, new RunnableAction() {
            @Override
            public void run() {
                Orby.getInstance().gameOver(true);
            }
        }));
    }

    public void secondLife() {
        // Only clears the flag, so input handling and platform generation resume.
        isGameOver = false;
    }
}

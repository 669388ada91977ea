/*
 * Handles the player's vertical movement each frame. The player is a scene2d group with a shadow
 * and a body image. It rises at a fixed speed while a jump lasts, falls under gravity otherwise,
 * and snaps onto the world's ground top when it lands. act reads the ground height, moves the
 * player through a zero-length moveBy action scaled by delta, then updates squash-and-stretch,
 * coin pickup, shadow and particles. jump, doubleJump and stopJump share the canJump,
 * canDoubleJump and isJumping flags with act and fall, which reset them on landing.
 */
package world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import musicHandler.MusicHandler;

import utils.Assets;
import utils.Constants;
import utils.Utils;

import world.Settings;
import world.World;
import world.entities.Platform;

public class Player extends Group {
    /**
     * Vertical velocity in pixels per 60 fps frame; act turns it into this frame's displacement
     * and converts it back before returning.
     */
    public float speed = 0;

    public boolean isGrounded = true;
    public boolean isJumping = false;
    /**
     * Cleared by the first jump; while it is false, jump() is passed on to doubleJump. Landing
     * restores both flags.
     */
    public boolean canJump = true;
    public boolean canDoubleJump = true;
    /**
     * Last platform landed on; fall only reacts when the ground reports a different one.
     */
    Platform currentPlatform;

    private float size = 0.18f;

    /**
     * Never drawn; it only carries the squash-and-stretch scale that act copies onto the group,
     * keeping those animations out of the group's own actions, which act clears.
     */
    private Actor scaleActor = new Actor();


    public float ground = Gdx.graphics.getHeight() / 6f;


    /**
     * Previous frame's speed, used to find the peak where speed turns negative.
     */
    private float lastSpeed = 0;

    /**
     * Runs when a jump reaches its full duration, and only unlocks if the world still reports a
     * touch at that moment.
     */
    private RunnableAction longJumpAchieve = new RunnableAction() {
        @Override
        public void run() {
            if (Orby.getInstance().gameScreen.world.isTouched) {
                Orby.getInstance().actionResolver.unlockAchievements("CgkI3ZfMn6QNEAIQAg");
                Utils.print("LONG JUMP");
            }
        }
    };


    /**
     * Ends the rising phase so that act switches to gravity on the next frame.
     */
    private RunnableAction stopJump = new RunnableAction() {
        @Override
        public void run() {
            isJumping = false;
            playerEffects.jumpAnimatinStop();
        }
    };

    public Image body = new Image(Assets.getPlayerImage("" + (Orby.getInstance().selectedSkin + 1)));

    private Vector2 iniSize;
    private PlayerShadow shadow;
    private Rectangle rect;
    private PlayerEffects playerEffects;

    public Player() {
        setSize(Gdx.graphics.getWidth() * size, Gdx.graphics.getWidth() * size * body.getHeight() / body.getWidth());
        setPosition(Settings.ORIGIN.x, Gdx.graphics.getHeight() * 0.6f);
        // The origin is relative to the actor's Y, so this puts the rotation pivot at
        // Settings.ORIGIN.y in parent coordinates; act re-derives it whenever Y changes.
        setOrigin(getWidth() / 2, Settings.ORIGIN.y - getY());
        setRotation(Settings.PLAYER_ROTATION);


        body.setSize(getWidth(), getWidth() * body.getHeight() / body.getWidth());
        body.setPosition(0, 0);

        iniSize = new Vector2(body.getWidth(), body.getHeight());

        shadow = new PlayerShadow(getWidth());
        // The shadow is added before the body so that it draws underneath.
        addActor(shadow);
        addActor(body);


        // Collision strip one unit wide; only its Y is updated afterwards.
        rect = new Rectangle(getRotation(), getY(), 1, getHeight());
        playerEffects = new PlayerEffects();
    }

    @Override
    public void act(float delta) {
        ground = Orby.getInstance().gameScreen.world.ground.getTop();
        // After game over the ground is pushed below the screen, so the player drops instead of
        // landing.
        if (World.isGameOver) ground = -100 * Constants.screenRatio;
        isGrounded = getY() <= ground;

        if (isGrounded) {
            // Returning here skips all movement and updates, which freezes the player once the
            // game is over and it has reached the lowered ground.
            if (checkGameOver()) return;
            setY(ground);
            canDoubleJump = true;
            canJump = true;
            speed = 0;
            Settings.JUMP_SPEED = Settings.MAX_JUMP_SPEED;
            // Drops the pending stopJump and long-jump delays so that a finished jump cannot fire
            // them later.
            clearActions();
        } else if (isJumping) {
            speed = Settings.JUMP_SPEED;
        } else {
            // speeds are tuned per 60 fps frame, scaled by the actual delta
           speed += Settings.GRAVITY.y * delta / 0.0166666666666667f;

        }

        // At the apex, the first frame where speed goes negative after being zero or positive
        // starts the falling squash.
        if (speed < 0 && lastSpeed >= 0) {
            startFalling();

        }


        lastSpeed = speed;
        // At 30 fps delta is 1/30 and the factor is 2, so a speed of 5 moves 10 pixels.
        speed *= delta / 0.0166666666666667f;

        shouldCallFall = false;
        // If this downward move would pass the ground, it is shortened to land exactly on the
        // ground top, and the landing is flagged for fall().
        if (speed <= 0 && getY() + speed <= ground && !isGrounded) {
            shouldCallFall = true;
            speed = ground - getY();



        }

        // A moveBy with no duration completes on the super.act below.
        addAction(Actions.moveBy(0,speed));

        super.act(delta);


        setOrigin(getWidth() / 2, Settings.ORIGIN.y - getY());

        // Called after the move, so onDrop receives the landed Y.
        if (shouldCallFall) {fall();}


        // Back to per-frame units for the next gravity step.
        speed/=delta / 0.0166666666666667f;

        scaleActor.act(delta);
        setHeight(iniSize.y * scaleActor.getScaleY());
        setScaleX(scaleActor.getScaleX());


        rect.setY(getY());
        Orby.getInstance().gameScreen.world.coinHandler.collectCoin(rect);


        body.setSize(getWidth(), getHeight());

        shadow.update(ground);

        playerEffects.update(delta, new Vector2(Settings.ORIGIN.x, getY()));

    }

    /**
     * Particles are drawn before super.draw, so they appear behind the children and outside the
     * transform the group applies to them.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        playerEffects.draw(batch);
        super.draw(batch, parentAlpha);
    }

    /**
     * The super.act of one 60 fps frame applies the first lift at once. The next act then sees Y
     * above the ground and does not clear the delays added here.
     */
    public void jump() {
        if (!canJump) {
            doubleJump();
        } else {
            canJump = false;
            isJumping = true;
            speed = Settings.JUMP_SPEED;
            addAction(Actions.moveBy(0,speed));

            super.act(0.0166666666667f);

            // Both delays run after MAX_JUMP_TIME unless a landing or a double jump clears the
            // actions first.
            addAction(Actions.delay(Settings.MAX_JUMP_TIME, stopJump));
            addAction(Actions.delay(Settings.MAX_JUMP_TIME, longJumpAchieve));

            scaleActor.clearActions();
            scaleActor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 1.3f, 0.15f, Interpolation.fade), Actions.scaleTo(1f, 1f, 0.15f, Interpolation.fade)));

            MusicHandler.playJump();


        }
    }

    /**
     * Works once per airtime. It re-arms canJump so that jump() takes its normal path, after
     * clearing the first jump's delays so they cannot cut the new jump short.
     */
    public void doubleJump() {
        if (canDoubleJump) {
            canDoubleJump = false;
            canJump = true;
            clearActions();
            jump();
            Orby.getInstance().actionResolver.unlockAchievements("CgkI3ZfMn6QNEAIQAQ");
        }
    }

    public void stopJump() {
        stopJump.run();
    }

    /**
     * Also ends the game when the ground top is at or below zero. If MAX_JUMP_SPEED were 20 and
     * the ground were at 200, a player at Y 179 would fail.
     */
    public boolean checkGameOver() {

        if (!World.isGameOver) {
            if (getY() < ground - Settings.MAX_JUMP_SPEED || ground <= 0) {
                Orby.getInstance().gameScreen.world.gameOver();
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    boolean shouldCallFall ;


    /**
     * Landing reactions run only when the platform changes: the jumps are re-armed, JUMP_SPEED is
     * reset, the platform is notified and the wobble starts.
     */
    public void fall() {
        if (currentPlatform != Orby.getInstance().gameScreen.world.ground.getCurrectPlatform()) {
            currentPlatform = Orby.getInstance().gameScreen.world.ground.getCurrectPlatform();
            canDoubleJump = true;
            canJump = true;
            Settings.JUMP_SPEED = Settings.MAX_JUMP_SPEED;

            currentPlatform.onDrop(getY());

            float stepAnimationTime = 0.1f;


            scaleActor.clearActions();

            // A 0.12 s squash and rebound is followed by 28 alternating steps of 0.1 s, about 2.92
            // s in total.
            scaleActor.addAction(Actions.sequence(Actions.scaleTo(1.15f, 0.65f
                    , 0.06f, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, 0.06f, Interpolation.fade),

                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade),
                    Actions.scaleTo(1.1f, 0.9f, stepAnimationTime, Interpolation.linear),
                    Actions.scaleTo(0.9f, 1.1f, stepAnimationTime, Interpolation.fade)));

            playerEffects.jumpAnimationStart();

            MusicHandler.playFall();

        }
    }

    public void startFalling() {
        scaleActor.clearActions();
        scaleActor.addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 0.8f, 0.1f, Interpolation.linear),
                Actions.scaleTo(0.9f, 1.1f, 0.3f, Interpolation.fade)));
    }

    /**
     * A hop for the death that rises for DEATH_JUMP_TIME without touching canJump or the long-jump
     * check, then falls toward the lowered game-over ground.
     */
    public void playDeathAnimation() {
        isJumping = true;
        speed = Settings.JUMP_SPEED;
        addAction(Actions.moveBy(0,speed));
        super.act(0.0166666666667f);
        addAction(Actions.delay(Settings.DEATH_JUMP_TIME, stopJump));
        scaleActor.clearActions();
        scaleActor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 1.3f, 0.1f, Interpolation.fade)));
        MusicHandler.playDeath();
    }
}

package world.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import utils.Assets;

import world.MulSystem;
import world.Settings;

/**
 * A star above a platform, turning with it. Its rotation is its angle, counted as the platform's.
 */
public class Coin extends Image {
    public boolean isCollected = false;
    private boolean isMissed = false;
    private float angularWidth;

    public Coin(Platform platform, float rotation) {
        super(Assets.getImage("coin"));
        setSize(Gdx.graphics.getWidth() * 0.06f, Gdx.graphics.getWidth() * 0.06f);
        // Half its size above the surface, where a player running on the platform meets it.
        setPosition(platform.getX() - getWidth() / 2, platform.getTop() + getHeight() / 2);
        // The origin is ORIGIN in local coordinates, so rotation swings the star round the world's
        // centre as it does the platforms.
        setOrigin(Settings.ORIGIN.x - getX(), Settings.ORIGIN.y - getY());
        setRotation(rotation);
        // Its width as an arc angle at its height, since radians = width / radius. Example: 28.8
        // wide at radius 288 is about 5.7 degrees.
        angularWidth = getWidth() / (getY() - Settings.ORIGIN.y) * MathUtils.radiansToDegrees;
        addAction(Platform.turnWithWorld(1));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Passed the player uncollected: a miss, counted once.
        if (!isCollected && !isMissed && getRotation() + angularWidth / 2 < Settings.PLAYER_ROTATION) {
            isMissed = true;
            MulSystem.failed();
        }
    }

    /**
     * rect is the player's: x its angle, 1 degree wide, y and height its vertical extent.
     */
    public void collectCoin(Rectangle rect) {
        // x is compared in degrees and y in pixels, matching the player's rect.
        if (isCollected || !rect.overlaps(new Rectangle(getRotation() - angularWidth / 2, getY(),
                angularWidth, getHeight())))
            return;
        isCollected = true;
        MulSystem.addPreValue();

        // Flies upright from where it stands on screen to the score label.
        Vector2 position = localToStageCoordinates(new Vector2());
        Vector2 target = Orby.getInstance().gameScreen.world.ui.getScorePosition();
        // The turning action is cleared and rotation zeroed, or the flying star would keep
        // swinging round ORIGIN.
        clearActions();
        setRotation(0);
        setPosition(position.x, position.y);
        addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(target.x, target.y, 0.4f, Interpolation.fade),
                        Actions.fadeOut(0.4f)),
                Actions.removeActor()));
    }
}

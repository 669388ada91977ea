package world.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import utils.Assets;

import world.Level;
import world.Settings;

/**
 * A platform turning round the world. Its rotation is its start angle about Settings.ORIGIN, and
 * it spans [rotation, rotation + degree]; its top is its surface.
 */
public class Platform extends Group {
    /**
     * The player stands with its left edge on ORIGIN.x; the line through its centre, 0.09 screen
     * widths further right, is where a platform's angles are counted from.
     */
    private static final float PLAYER_LINE = Settings.ORIGIN.x + Gdx.graphics.getWidth() * 0.09f;

    public int degree;
    private Image image;

    public Platform(int degree, float rotation, float height) {
        // Each platform built this way gets a star with probability COIN_SPAWN_RATE.
        this(degree, rotation, height, false, Math.random() < Settings.COIN_SPAWN_RATE);
    }

    /**
     * height is the surface's distance from ORIGIN in screen heights. isFixed marks the start and
     * tutorial platforms; they turn and score as the others do.
     */
    public Platform(int degree, float rotation, float height, boolean isFixed, boolean hasCoin) {
        this.degree = degree;
        float radius = height * Gdx.graphics.getHeight();
        // Reaches from ORIGIN up to the surface, so getTop() is the surface.
        setBounds(PLAYER_LINE, Settings.ORIGIN.y, 0, radius);
        // Local x of ORIGIN, 0.09 screen widths to the left, so rotation turns the platform about
        // the world's centre.
        setOrigin(Settings.ORIGIN.x - PLAYER_LINE, 0);
        setRotation(rotation);

        // A spoke as wide as the span's chord, turned to the span's middle.
        image = new Image(Assets.getImage("platforms/" + degree));
        // Example: degree 20 at radius 400 is 2 * 400 * sin 10 ≈ 139 wide.
        image.setSize(2 * radius * MathUtils.sinDeg(degree / 2f), radius);
        image.setPosition(-image.getWidth() / 2, 0);
        // Its origin lands on the group's origin, so it turns about ORIGIN too.
        image.setOrigin(getOriginX() + image.getWidth() / 2, 0);
        image.setRotation(degree / 2f);
        image.setColor(Level.getColorSet().color0);
        addActor(image);

        addAction(turnWithWorld(1));
        if (hasCoin)
            Orby.getInstance().gameScreen.world.coinHandler.createCoin(this, rotation + degree / 2f);
    }

    /**
     * Turns its actor about the actor's origin at this share of Settings.PLAYER_SPEED, read every
     * frame, until the actor's actions are cleared.
     */
    public static Action turnWithWorld(final float share) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                // PLAYER_SPEED is read every frame, so a speed change reaches every platform, star
                // and layer at once. Returning false keeps the action running.
                getActor().rotateBy(Settings.PLAYER_SPEED * share * delta);
                return false;
            }
        };
    }

    /**
     * The player landed on it: the round scores, and the platform gives a little under it.
     */
    public void onDrop(float y) {
        Orby.getInstance().gameScreen.world.incScore();
        // A dip of 1% of the screen height, down in 0.05 s and back in 0.15 s. It moves the image
        // only, so the group's top, the surface, stays put.
        float dip = Gdx.graphics.getHeight() * 0.01f;
        image.addAction(Actions.sequence(Actions.moveBy(0, -dip, 0.05f, Interpolation.fade),
                Actions.moveBy(0, dip, 0.15f, Interpolation.swingOut)));
    }

    public void crashPlatform() {
        // Sinks 15% of its height while fading over 0.4 s, with the turning action running
        // alongside.
        addAction(Actions.parallel(Actions.moveBy(0, -getHeight() * 0.15f, 0.4f, Interpolation.swingIn),
                Actions.fadeOut(0.4f)));
    }
}

/*
 * Draws a RadialSprite from the "pbLife" region at a sweep angle that starts at 360. Size, origin
 * and each frame's scale are copied onto the sprite, because draw renders the sprite directly.
 */
package ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import utils.Assets;
import utils.RadialSprite;

public class RadialProgressBar extends Actor
{
    private float angle = 360;
    private RadialSprite circle;

    public RadialProgressBar()
    {
        circle = new RadialSprite(Assets.getAtlasImage("secondLife", "pbLife"));
    }

    @Override
    public void setSize(float width, float height)
    {
        super.setSize(width, height);

        circle.setSize(width, height);
    }

    public void setAngle(float angle)
    {
        this.angle = angle;
    }

    @Override
    public void setOrigin(float originX, float originY)
    {
        circle.setOrigin(originX, originY);

        super.setOrigin(originX, originY);
    }

    @Override
    public void act(float delta)
    {
        // Copies the actor's scale before running actions, so scale actions on this actor resize
        // the sprite.
        circle.setScale(getScaleX(), getScaleY());

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        circle.draw(batch, getX(), getY(), angle);

        super.draw(batch, parentAlpha);
    }
}

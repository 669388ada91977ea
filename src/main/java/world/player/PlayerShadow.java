/*
 * Shadow image that stays on the ground line under its parent player and shrinks and fades as the
 * player rises.
 */
package world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import utils.Assets;

import world.Colors;

public class PlayerShadow extends Image{
    public PlayerShadow(float width) {
        super(Assets.getPlayerImage("shadow"));
        float shadowWidth = width * 0.7f;
        setSize(shadowWidth, getHeight()* shadowWidth/getWidth());
        setPosition(shadowWidth * 0.2f, -getHeight()/2);
        setColor(Colors.PLAYER_SHADOW);
        setOrigin(getWidth()/2,getHeight()/2);

    }

    public void update (float ground){
        // Centres the shadow on the ground whatever the parent's height; a parent must already be
        // set.
        setPosition(getX(), ground - getParent().getY()-getHeight() * 0.5f);
        // shadow shrinks and fades as the player rises above the ground
        float maxDistance = Gdx.graphics.getHeight() * 0.3f;
        float distanceToGround = Math.min(-ground + getParent().getY(), maxDistance);
        // Scale and alpha fall linearly: on a 1000 px screen, a player 150 px above the ground
        // gives 0.5, and 300 px or more gives 0.
        setScale((maxDistance - distanceToGround)/maxDistance);
        getColor().a = (maxDistance - distanceToGround)/maxDistance;
    }
}

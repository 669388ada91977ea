/*
 * Positions, updates and draws one particle effect that the player starts on landing.
 */
package world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;

import utils.Assets;
import utils.Constants;

import world.Colors;

public class PlayerEffects {
    /**
     * The asset manager returns its loaded instance, so the effect must be loaded before
     * construction, and the changes below apply to that shared object.
     */
    private ParticleEffect jumpEffect = Assets.manager.get("particles/jumpEffect", ParticleEffect.class);

    public PlayerEffects () {
        jumpEffect.setPosition(Gdx.graphics.getWidth() * 0.4f, Gdx.graphics.getHeight() / 2);
        jumpEffect.getEmitters().first().getTint().setColors(new float[]{Colors.PLAYER.r, Colors.PLAYER.g, Colors.PLAYER.b});

        for (int i = 0; i < jumpEffect.getEmitters().size; i++) {
            ParticleEmitter emitter = jumpEffect.getEmitters().get(i);
            // Scaled by screenRatio so that particles spread proportionally on any screen.
            emitter.getVelocity().setHigh(100*Constants.screenRatio, 300*Constants.screenRatio);
        }

    }

    public void update (float delta, Vector2 position) {
        jumpEffect.setPosition(position.x, position.y);
        jumpEffect.update(delta);
    }

    public void draw (Batch batch) {
        jumpEffect.draw(batch);
    }

    public void jumpAnimationStart () {
        jumpEffect.start();
    }

    public void jumpAnimatinStop () {

    }

}

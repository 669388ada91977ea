/*
 * Keeps coin actors in one group. Each frame it drops coins rotated below -70 degrees before
 * acting the rest. It hands a collision rectangle to every coin, and on stop it freezes all coins
 * while fading out the collected ones.
 */
package world;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import world.entities.Coin;
import world.entities.Platform;

public class CoinHandler extends Group {
    public CoinHandler() {

    }

    @Override
    public void act(float delta) {
        deleteCoin();
        super.act(delta);
    }

    public void collectCoin(Rectangle rect) {
        for (int i = 0; i < getChildren().size; i++) {
            // The cast expects every child to be a Coin; createCoin is the adding path shown here.
            Coin coin = (Coin) getChildren().items[i];
            coin.collectCoin(rect);
        }
    }

    public void createCoin(Platform platform, float rotation) {
        addActor(new Coin(platform, rotation));
    }

    public void deleteCoin() {
        // Walks backwards so that removing a child does not shift an unvisited one into the
        // current index.
        for (int i = getChildren().size - 1; i >= 0; i--) {
            if (getChildren().items[i].getRotation() < -70) {
                getChildren().items[i].remove();
            }
        }
    }

    public void stopAll() {
        for (int i = 0; i < getChildren().size; i++) {
            Coin coin = ((Coin) getChildren().items[i]);
            coin.clearActions();
            if (coin.isCollected) {
                // Collected coins wait 0.2 s and then fade out over 0.2 s.
                getChildren().items[i].addAction(
                        (Actions.delay(.2f, Actions.fadeOut(.2f, Interpolation.fade)))
                );
            }

        }
    }
}

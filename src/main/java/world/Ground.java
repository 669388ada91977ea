/*
 * Generates and recycles the platforms the player runs along. Each frame, unless the game is over,
 * it appends a new pattern of platforms once the newest one has rotated to 30 degrees or less, and
 * it removes any platform below -120. On its first act it may add a fixed tutorial run. getTop and
 * getCurrectPlatform find the platform whose span, from rotation to rotation plus degree, covers
 * the player's angle.
 */
package world;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.hoodrij.orby.Orby;

import utils.Constants;
import utils.Utils;

import world.entities.Platform;

public class Ground extends Group {
    /**
     * Read once at construction, so a best score reached later does not change it for this
     * instance.
     */
    private boolean needTutorial = Orby.getInstance().bestScore < 3;

    private Difficulty difficulty = Difficulty.easy;

    private enum Difficulty {
        easy, medium, hard
    }

    public Ground() {
        // This starting platform keeps the group non-empty, which createPlatform and the items[0]
        // fallback rely on.
        addActor(new Platform(40, 5, 0.7f, true, false));

    }

    @Override
    public void act(float delta) {
        if (needTutorial) {
            // makeTutorial clears needTutorial, so the tutorial platforms are added at most once
            // per Ground.
            makeTutorial();
        }

        if (!World.isGameOver) {
            createPlatform();
            deletePlatform();
        }
        super.act(delta);
    }

    private void makeTutorial() {
        Orby.getInstance().tutorialAtempts++;
        needTutorial = false;
        addActor(new Platform(40, 35, 0.64f, true, false));
        addActor(new Platform(40, 90, 0.73f, true, true));
        addActor(new Platform(40, 160, 0.95f, true, true));
    }

    @Override
    public float getTop() {
        // Scans from the newest child so that a later platform wins where spans overlap. The start
        // must be at least 2 degrees before the player: with PLAYER_ROTATION 0, a platform at -5
        // with degree 30 spans -5 to 25 and qualifies. GROUNDyMARGIN is negative, so the result
        // sits 1% of the screen height lower.
        for (int i = getChildren().size - 1; i >= 0; i--) {
            Platform platform = ((Platform) getChildren().items[i]);
            if (getChildren().items[i].getRotation() <= Settings.PLAYER_ROTATION - 2 && getChildren().items[i].getRotation()
                    + platform.degree >= Settings.PLAYER_ROTATION) {
                return getChildren().items[i].getTop()  + Settings.GROUNDyMARGIN;
            }
        }
        // With no covering platform, the ground height is far below the screen, so nothing catches
        // the player.
        return -50* Constants.screenRatio;
    }

    public Platform getCurrectPlatform() {
        for (int i = getChildren().size - 1; i >= 0; i--) {
            Platform candidat = ((Platform) getChildren().items[i]);
            if (getChildren().items[i].getRotation() <= Settings.PLAYER_ROTATION && getChildren().items[i].getRotation()
                    + candidat.degree >= Settings.PLAYER_ROTATION) {
                return candidat;
            }
        }
        // Falls back to the first child when no platform covers the player's angle.
        return (Platform) getChildren().items[0];
    }

    public void createPlatform() {

        // The difficulty value is set here but not read.
        if (Orby.getInstance().bestScore < 10) difficulty = Difficulty.easy;
        if (Orby.getInstance().bestScore >= 10) difficulty = Difficulty.medium;
        if (Orby.getInstance().bestScore > 50) difficulty = Difficulty.hard;

        // The last child is the most recently added platform; new ones are placed after its end.
        Platform lastPlatform = ((Platform) getChildren().items[getChildren().size - 1]);

        // New platforms are added only once the newest has rotated to 30 degrees or less, which
        // keeps generation ahead of the player without piling up.
        if (!(lastPlatform.getRotation() > 30)) {
            float lastPlatformLeft = lastPlatform.getRotation() + lastPlatform.degree;

            // Each branch is a fresh 10% roll tried only if the ones before it failed: the first
            // fires 10% of the time, the second 9%, and so on, while the final else runs about 43%
            // (0.9^8).
            if (Math.random() < 0.1f) {
                float height = Utils.random(0.7f, 0.8f);

                // The loop bound is re-rolled on every check, so the number of platforms varies
                // inside the 2 to 6 range.
                for (int i = 0; i < Utils.random(2, 6); i++) {
                    // Because min exceeds max here, the new height lands within 0.05 either side
                    // of the previous height, giving a gentle random walk.
                    height = Utils.random(0.05f + height, height - 0.05f);
                    addActor(new Platform(30, 25 + lastPlatformLeft + i * Utils.random(31, 35), height));
                }
            } else if (Math.random() < 0.1f) {
                float distance = Utils.random(7, 15);
                for (int i = 0; i < Utils.random(2, 6); i++) {
                    // Heights step down by 0.065 per platform: 1, 0.935, 0.87, and so on.
                    addActor(new Platform(20, 25 + lastPlatformLeft + i * distance, 1 - i * 0.065f));
                }
            }
            else if (Math.random() < 0.1f) {
                float distance = Utils.random(30, 35);
                for (int i = 0; i < Utils.random(2, 6); i++) {
                    // Heights step up from 0.7 by 0.065 per platform, at a fixed spacing of 30 to
                    // 35 degrees.
                    addActor(new Platform(40, 25 + lastPlatformLeft + i * distance, 0.7f + i * 0.065f));
                }

            }
            else if (Math.random() < 0.1f) {
                addActor(new Platform(30, 20 + lastPlatformLeft, 0.95f));
                addActor(new Platform(20, 40 + lastPlatformLeft, 0.7f));
                addActor(new Platform(30, 65 + lastPlatformLeft, 0.78f));
            }
            else if (Math.random() < 0.1f) {
                addActor(new Platform(20, 20 + lastPlatformLeft, 0.84f));
                addActor(new Platform(40, 35 + lastPlatformLeft, 0.75f));
                addActor(new Platform(30, 60 + lastPlatformLeft, 0.8f));
            }
            else if (Math.random() < 0.1f) {
                addActor(new Platform(40, 20 + lastPlatformLeft, 0.8f));
                addActor(new Platform(20, 50 + lastPlatformLeft, 0.84f));
                addActor(new Platform(40, 60 + lastPlatformLeft, 0.77f));
            }
            else if (Math.random() < 0.1f) {
                addActor(new Platform(30, 50 + lastPlatformLeft, Utils.random(0.7f, 0.85f)));
            }
            else if (Math.random() < 0.1f) {
                float random = Utils.random(0.7f, 0.85f);
                addActor(new Platform(40, 20 + lastPlatformLeft, random));
                addActor(new Platform(20, 50 + lastPlatformLeft, Utils.random(0.03f, 0.1f) + random));
            } else {
                float nextPlatformRight = lastPlatformLeft + Utils.random(20, 40);
                // Settings.getRandomDegree supplies the first argument, and the gap after the last
                // platform is 20 to 40 degrees.
                addActor(new Platform(Settings.getRandomDegree(), nextPlatformRight, Utils.random(0.7f, 1f)));
            }

        }
    }

    public void deletePlatform() {
        for (int i = getChildren().size - 1; i >= 0; i--) {
            // Platforms are dropped once past -120 degrees, a later threshold than the coins use.
            if (getChildren().items[i].getRotation() < -120) {
                getChildren().items[i].remove();
            }
        }
    }

    public void stopAll() {
        for (int i = 0; i < getChildren().size; i++) {
            getChildren().items[i].clearActions();
        }
    }
}

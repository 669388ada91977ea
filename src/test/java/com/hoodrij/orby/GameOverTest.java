/*
 * Drives whole rounds to check how a fall ends them. It covers the second-life dialog and its
 * countdown ring, and saving into a fresh World that keeps score, multiplier and level. It also
 * checks the finish dialog that records the round into best and total scores, that dialog's
 * buttons, and the save file that a new start reads back. Each test begins from a deleted save at
 * the menu, then taps stage points and steps frames.
 */
package com.hoodrij.orby;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import menu.ScoreIndicator;
import ui.RadialProgressBar;
import utils.LabelWithShadow;
import utils.RadialSprite;
import world.Level;
import world.MulSystem;
import world.World;

/** The second life, the finish dialog and the saved progress. */
class GameOverTest extends GameHarness {
    World world() {
        return game.gameScreen.world;
    }

    /**
     * Judges a dialog by its first child's scale, which grows past 0.9 as the dialog pops in.
     */
    boolean shown(Actor dialog) {
        return ((Group) dialog).getChildren().first().getScaleX() > 0.9f;
    }

    /**
     * A best score of three or more takes Start past the tutorial and straight into a round.
     */
    void playWithBest(int best) {
        start();
        game.bestScore = best;
        play();
    }

    /**
     * Taps the screen's centre on the second-life dialog, then waits for the new World that
     * GameScreen.show builds for the continued round.
     */
    void saveMe() {
        World dying = world();
        tapAt(240, 400);
        stepUntil(() -> world() != dying, 60);
    }

    @Test
    void theFirstDeathOffersASecondLifeThatCarriesScoreAndMultiplierOn() {
        playWithBest(3);
        // With a multiplier of 2 the first landing scores 2, and the second life must keep that
        // score.
        MulSystem.value = 2;
        int level = Level.currentNumber;
        dieAndWaitForTheSecondLife();
        assertTrue(shown(world().secondLifeDialog));
        RadialProgressBar ring = field(world().secondLifeDialog, "pb_radial");
        // After one second, half a second more (30 frames) should turn the ring by 90 degrees,
        // within 5.
        step(60);
        float angle = field(ring, "angle");
        step(30);
        assertEquals(angle + 90, (float) field(ring, "angle"), 5);

        saveMe();
        // The fresh world keeps the score, the multiplier and the level; 20 frames later the
        // player lands again and adds 2, for 4.
        assertEquals(2, World.score);
        assertEquals(2, MulSystem.value);
        assertEquals(level, Level.currentNumber);
        step(20);
        assertEquals(4, World.score);
    }

    @Test
    void aFullRingRecordsTheRoundAndShowsItInTheFinishDialog() {
        start();
        // A total of 999 lets the round's gain carry the total into the thousands, while a best of
        // 5 stays above the round's 1.
        game.totalScore = 999;
        game.bestScore = 5;
        play();
        dieAndWaitForTheSecondLife();
        waitForTheFinishDialog();
        assertFalse(shown(world().secondLifeDialog));
        assertTrue(shown(world().finishDialog));
        // The round scored 1, so the total becomes 1000 and the best stays 5.
        assertEquals(1000, game.totalScore);
        assertEquals(5, game.bestScore);
        ScoreIndicator scores = world().finishDialog.scoreIndicator;
        // The indicator's last child is a group holding the "+1" gain label, and it must have
        // popped in.
        Label gain = (Label) ((Group) scores.getChildren().peek()).getChildren().first();
        assertEquals("+1", gain.getText().toString());
        assertTrue(scores.getChildren().peek().getScaleX() > 0);
        LabelWithShadow total = field(scores, "lbl_priceTotal");
        // The label shows thousands with a dot, while getText keeps the number 1000.
        assertEquals("1.000", ((Label) total.getChildren().first()).getText().toString());
        assertEquals(1000, total.getText());
    }

    @Test
    void aSecondDeathAfterTheSecondLifeGoesStraightToTheFinishDialog() {
        playWithBest(3);
        // A multiplier of 5 makes each landing worth 5: one before the first fall and one after
        // the second life.
        MulSystem.value = 5;
        dieAndWaitForTheSecondLife();
        saveMe();
        dieAndWaitForTheSecondLife();
        assertFalse(shown(world().secondLifeDialog));
        step(30);
        assertTrue(shown(world().finishDialog));
        // Only the second fall records the round, so best and total are both 10, and useSecondLife
        // is reset for the next round.
        assertEquals(10, game.bestScore);
        assertEquals(10, game.totalScore);
        assertFalse(game.useSecondLife);
    }

    @Test
    void theFinishDialogsButtonsShareTryAgainOpenTheShopAndGoBack() {
        playWithBest(3);
        dieAndWaitForTheSecondLife();
        waitForTheFinishDialog();
        // Share only reaches the platform services, so the recorded calls prove the tap.
        tapAt(240, 312);
        assertTrue(services.calls.contains("share"));

        World first = world();
        // Try again builds a fresh World, and its first fall offers the second life once more.
        tapAt(240, 184);
        stepUntil(() -> world() != first, 60);
        dieAndWaitForTheSecondLife();
        assertTrue(shown(world().secondLifeDialog));
        waitForTheFinishDialog();
        // Opens the shop from the finish dialog.
        tapAt(415, 248);
        stepUntil(() -> game.getScreen() == game.shopScreen, 60);

        // Waits for the shop to finish appearing; the bottom-right point then leads back to the
        // menu, from the shop as from the finish dialog.
        step(90);
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
        step(90);
        play();
        dieAndWaitForTheSecondLife();
        waitForTheFinishDialog();
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
    }

    @Test
    void progressIsSavedOnceARoundAndReadBackAtTheNextStart() {
        start();
        // A deleted save starts both scores at zero.
        assertEquals(0, game.bestScore);
        assertEquals(0, game.totalScore);
        // These are set in memory only; the save made when the round is recorded writes them out.
        game.bestScore = 3;
        game.selectedSkin = 1;
        play();
        dieAndWaitForTheSecondLife();
        waitForTheFinishDialog();
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
        assertEquals(1, game.totalScore);

        Orby last = game;
        // A second start reads the file back: best stays 3 because the round scored only 1, and
        // the skins match the first game's list.
        start();
        assertEquals(3, game.bestScore);
        assertEquals(1, game.totalScore);
        assertEquals(1, game.selectedSkin);
        assertEquals(last.unlockedSkins, game.unlockedSkins);
    }

    @Test
    void theCountdownRingIsCutToItsAngle() {
        start();
        Batch batch = mock(Batch.class);
        RadialSprite ring = new RadialSprite(new TextureRegion(new Texture(4, 4, Pixmap.Format.RGBA8888)));
        ring.setSize(100, 100);
        // An angle of 0 builds no quad, so the batch is never called.
        ring.draw(batch, 0, 0, 0);
        verify(batch, never()).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
        // Ninety degrees is two 45-degree quads, each of four vertices of five floats: 40 floats.
        ring.draw(batch, 0, 0, 90);
        ArgumentCaptor<float[]> vertices = ArgumentCaptor.forClass(float[].class);
        verify(batch).draw(any(Texture.class), vertices.capture(), eq(0), eq(40));
        // From 0 to 90 degrees sine and cosine are both non-negative, so every vertex lies in the
        // top-right quarter of the 100-wide region: x and y at least 50.
        for (int i = 0; i < 40; i += 5) {
            assertTrue(vertices.getValue()[i] >= 50 && vertices.getValue()[i + 1] >= 50);
        }
    }
}

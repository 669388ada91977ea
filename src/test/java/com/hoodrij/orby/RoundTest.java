/*
 * Plays rounds and checks their mechanics against the game's own classes. A best score of three
 * skips the tutorial, while a new player pages through it onto its platforms. Other tests cover
 * platforms speeding up and being replaced, taps and holds setting jump height and unlocking
 * achievements, and how landings, stars and the multiplier score. The rest check how Ground picks
 * the platform under the player, that layers carry the level's palette and turn at their own
 * rates, and that a fall ends the round. Touches are held or lifted through the mocked input while
 * frames are stepped one at a time.
 */
package com.hoodrij.orby;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.jupiter.api.Test;

import utils.Constants;
import world.Background;
import world.Colors;
import world.Foreground;
import world.Ground;
import world.Level;
import world.MulSystem;
import world.Settings;
import world.World;
import world.entities.Coin;
import world.entities.Platform;
import world.player.Player;

/** The round: platforms, jumps, stars, palettes and the fall that ends it. */
class RoundTest extends GameHarness {
    World world() {
        return game.gameScreen.world;
    }

    /**
     * The start platform is the ground's first child until it turns away and is removed.
     */
    Platform startPlatform() {
        return (Platform) world().ground.getChildren().first();
    }

    /** Starts a round with the tutorial behind the player, and steps until it stands on the start platform. */
    Player land() {
        // The 20 frames let the player drop onto the start platform and score its first landing.
        start();
        game.bestScore = 3;
        play();
        step(20);
        return world().player;
    }

    /** Taps, holds the finger for this many frames, lifts it, and returns the highest point reached. */
    float jump(int heldFrames) {
        Player player = world().player;
        // The peak starts at the standing height, so a jump that never rises returns that height.
        float peak = player.getY();
        // One frame with justTouched true starts the jump; after it only isTouched stays true, as
        // a finger still held.
        touch(true);
        step(1);
        when(input.justTouched()).thenReturn(false);
        // Twenty frames after the lift cover the rest of the rise.
        for (int i = 0; i < heldFrames + 20; i++) {
            if (i == heldFrames)
                touch(false);
            step(1);
            peak = Math.max(peak, player.getY());
        }
        return peak;
    }

    @Test
    void startWithABestScoreOfThreeOpensARound() {
        start();
        game.bestScore = 3;
        play();
        step(1);
        // no tutorial: what follows the start platform begins past its end, the tutorial's first within it
        List<Actor> platforms = List.of(world().ground.getChildren().toArray());
        // A single child also passes, as no next platform may exist after one frame.
        assertTrue(platforms.size() == 1
                || platforms.get(1).getRotation() > startPlatform().getRotation() + startPlatform().degree);
    }

    @Test
    void aNewPlayerTurnsTheTutorialsPagesIntoARoundOnItsPlatforms() {
        start();
        // With a best score of 0 the Start tap opens the tutorial screen instead of a round.
        tapAt(240, 96);
        stepUntil(() -> game.getScreen() == game.tutorScreen, 60);
        // The first two bottom-right taps only turn pages; the third one starts the round.
        tapAt(432, 48);
        tapAt(432, 48);
        step(30);
        assertSame(game.tutorScreen, game.getScreen());
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.gameScreen, 60);
        step(1);
        List<Actor> platforms = List.of(world().ground.getChildren().toArray());
        // Children 1 to 3 are the tutorial's platforms, and their height (ORIGIN to surface) is
        // these shares of the 800-pixel screen.
        float[] tutorialHeights = {0.64f, 0.73f, 0.95f};
        for (int i = 1; i <= 3; i++)
            assertEquals(tutorialHeights[i - 1] * 800, platforms.get(i).getHeight(), 0.01f);
        // One walk through the tutorial counts one attempt.
        assertEquals(1, game.tutorialAtempts);
    }

    @Test
    void platformsTurnTowardThePlayerFasterAndNewOnesComeAsOldOnesGo() {
        land();
        Platform start = startPlatform();
        // Thirty frames are half a second, so the platform turns by half the speed, within a
        // degree. The speed is negative, so a smaller value afterwards means faster turning.
        float rotation = start.getRotation();
        float speed = Settings.PLAYER_SPEED;
        step(30);
        assertEquals(rotation + 0.5f * speed, start.getRotation(), 1);
        assertTrue(Settings.PLAYER_SPEED < speed);
        assertTrue(world().ground.getChildren().size > 1);
        // Turned to -121 degrees, the start platform is gone after one frame and another becomes
        // the first child.
        start.setRotation(-121);
        step(1);
        assertNotSame(start, startPlatform());
    }

    @Test
    void aTapJumpsAndHoldingLongerJumpsHigher() {
        Player player = land();
        float ground = player.getY();
        // A one-frame tap lifts the player more than 30 pixels, and holding for 15 frames must go
        // more than 100 pixels higher still.
        float tap = jump(1);
        stepUntil(() -> player.isGrounded, 60);
        float held = jump(15);
        assertTrue(tap > ground + 30);
        assertTrue(held > tap + 100);
    }

    @Test
    void doubleAndLongJumpsJumpOnceMoreAndUnlockTheirAchievements() {
        Player player = land();
        // Each tap is one held frame then a lift, followed by a wait until the player starts
        // falling before the next tap.
        for (int tap = 1; tap <= 3; tap++) {
            touch(true);
            step(1);
            touch(false);
            // the first tap and the one in the air jump, the third does not
            assertEquals(tap < 3, player.speed > 0);
            stepUntil(() -> player.speed < 0, 60);
        }
        stepUntil(() -> player.isGrounded || World.isGameOver, 120);
        // The third recorded service call must be the double jump's achievement.
        assertEquals(List.of("achievement CgkI3ZfMn6QNEAIQAQ"), services.calls.subList(2, 3));

        // A fresh game; holding for 25 frames makes a long jump, which unlocks the other
        // achievement.
        land();
        jump(25);
        assertTrue(services.calls.contains("achievement CgkI3ZfMn6QNEAIQAg"));
    }

    @Test
    void landingOnANewPlatformAddsTheMultipliersValue() {
        start();
        game.bestScore = 3;
        play();
        // Set before the first landing, so that landing adds 3 instead of 1.
        MulSystem.value = 3;
        step(20);
        assertEquals(3, World.score);
    }

    @Test
    void landingAgainOnTheSamePlatformScoresNothing() {
        Player player = land();
        // A small hop lands back on the start platform, and the score stays at the first landing's
        // 1.
        jump(1);
        stepUntil(() -> player.isGrounded, 60);
        assertEquals(1, World.score);
    }

    @Test
    void runningThroughAStarLightsOneAndPassingOneResetsThem() {
        land();
        // A star at 10 degrees on the start platform reaches the running player within 30 frames
        // and is lit.
        world().coinHandler.createCoin(startPlatform(), 10);
        step(30);
        assertEquals(1, MulSystem.preValue);
        // a star above a higher platform, over the running player's head
        world().coinHandler.createCoin(new Platform(20, 90, 1f, false, false), 10);
        // This star passes uncollected, and the miss resets the lit count to 0.
        step(30);
        assertEquals(0, MulSystem.preValue);
    }

    @Test
    void aStarCountsOnceCollectedOrMissedNeverBoth() {
        land();
        // Placed at PLAYER_ROTATION, so each coin's own angle decides whether the two overlap.
        Rectangle player = new Rectangle(Settings.PLAYER_ROTATION, world().player.getY(), 1, world().player.getHeight());
        // Ten degrees ahead lies outside the coin's angular width, so nothing is collected.
        Coin ahead = new Coin(startPlatform(), 10);
        ahead.collectCoin(player);
        assertFalse(ahead.isCollected);
        // At 0.5 degrees the coin overlaps; a second collect and a later act change nothing, which
        // leaves one lit.
        Coin met = new Coin(startPlatform(), 0.5f);
        met.collectCoin(player);
        met.collectCoin(player);
        met.act(1);
        assertEquals(1, MulSystem.preValue);
        // At -5 degrees the coin has already passed: the first act resets the count, and the
        // second finds it already missed.
        Coin passed = new Coin(startPlatform(), -5);
        MulSystem.preValue = 2;
        passed.act(0);
        assertEquals(0, MulSystem.preValue);
        MulSystem.preValue = 2;
        passed.act(0);
        assertEquals(2, MulSystem.preValue);
    }

    @Test
    void theFourthStarRaisesTheMultiplier() {
        land();
        // Three stars leave the multiplier at 1; the fourth raises it to 2 and empties the lit
        // count.
        for (int star = 1; star <= 3; star++)
            MulSystem.addPreValue();
        assertEquals(1, MulSystem.value);
        MulSystem.addPreValue();
        assertEquals(2, MulSystem.value);
        assertEquals(0, MulSystem.preValue);
    }

    @Test
    void groundFindsThePlatformUnderThePlayerByItsSpan() {
        land();
        // A Ground built apart from the world, so platforms can be placed by hand.
        Ground ground = new Ground();
        Platform justArrived = new Platform(20, -1, 0.8f, false, false);
        ground.addActor(justArrived);
        // With only this platform the top is -50 times the screen ratio, yet it is still returned
        // as the current platform.
        assertEquals(-50 * Constants.screenRatio, ground.getTop());
        assertSame(justArrived, ground.getCurrectPlatform());
        Platform under = new Platform(20, -15, 0.9f, false, false);
        ground.addActor(under);
        // A platform at -15 degrees with a 0.9 height makes the top its surface plus ORIGIN.y and
        // GROUNDyMARGIN, and it becomes current.
        assertEquals(0.9f * 800 + Settings.ORIGIN.y + Settings.GROUNDyMARGIN, ground.getTop(), 0.01f);
        assertSame(under, ground.getCurrectPlatform());
        // Turned to -21, both 20-degree spans end at -1: the top drops back and the first child is
        // returned.
        under.setRotation(-21);
        justArrived.setRotation(-21);
        assertEquals(-50 * Constants.screenRatio, ground.getTop());
        assertSame(ground.getChildren().first(), ground.getCurrectPlatform());
    }

    @Test
    void layersAndForegroundShowTheRoundsPaletteAndTurnWithTheWorld() {
        land();
        int level = Level.currentNumber;
        assertPalette();
        Background background = find(Background.class);
        // The layers run from farthest (first child) to nearest (last child).
        Actor front = background.getChildren().peek(), back = background.getChildren().first();
        float frontRotation = front.getRotation(), backRotation = back.getRotation();
        step(30);
        // Rotation decreases, and the nearest layer changes more in the negative direction, so it
        // turns faster.
        assertTrue(front.getRotation() - frontRotation < back.getRotation() - backRotation);
        assertTrue(back.getRotation() < backRotation);

        // Showing the game screen again without a second life makes a new level.
        game.setScreen(game.gameScreen);
        step(20);
        assertNotEquals(level, Level.currentNumber);
        assertPalette();
        level = Level.currentNumber;
        // With useSecondLife set the level stays the same for the continued round.
        game.useSecondLife = true;
        game.setScreen(game.gameScreen);
        step(20);
        assertEquals(level, Level.currentNumber);
    }

    /**
     * The foreground takes color0, and the layers, farthest first, take color3 down to color0.
     */
    void assertPalette() {
        Colors.ColorSet set = Level.getColorSet();
        assertEquals(set.color0, find(Foreground.class).getColor());
        List<Actor> layers = List.of(find(Background.class).getChildren().toArray());
        assertEquals(List.of(set.color3, set.color2, set.color1, set.color0),
                layers.stream().map(Actor::getColor).toList());
    }

    <T extends Actor> T find(Class<T> type) {
        // Searches only the stage's top-level actors, not the children of groups.
        for (Actor actor : world().getActors())
            if (type.isInstance(actor))
                return type.cast(actor);
        throw new AssertionError(type + " not on the stage");
    }

    @Test
    void fallingOffEndsTheRound() {
        Player player = land();
        // Standing still, the player runs off the start platform and falls within 120 frames.
        stepUntil(() -> World.isGameOver, 120);
        float fallY = player.getY();
        Platform crashed = world().ground.getCurrectPlatform();
        float rotation = startPlatform().getRotation();
        // Over the next 10 frames the player bounces above where it fell, the crashed platform
        // fades, and the start platform stops turning.
        float peak = fallY;
        for (int i = 0; i < 10; i++) {
            step(1);
            peak = Math.max(peak, player.getY());
        }
        assertTrue(peak > fallY);
        assertTrue(crashed.getColor().a < 1);
        assertEquals(rotation, startPlatform().getRotation());
        step(30);
        // Thirty frames later the second-life dialog has begun to scale up.
        assertTrue(world().secondLifeDialog.getChildren().first().getScaleX() > 0);
    }
}

/*
 * Checks the hand-over from the loading screen to the menu, and which platform calls the menu
 * makes and in what order.
 */
package com.hoodrij.orby;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.jupiter.api.Test;

import screens.LoadingScreen;

/** The start, and the menu's calls on the platform services. */
class StartTest extends GameHarness {
    @Test
    void loadingScreenHandsOverToTheMenu() {
        // Built directly instead of through start() so the loading screen is still current 15
        // frames in; the menu must follow within 600 frames, having asked only for the rank.
        game = new Orby(services);
        game.create();
        step(15);
        assertInstanceOf(LoadingScreen.class, game.getScreen());
        stepUntil(() -> game.menuScreen != null && game.getScreen() == game.menuScreen, 600);
        assertEquals(List.of("rank"), services.calls);
    }

    @Test
    void leaderboardAndAchievementsAskToSignInUntilSignedIn() {
        start();
        // Signed out, the leaderboard and achievements taps each log a login; signed in, they log
        // their own calls.
        tapAt(240, 448);
        tapAt(67, 448);
        services.signedIn = true;
        tapAt(240, 448);
        tapAt(67, 448);
        assertEquals(List.of("rank", "login", "login", "leaderboard", "achievements"), services.calls);
    }

    @Test
    void eachShowOfTheMenuAsksTheRankAndStartAndShopLogTheirEvents() {
        services.rank = 4;
        start();
        Label leaderLabel = (Label) game.menuScreen.lbl_leaderPosition.getChildren().first();
        assertEquals("You are 4 !", leaderLabel.getText().toString());

        tapAt(240, 384);
        stepUntil(() -> game.getScreen() == game.shopScreen, 60);
        step(90);
        // The rank changes while the shop shows, so the label reading 2 shows the menu asks again
        // on each show.
        services.rank = 2;
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
        assertEquals("You are 2 !", leaderLabel.getText().toString());

        step(90);
        game.bestScore = 3;
        play();
        assertEquals(List.of("rank", "event Shop click", "rank", "event New game start"), services.calls);
    }
}

/*
 * Drives the game's shop through the test harness: it opens the shop from the menu with a tap,
 * then drags, taps and steps frames to check the carousel items, price indicator, selected skin
 * and new-item badges. The helpers reach into each carousel item's Group children by position, so
 * the tests depend on the child order of those groups. Skin indexes start at zero, and the image
 * names the tests expect run one higher, so index 1 shows image "2".
 */
package com.hoodrij.orby;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import utils.Assets;
import world.MulSystem;
import world.World;

/** The shop's carousel, prices, selection, unlocking and the new-item badge. */
class ShopTest extends GameHarness {
    /**
     * Waits up to 60 steps for the shop screen to become current, then runs 200 more steps before
     * callers inspect it.
     */
    void openShop() {
        tapAt(240, 384);
        stepUntil(() -> game.getScreen() == game.shopScreen, 60);
        step(200);
    }

    Group item(int index) {
        return (Group) game.shopScreen.skinsUI.items.getChildren().get(index);
    }

    TextureRegion region(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    /**
     * Two regions count as the same skin when their X and Y origins match; width and height are
     * not compared.
     */
    boolean showsSkin(Image image, String name) {
        TextureRegion shown = region(image), skin = Assets.getPlayerImage(name);
        return shown.getRegionX() == skin.getRegionX() && shown.getRegionY() == skin.getRegionY();
    }

    /**
     * Expects a Group whose first child is the Label holding the text.
     */
    String text(Actor labelWithShadow) {
        return ((Label) ((Group) labelWithShadow).getChildren().first()).getText().toString();
    }

    @Test
    void theShopOpensOnTheSelectedSkinAndItsCarouselTurnsAndSettles() {
        start();
        game.selectedSkin = 1;
        openShop();
        assertEquals(1, game.shopScreen.getCurrentShownItem());

        // Drags left from x 240 to 100 in fourteen 10-pixel moves, one frame each, then lets 120
        // frames pass so the carousel settles past item 1, with that item turned back to within
        // half a degree of zero.
        processor.touchDown(240, 576, 0, Input.Buttons.LEFT);
        for (int x = 230; x >= 100; x -= 10) {
            processor.touchDragged(x, 576, 0);
            step(1);
        }
        processor.touchUp(100, 576, 0, Input.Buttons.LEFT);
        step(120);
        int settled = game.shopScreen.getCurrentShownItem();
        assertTrue(settled > 1);
        assertEquals(0, item(settled).getRotation(), 0.5f);

        tap(item(settled - 1));
        step(30);
        assertEquals(settled - 1, game.shopScreen.getCurrentShownItem());
        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
    }

    @Test
    void aLockedSkinShowsItsPriceAndOnlyAnUnlockedOneIsSelected() {
        start();
        openShop();
        // Item 1 is unlocked from the start, so it shows no price, and the tap at (240, 106) keeps
        // it selected.
        tap(item(1));
        step(30);
        assertFalse(game.shopScreen.priceIndicator.isVisible());
        tapAt(240, 106);
        assertEquals(1, game.selectedSkin);

        tap(item(2));
        step(30);
        assertTrue(game.shopScreen.priceIndicator.isVisible());
        // Locked skin 2 shows its two thresholds, 10 and 40, as the first two children of the
        // price indicator, and tapping it leaves the selection unchanged.
        assertEquals("10", text(game.shopScreen.priceIndicator.getChildren().get(0)));
        assertEquals("40", text(game.shopScreen.priceIndicator.getChildren().get(1)));
        tap(item(2));
        assertEquals(1, game.selectedSkin);
        assertTrue(((Image) item(1).getChildren().get(2)).getScaleX() > 0);

        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
        // The menu hero and the in-game player both show image "2", the one for skin index 1.
        assertTrue(showsSkin(field(game.menuScreen, "img_currentHero"), "2"));
        step(90);
        game.bestScore = 3;
        play();
        assertTrue(showsSkin(game.gameScreen.world.player.body, "2"));

        start();
        assertEquals(1, game.selectedSkin);
    }

    @Test
    void aRoundThatReachesAPriceUnlocksItsSkinAndRaisesTheBadgeUntilTheShopOpens() {
        start();
        // Starting one below the 10 and 40 that skin 2 needs, the round unlocks skin 2 but not
        // skin 3, and item 2 then shows image "3".
        game.bestScore = 9;
        game.totalScore = 39;
        play();
        MulSystem.value = 10;
        dieAndWaitForTheSecondLife();
        waitForTheFinishDialog();
        assertTrue(game.unlockedSkins.get(2));
        assertFalse(game.unlockedSkins.get(3));
        assertTrue(showsSkin((Image) item(2).getChildren().get(1), "3"));
        Actor finishBadge = field(game.gameScreen.world.finishDialog, "btn_newItem");
        assertTrue(finishBadge.getScaleX() >= 1);

        tapAt(432, 48);
        stepUntil(() -> game.getScreen() == game.menuScreen, 60);
        step(90);
        Actor menuBadge = field(game.menuScreen, "btn_newItem");
        assertTrue(menuBadge.getScaleX() >= 1);
        openShop();
        // Opening the shop clears the new-item flag, and the next act shrinks both badges to zero
        // scale.
        assertFalse(game.shouldAnimateNewItem);
        // both stages act again only when their screens show
        menuBadge.act(1);
        finishBadge.act(1);
        assertEquals(0, menuBadge.getScaleX());
        assertEquals(0, finishBadge.getScaleX());
    }

    @Test
    void aSkinUnlocksOnlyWhenBothItsScoresAreReachedAndNeverByAMarker() {
        start();
        // Sixteen skins: the first two start unlocked, the other fourteen locked.
        assertEquals(List.of(true, true), game.unlockedSkins.subList(0, 2));
        assertEquals(Collections.nCopies(14, false), game.unlockedSkins.subList(2, 16));

        // Best score 10 with total 39 leaves skin 2 locked, as does World.score 1 with best score
        // 9; only best score 10 with World.score 1 unlocks it.
        game.bestScore = 10;
        game.totalScore = 39;
        game.gameOver(false);
        assertFalse(game.unlockedSkins.get(2));
        World.score = 1;
        game.bestScore = 9;
        game.gameOver(false);
        assertFalse(game.unlockedSkins.get(2));
        game.bestScore = 10;
        game.gameOver(false);
        assertTrue(game.unlockedSkins.get(2));

        // Even with both scores at a million, indexes 14 and 15 stay locked.
        game.bestScore = game.totalScore = 1_000_000;
        game.gameOver(false);
        List<Integer> locked = new ArrayList<>();
        for (int i = 0; i < game.unlockedSkins.size(); i++)
            if (!game.unlockedSkins.get(i))
                locked.add(i);
        assertEquals(List.of(14, 15), locked);
    }
}

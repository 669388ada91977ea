package com.hoodrij.orby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;

import musicHandler.MusicHandler;

import saveHandler.SaveHandler;

import screens.GameScreen;
import screens.LoadingScreen;
import screens.MenuScreen;
import screens.ShopScreen;
import screens.TutorScreen;

import utils.Assets;
import utils.FontHandler;
import utils.MyGame;
import utils.ShopSystem;

import world.World;

/**
 * The game: holds the progress, the shared batch and the screens, and records each finished round.
 */
public class Orby extends MyGame {
    /**
     * Set by the constructor, so getInstance is null until an Orby is built, and then returns the
     * last one built.
     */
    private static Orby instance;

    public SpriteBatch batch;
    public GameScreen gameScreen;
    public MenuScreen menuScreen;
    public ShopScreen shopScreen;
    public TutorScreen tutorScreen;

    public int bestScore, totalScore, score, selectedSkin, tutorialAtempts;
    public boolean isFirstSession, isSoundAnabled, useSecondLife, shouldAnimateNewItem;
    public ArrayList<Boolean> unlockedSkins = new ArrayList<Boolean>();
    public FileHandle file;
    public ActionResolver actionResolver;

    public Orby(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
        instance = this;
    }

    public static Orby getInstance() {
        return instance;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        file = Gdx.files.local("save");
        new SaveHandler(this).load();
        // A fresh save holds no skins; the free ones (price 0/0) start unlocked.
        for (int i = unlockedSkins.size(); i < ShopSystem.SKINS_COUNT; i++) {
            // Starts at the loaded count, so a save with fewer skins than SKINS_COUNT keeps its
            // entries and only the missing ones are filled in.
            ShopSystem.Price price = ShopSystem.getCurrentPrice(i);
            unlockedSkins.add(price.bestScore == 0 && price.totalScore == 0);
        }
        Assets.preLoad();
        Assets.load(this);
        MusicHandler.playMusic();
        setScreen(new LoadingScreen());
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The shared batch stays open around the screen's render, so a screen drawing its own
        // stage must end it and reopen it (see GameScreen.render).
        batch.begin();
        super.render();
        batch.end();
    }

    /**
     * create never calls this, so the screens are null until it runs.
     */
    public void createScreens() {
        menuScreen = new MenuScreen();
        shopScreen = new ShopScreen();
        tutorScreen = new TutorScreen();
        gameScreen = new GameScreen();
    }

    public void save() {
        new SaveHandler(this).save();
    }

    public void logEvent(String event) {
        actionResolver.logFlurryComplexEvent(event, new HashMap<String, String>());
    }

    /**
     * died: the round has just ended by a fall, and is offered its second life first. Otherwise the
     * round is recorded: its score is added to the total, the best score kept and the skins those
     * reach unlocked.
     */
    public void gameOver(boolean died) {
        // Returns without recording anything. The round is recorded by a later call, either with
        // died false or once useSecondLife is set.
        if (died && !useSecondLife) {
            gameScreen.world.secondLifeDialog.show();
            return;
        }
        // World.score is static, so it must still hold this round's score here.
        totalScore += World.score;
        bestScore = Math.max(bestScore, World.score);
        for (int i = 0; i < ShopSystem.SKINS_COUNT; i++) {
            ShopSystem.Price price = ShopSystem.getCurrentPrice(i);
            // A negative best-score price marks a skin that scores never unlock. Example: a price
            // of 10/500 unlocks once best >= 10 and total >= 500.
            if (!unlockedSkins.get(i) && price.bestScore >= 0 && bestScore >= price.bestScore
                    && totalScore >= price.totalScore) {
                unlockedSkins.set(i, true);
                shouldAnimateNewItem = true;
                shopScreen.skinsUI.onSkinUnlocked(i);
            }
        }
        // Saved once per recorded round, after the unlocks, so the scores and skins are written
        // together.
        save();
        if (died)
            gameScreen.world.finishDialog.show();
    }

    public void animateNewItem() {
        menuScreen.animateNewItem();
        gameScreen.world.finishDialog.animateNewItem();
    }

    public void removeNewItemAnimation() {
        shouldAnimateNewItem = false;
        menuScreen.removeAnimation();
        // The shop can open before any round has built a world.
        if (gameScreen.world != null)
            gameScreen.world.finishDialog.removeAnimation();
    }

    @Override
    public void dispose() {
        Assets.dispose();
        FontHandler.dispose();
        batch.dispose();
    }
}

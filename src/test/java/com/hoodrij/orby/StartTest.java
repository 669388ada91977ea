package com.hoodrij.orby;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest extends GameHarness {
    @Test
    void loadingScreenHandsOverToTheMenu() {
        start();
        assertSame(game.menuScreen, game.getScreen());
    }
}

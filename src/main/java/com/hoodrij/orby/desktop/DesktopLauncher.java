package com.hoodrij.orby.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.hoodrij.orby.Orby;

/**
 * Opens the game in a portrait 480x800 window, with the stand-in for the platform's services.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // Fixed at 480x800 and not resizable, because sizes across the game are shares of the
        // screen's width and height, read when actors are built.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new Orby(new DesktopActionResolver()), config);
    }
}

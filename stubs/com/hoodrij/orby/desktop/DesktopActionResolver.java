package com.hoodrij.orby.desktop;

import com.badlogic.gdx.Gdx;
import com.hoodrij.orby.ActionResolver;
import com.hoodrij.orby.Orby;

import java.util.Map;

/**
 * Stand-in for the platform's game services (sign-in, leaderboard, achievements, analytics,
 * share), which no machine here has: it logs each call. Signing in always succeeds, and the
 * leaderboard holds this device's player alone.
 */
public class DesktopActionResolver implements ActionResolver {
    private static final String TAG = "Services";
    private boolean signedIn = false;

    @Override
    public boolean getSignedInGPGS() {
        Gdx.app.log(TAG, "signed in: " + signedIn);
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        Gdx.app.log(TAG, "sign in");
    }

    @Override
    public void showLeaderboard() {
        Gdx.app.log(TAG, "show leaderboard: best score " + Orby.getInstance().bestScore);
    }

    @Override
    public void showAchievements() {
        Gdx.app.log(TAG, "show achievements");
    }

    @Override
    public void rankRequest() {
        Gdx.app.log(TAG, "rank request, signed in: " + signedIn);
        // Nobody else is on the board, so nobody stands above this player.
        if (signedIn)
            Orby.getInstance().menuScreen.updateRank(1);
    }

    @Override
    public void unlockAchievements(String id) {
        Gdx.app.log(TAG, "unlock achievement " + id);
    }

    @Override
    public void share() {
        Gdx.app.log(TAG, "share: score " + Orby.getInstance().bestScore);
    }

    @Override
    public void logFlurryComplexEvent(String event, Map<String, String> params) {
        Gdx.app.log(TAG, "event " + event + " " + params);
    }
}

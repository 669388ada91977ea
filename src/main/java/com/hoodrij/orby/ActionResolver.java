package com.hoodrij.orby;

import java.util.Map;

/**
 * The platform's services: sign-in, leaderboard and achievements, analytics and sharing. The
 * start hands in the platform's own implementation.
 */
public interface ActionResolver {
    boolean getSignedInGPGS();

    void loginGPGS();

    void showLeaderboard();

    void showAchievements();

    /**
     * Asks for the player's place on the leaderboard; the answer comes back through
     * MenuScreen.updateRank.
     */
    void rankRequest();

    void unlockAchievements(String id);

    void share();

    /**
     * params may be empty; logEvent always passes a fresh empty map.
     */
    void logFlurryComplexEvent(String event, Map<String, String> params);
}

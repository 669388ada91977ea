/*
 * Shared static tuning values for gravity, jumping, speed, ground margin, coin spawning and item
 * spacing. The Gdx.graphics and Constants.screenRatio values are read once when the class loads.
 * World overwrites PLAYER_SPEED and INI_PLAYER_SPEED at run time.
 */
package world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import utils.Constants;
import utils.Utils;

public class Settings {
    public static Vector2 ORIGIN = new Vector2(Gdx.graphics.getWidth() * 0.73f, -Gdx.graphics.getHeight() * 0.4f);

    public static Vector2 GRAVITY = new Vector2(0, -2f* Constants.screenRatio);

    public static float MAX_JUMP_SPEED = 15f* Constants.screenRatio;
    public static float JUMP_SPEED = MAX_JUMP_SPEED;
    public static float MAX_JUMP_TIME = 0.3f;
    public static float DEATH_JUMP_TIME = 0.3f;

    public static float INI_PLAYER_SPEED = -50f;
    public static float MAX_PLAYER_SPEED = -75f;
    public static float PLAYER_SPEED = INI_PLAYER_SPEED;
    public static float PLAYER_ROTATION = 0;

    public static float GROUNDyMARGIN = -Gdx.graphics.getHeight() * 0.01f;

    public static float COIN_SPAWN_RATE = 0.5f;
    public static float DISTANCE_BETWEEN_ITEMS = -17;

    private static int[] PLATFORM_DEGREES = {20, 30, 40};

    public static int getRandomDegree() {
        // Utils.random(1, 3) truncates to 1 or 2, so this returns 30 or 40.
        return PLATFORM_DEGREES[(int) Utils.random(1, 3)];
    }
}

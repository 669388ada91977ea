/*
 * Static helpers for logging, linear interpolation, random floats in a range, finding the first
 * occupied cell of a tile layer, and picking an item from a list of rotated actors.
 * getNearestFloat and getCurrentItem share one scan. It finds the first actor whose negated
 * rotation reaches a threshold, steps back one index when that value is past half the item
 * spacing, then clamps the index into range.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

import world.Settings;

public class Utils {
    public static void print(Object line) {
        // Any exception, such as from a null line or from Gdx.app not being set yet, is swallowed,
        // so a failed log call does not propagate.
        try {
            Gdx.app.log("LOG", line.toString());
        } catch (Exception e) {
        }
    }

    /**
     * alpha 0 gives value and alpha 1 gives target; for example lerp(0, 10, 0.25) = 0*0.75 +
     * 10*0.25 = 2.5.
     */
    public static float lerp(float value, float target, float alpha) {
        float invAlpha = 1 - alpha;
        return value * invAlpha + target * alpha;
    }

    public static float random(float min, float max) {
        // Math.random is in [0, 1), so the result lies in [min, max); callers that cast to int get
        // min through max-1.
        return (float) (Math.random() * (max - min) + min);
    }

    public static void fpsLog() {
    }

    public static Vector2 getStartPoint(TiledMapTileLayer layer) {
        float posx = 1;
        float posy = 1;
        // Scans column by column (x outer, y inner) and returns the first non-null cell; a layer
        // with no cells yields (1, 1).
        for (int x = 0; x < layer.getWidth(); x++) {
            for (int y = 0; y < layer.getHeight(); y++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x, y);
                if (cell != null) {
                    posx = x;
                    posy = y;
                    return new Vector2(posx, posy);
                }
            }

        }
        return new Vector2(posx, posy);
    }

    public static float getNearestFloat(SnapshotArray<Actor> array, float value) {
        float toReturn = 0;
        int i;
        for (i = 0; i < array.size; i++) {
            if (-array.get(i).getRotation() >= value) {
                toReturn = -array.get(i).getRotation();
                break;
            }
        }
        // DISTANCE_BETWEEN_ITEMS is -17, so the limit is 8.5. With negated rotations [-10, 12] and
        // value 0, the scan stops at 12 with i = 1, and 12 > 8.5 steps back to -10. If nothing
        // matches, i ends at size and is clamped to the last item. The array must be non-empty.
        if (toReturn > -Settings.DISTANCE_BETWEEN_ITEMS / 2) i--;
        if (i < 0) i = 0;
        if (i > array.size - 1) i = array.size - 1;
        return -array.get(i).getRotation();
    }

    /**
     * Same scan as getNearestFloat with threshold 0, but it returns the chosen index instead of
     * the rotation.
     */
    public static int getCurrentItem(SnapshotArray<Actor> array) {
        float toReturn = 0;
        int i;
        for (i = 0; i < array.size; i++) {
            if (-array.get(i).getRotation() >= 0) {
                toReturn = -array.get(i).getRotation();
                break;
            }
        }
        if (toReturn > -Settings.DISTANCE_BETWEEN_ITEMS / 2) i--;
        if (i < 0) i = 0;
        if (i > array.size - 1) i = array.size - 1;
        return i;
    }
}

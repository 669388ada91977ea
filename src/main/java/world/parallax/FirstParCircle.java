/*
 * Background layer at index 1: 1.5 screen heights, tinted color1, turning at 0.6 share.
 */
package world.parallax;

public class FirstParCircle extends ParallaxCircle {
    public FirstParCircle() {
        super("parallax1", 1, 1.5f, 0.6f);
    }
}

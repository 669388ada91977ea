/*
 * Background layer at index 2: 2.1 screen heights, tinted color2, turning at 0.4 share.
 */
package world.parallax;

public class SecondParCircle extends ParallaxCircle {
    public SecondParCircle() {
        super("parallax2", 2, 2.1f, 0.4f);
    }
}

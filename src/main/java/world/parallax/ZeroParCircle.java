/*
 * Background layer at index 0: 1.0 screen height, tinted color0, turning at 0.8 share.
 */
package world.parallax;

public class ZeroParCircle extends ParallaxCircle {
    public ZeroParCircle() {
        super("parallax0", 0, 1.0f, 0.8f);
    }
}

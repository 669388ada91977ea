/*
 * Background layer at index 3: 3.0 screen heights, tinted color3, turning at 0.2 share.
 */
package world.parallax;

public class ThirdParCircle extends ParallaxCircle {
    public ThirdParCircle() {
        super("parallax3", 3, 3.0f, 0.2f);
    }
}

/*
 * Static palette of five four-colour sets plus the player's colours. Level.getColorSet maps level
 * numbers 1 to 5 onto the red, green, blue, purple and yellow sets. A ColorSet holds references to
 * the shared Color objects rather than its own colours.
 */
package world;

import com.badlogic.gdx.graphics.Color;

public class Colors {

    /**
     * Components are red, green, blue and alpha as floats from 0 to 1; every set colour is fully
     * opaque.
     */
    public static Color red0 = new Color(
            0.66666667f, 0.17647059f, 0.36862745f, 1);
    public static Color red1 = new Color(
            0.72156863f, 0.25882353f, 0.41568627f, 1);
    public static Color red2 = new Color(
            0.82352941f, 0.44313725f, 0.45882353f, 1);
    public static Color red3 = new Color(
            0.96862745f, 0.85098039f, 0.60784314f, 1);
    public static ColorSet redSet = new ColorSet(red0, red1, red2, red3);


    public static Color green0 = new Color(
            0.37254902f, 0.63137255f, 0.42745098f, 1);
    public static Color green1 = new Color(
            0.4862745f, 0.75294118f, 0.49803922f, 1);
    public static Color green2 = new Color(
            0.7372549f, 0.91764706f, 0.5254902f, 1);
    /**
     * green3 and yellow3 hold equal values but are separate Color objects, so changing one leaves
     * the other as it is.
     */
    public static Color green3 = new Color(
            1, 1, 0.8f, 1);
    public static ColorSet greenSet = new ColorSet(green0, green1, green2, green3);


    public static Color blue0 = new Color(
            0.63137255f, 0.76078431f, 0.76862745f, 1);
    public static Color blue1 = new Color(
            0.78431373f, 0.89019608f, 0.82352941f, 1);
    public static Color blue2 = new Color(
            0.89411765f, 0.94901961f, 0.94901961f, 1);
    public static Color blue3 = new Color(
            1, 1, 1, 1);
    public static ColorSet blueSet = new ColorSet(blue0, blue1, blue2, blue3);

    public static Color purple0 = new Color(
            0.51372549f, 0.29803922f, 0.59215686f, 1);
    public static Color purple1 = new Color(
            0.61568627f, 0.43529412f, 0.70196078f, 1);
    public static Color purple2 = new Color(
            0.7254902f, 0.59215686f, 0.78039216f, 1);
    public static Color purple3 = new Color(
            1, 0.89411765f, 0.87058824f, 1);
    public static ColorSet purpleSet = new ColorSet(purple0, purple1, purple2, purple3);

    public static Color yellow0 = new Color(
            0.89019608f, 0.36078431f, 0.30588235f, 1);
    public static Color yellow1 = new Color(
            1, 0.54117647f, 0.35294118f, 1);
    public static Color yellow2 = new Color(
            1, 0.76470588f, 0.38823529f, 1);
    public static Color yellow3 = new Color(
            1, 1, 0.8f, 1);
    public static ColorSet yellowSet = new ColorSet(yellow0, yellow1, yellow2, yellow3);


    public static Color PLAYER = new Color(
            0.0431372549f, 0.15686274509f, 0.3254901960f, 1);

    /**
     * Alpha 0.4 makes the shadow translucent, unlike every other colour here.
     */
    public static Color PLAYER_SHADOW = new Color(
            0.09803922f, 0.23529412f, 0.39607844f, .4f);


    /**
     * Holds four colour slots, color0 to color3, in the same order as the arguments that fill
     * them.
     */
    public static class ColorSet {
        public Color color0;
        public Color color1;
        public Color color2;
        public Color color3;

        public ColorSet(Color c1, Color c2, Color c3, Color c4) {
            color0 = c1;
            color1 = c2;
            color2 = c3;
            color3 = c4;
        }

        /**
         * Copies only the references, so the new set and the source share the same Color objects,
         * and mutating a colour through either one also changes the static palette.
         */
        public ColorSet(ColorSet other) {
            color0 = other.color0;
            color1 = other.color1;
            color2 = other.color2;
            color3 = other.color3;
        }

    }


}

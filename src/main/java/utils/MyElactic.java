/*
 * Custom elastic Interpolation curves, with presets for general, shop and button animations. Each
 * curve multiplies value^(power*(t-1)), which keeps the swing small away from the end where t is
 * 1, by sin(bounces*t) and by scale. Elastic swings at both ends, ElasticIn only at the start and
 * ElasticOut only at the end. Only ElasticOut is a public type, so the elastic and elasticIn
 * presets can be used outside only as Interpolation.
 */
package utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class MyElactic {

    public static final Elastic elastic = new Elastic(2f, 10f, 7, 1f);
    public static final ElasticIn elasticIn = new ElasticIn(2f, 10f, 6, 1f);
    public static final ElasticOut elasticOut = new ElasticOut(2f, 20f, 15, 1.55f);
    public static final ElasticOut elasticOutForShop = new ElasticOut(1.5f, 9f, 15, 1f);
    public static final ElasticOut elasticOutForShop2 = new ElasticOut(1.5f, 13f, 15, 1f);
    public static final ElasticOut elasticOutForShop3 = new ElasticOut(2.3f, 20f, 15, 1.55f);
    public static final ElasticOut elasticOutForButtons = new ElasticOut(1.5f, 8f, 15, 1f);

    private static class Elastic extends Interpolation {
        final float value, power, scale, bounces;

        private Elastic(float value, float power, int bounces, float scale) {
            this.value = value;
            this.power = power;
            this.scale = scale;
            this.bounces = bounces;
        }

        @Override
        public float apply(float t) {
            if (t <= .5f) {
                t *= 2;
                // The first half is stretched to 0..1 and given half the amplitude; at t = 0 the
                // sine is 0, so the curve starts at exactly 0.
                return (float) Math.pow(value, power * (t - 1)) * MathUtils.sin(bounces * t) * scale / 2;
            }
            // The second half mirrors the first around 0.5; at t = 1 this t becomes 0, so the
            // curve ends at exactly 1.
            t = (1 - t) * 2;
            return (1 - (float) Math.pow(value, power * (t - 1)) * MathUtils.sin(bounces * t) * scale / 2);
        }
    }
    private static class ElasticIn extends Elastic {
        private ElasticIn(float value, float power, int bounces, float scale) {
            super(value, power, bounces, scale);
        }

        @Override
        public float apply(float a) {
            // sin(bounces) is usually not 1 (for 6 bounces it is about -0.28), so the output snaps
            // to 1 near the end to make the action land on its target.
            if (a >= 0.99)
                return 1;
            return (float) Math.pow(value, (a - 1) * power) * MathUtils.sin(bounces * a) * scale;
        }
    }

    public static class ElasticOut extends Elastic {
        private ElasticOut(float value, float power, int bounces, float scale) {
            super(value, power, bounces, scale);
        }

        @Override
        public float apply(float a) {
            // Reflected so that a = 1 gives exactly 1. At a = 0 the result is 1 -
            // sin(bounces)*scale, so with 15 bounces elasticOut starts near -0.008 (scale 1.55)
            // while elasticOutForButtons starts near 0.35 (scale 1).
            a = 1 - a;
            return 1 - (float) Math.pow(value, power * (a - 1)) * MathUtils.sin(bounces * a) * scale;
        }
    }
}

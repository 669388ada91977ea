package utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws a region cut to a pie: from 12 o'clock clockwise through the given angle, 0 to 360.
 */
public class RadialSprite {
    private TextureRegion region;
    private float width, height, originX, originY, scaleX = 1, scaleY = 1;
    /**
     * Up to eight quads, one a 45 degree step: between two steps the pie's edge runs along one
     * side of the region, so a quad fills it exactly.
     */
    private float[] vertices = new float[8 * 20];

    public RadialSprite(TextureRegion region) {
        this.region = region;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void draw(Batch batch, float x, float y, float angle) {
        // Out-of-range angles are clamped: 400 draws the full disc, and a negative angle draws
        // nothing.
        angle = MathUtils.clamp(angle, 0, 360);
        float color = batch.getPackedColor();
        int count = 0;
        // Example: 100 degrees gives the slices 0-45, 45-90 and 90-100, which is three quads and a
        // count of 60.
        for (float from = 0; from < angle; from += 45) {
            float to = Math.min(from + 45, angle);
            count = vertex(count, x, y, 0, color);
            count = vertex(count, x, y, from, color);
            count = vertex(count, x, y, to, color);
            // The end vertex is repeated, so each quad collapses to a triangle: centre, from, to.
            count = vertex(count, x, y, to, color);
        }
        // An angle of 0 leaves count at 0 and draws nothing.
        if (count > 0)
            batch.draw(region.getTexture(), vertices, 0, count);
    }

    /**
     * The first vertex of each quad is the region's centre; the others lie where the ray at this
     * angle leaves the region.
     */
    private int vertex(int count, float x, float y, float angle, float color) {
        float sin = MathUtils.sinDeg(angle), cos = MathUtils.cosDeg(angle);
        // count % 20 == 0 is each quad's first vertex, the centre. Example: at 45 degrees sin =
        // cos ≈ 0.707, reach ≈ 0.707, so u = v = 1, the corner.
        float reach = count % 20 == 0 ? 0 : 0.5f / Math.max(Math.abs(sin), Math.abs(cos));
        // sin goes on u and cos on v, which puts 0 degrees at the top and turns clockwise.
        float u = 0.5f + sin * reach, v = 0.5f + cos * reach;
        vertices[count] = x + originX + (u * width - originX) * scaleX;
        vertices[count + 1] = y + originY + (v * height - originY) * scaleY;
        vertices[count + 2] = color;
        vertices[count + 3] = region.getU() + u * (region.getU2() - region.getU());
        // v is counted from V2 toward V, so v = 1 maps to V.
        vertices[count + 4] = region.getV2() + v * (region.getV() - region.getV2());
        return count + 5;
    }
}

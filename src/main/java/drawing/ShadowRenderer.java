/*
 * Holds the path, paints and colour tables used to draw a dark shadow that fades out to
 * transparent. The constructor prepares every paint. colorPaint starts at the strongest fade
 * colour and clearPaint is fully transparent. blurPaint is built from fillPaint, so it starts with
 * the same dither flag and fill style.
 */
package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] shadowColors;
    public static final float[] shadowStops;
    public static final int[] ambientColors;
    public static final float[] ambientStops;
    public final Path shapePath;
    public final Paint clearPaint;
    public final Paint colorPaint;
    public int fadeStartColor;
    public int fadeMidColor;
    public int fadeEndColor;
    public final Paint fillPaint;
    public final Paint blurPaint;

    static {
        // Each colour array is sized to match its stop array, three entries and four, so colours
        // and stops can be paired by index.
        shadowColors = new int[3];
        shadowStops = new float[]{0.0F, 0.5F, 1.0F};
        ambientColors = new int[4];
        // The repeated 0.0 stop puts two colours at the same starting position.
        ambientStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    }

    public ShadowRenderer() {
        this.shapePath = new Path();
        this.clearPaint = new Paint();
        this.colorPaint = new Paint();
        // The three fade colours are black with alpha 68, 20 and 0.
        this.fadeStartColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        this.fadeMidColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        this.fadeEndColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);
        this.colorPaint.setColor(this.fadeStartColor);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.blurPaint = new Paint(this.fillPaint);
    }
}

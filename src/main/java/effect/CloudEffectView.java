/*
 * Clouds drift across a TextureView: the constructor places each cloud once at random, step moves
 * every cloud right by its own speed and wraps it back past the left edge, and drawFrame paints
 * each cloud as a wide oval with a smaller one on top. The four arrays share one index per cloud
 * and keep the length set in the constructor.
 */
package effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

import java.util.Random;

import app.weather.effect.WeatherEffectView;

/**
 * Clouds drifting across the sky. Mode 0 (cloudy, overcast) draws a few slow white clouds; mode 1
 * (fog, wind) draws more, fainter and flatter ones that move three times as fast.
 */
public final class CloudEffectView extends WeatherEffectView {
    public final int mode;
    public final Paint paint;
    public final float[] cloudX;
    public final float[] cloudY;
    public final float[] cloudWidth;
    public final float[] cloudSpeed;

    public CloudEffectView(Context context, int kind, int mode) {
        super(context, kind);
        this.mode = mode;
        int count = mode == 0 ? 5 : 8;
        cloudX = new float[count];
        cloudY = new float[count];
        cloudWidth = new float[count];
        cloudSpeed = new float[count];
        Random random = new Random();
        // Math.max(1, ...) keeps the bounds passed to Random.nextInt positive, since nextInt
        // throws on a bound of zero, as with a zero screen size; height / 2 keeps every cloud
        // centre in the upper half.
        int width = Math.max(1, screenWidth), height = Math.max(1, screenHeight);
        for (int i = 0; i < count; i++) {
            // Widths span 30% to 60% of the screen width: on a 1000 px screen, 300 to 600 px.
            cloudWidth[i] = width * (0.3f + random.nextFloat() * 0.3f);
            cloudX[i] = random.nextInt(width);
            cloudY[i] = random.nextInt(Math.max(1, height / 2));
            // Speed is how far x moves per step: 0.5 to 1.5 px in mode 0, and 1.5 to 4.5 px in
            // mode 1.
            cloudSpeed[i] = (0.5f + random.nextFloat()) * (mode == 0 ? 1 : 3);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(mode == 0 ? 90 : 50);
    }

    @Override
    public void step() {
        // Width is read again on each step, so the wrap point follows the current screenWidth.
        int width = Math.max(1, screenWidth);
        for (int i = 0; i < cloudX.length; i++) {
            cloudX[i] += cloudSpeed[i];
            // A cloud that has left on the right comes back in from the left.
            if (cloudX[i] - cloudWidth[i] / 2 > width) cloudX[i] = -cloudWidth[i] / 2;
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        for (int i = 0; i < cloudX.length; i++) {
            // Mode 0 clouds are 0.35 of their width tall, and mode 1 clouds 0.15: a 400 px cloud
            // is 140 or 60 px tall.
            float w = cloudWidth[i], h = w * (mode == 0 ? 0.35f : 0.15f);
            canvas.drawOval(new RectF(cloudX[i] - w / 2, cloudY[i] - h / 2, cloudX[i] + w / 2, cloudY[i] + h / 2), paint);
            // The top oval is half as wide and reaches from h above the centre down to the centre,
            // so it sits as a bump on the main oval.
            canvas.drawOval(new RectF(cloudX[i] - w / 4, cloudY[i] - h, cloudX[i] + w / 4, cloudY[i]), paint);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public int frameDelay() {
        return 30;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

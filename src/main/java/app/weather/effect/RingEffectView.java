/*
 * Draws white circle outlines centred on screen edges or corners, with a radius that oscillates
 * between minRadius and maxRadius. Type 0 centres three circles on the top edge, at the left
 * corner, the middle and the right corner. Any other type centres two, at the top-left and
 * bottom-right corners. step moves radius by growthStep, and drawFrame reverses the step whenever
 * radius leaves its bounds.
 */
package app.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

public final class RingEffectView extends WeatherEffectView {
    public final float minRadius;
    public final float maxRadius;
    public float radius;
    public final int type;
    public int growthStep;
    public Paint paint;

    public RingEffectView(Context context, int kind, int type) {
        super(context, kind);
        this.type = type;
        // Type 1 swings between dp(1080) and dp(1160); every other type swings between dp(560) and
        // dp(620). On a 1080 px wide screen these dp values equal pixels, so a type-1 circle is
        // wider than the whole screen.
        this.minRadius = type == 1 ? dp(1080) : dp(560);
        this.maxRadius = type == 1 ? (minRadius + dp(80)) : (minRadius + dp(60));
        radius = this.minRadius;
        growthStep = 1;
    }

    @Override
    public final void updateScreenSize() {
        super.updateScreenSize();
        this.paint = new Paint();
        // STROKE draws outlines of width dp(3). Alpha 70 is set once, so every circle is equally
        // faint.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(dp(3));
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(70);
    }

    @Override
    public void step() {
        radius += growthStep;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // Checked before drawing, so radius overshoots each bound by one step before turning back.
        if (this.radius > maxRadius) growthStep = -growthStep;
        if (this.radius < minRadius) growthStep = -growthStep;

        if (this.type == 0) {
            RectF leftRect = new RectF(-radius, -radius, radius, radius);
            // screenWidth / 2 uses integer division, so on an odd width the middle circle sits
            // half a pixel left of centre.
            RectF middleRect = new RectF(screenWidth / 2 - radius, -radius, screenWidth / 2 + radius, radius);
            RectF rightRect = new RectF(screenWidth - radius, -radius, screenWidth + radius, radius);
            canvas.drawArc(rightRect, 0, 360, false, paint);
            canvas.drawArc(middleRect, 0, 360, false, paint);
            canvas.drawArc(leftRect, 0, 360, false, paint);
        } else {
            RectF leftRect = new RectF(-radius, -radius, radius, radius);
            RectF rightRect = new RectF(screenWidth - radius, screenHeight - radius, screenWidth + radius, screenHeight + radius);
            canvas.drawArc(leftRect, 0, 360, false, paint);
            canvas.drawArc(rightRect, 0, 360, false, paint);
        }

    }

    @Override
    public void reset() {
        radius = minRadius;
    }

    @Override
    public int frameDelay() {
        return 50;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        switch (type) {
            case 0:

                break;
            default:

                break;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        switch (type) {
            case 0:

                break;
            default:

                break;
        }
    }
}

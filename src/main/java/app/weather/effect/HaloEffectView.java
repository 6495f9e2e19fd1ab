/*
 * Animates three concentric translucent white discs centred on the view's top-left corner, whose
 * radii breathe in and out together. step moves radius by growthStep. drawFrame reverses
 * growthStep once radius leaves the range from minRadius to maxRadius, then paints all three
 * discs. reset returns radius to its start.
 */
package app.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

public final class HaloEffectView extends WeatherEffectView {
    /**
     * The bounds scale with screen width through dp. On a 1080 px wide screen the smallest disc
     * swings between 200 and 260 px; on a 720 px screen, between about 133 and 173 px.
     */
    public final float minRadius;
    public final float maxRadius;
    /**
     * Each further disc adds this much radius: the others are radius + ringGap and radius + 2 *
     * ringGap.
     */
    public final float ringGap;
    public float radius;
    public int growthStep;
    public Paint paint;

    public HaloEffectView(Context context, int kind) {
        super(context, kind);
        this.minRadius = dp(200);
        this.maxRadius = dp(260);
        this.ringGap = dp(200);
        this.radius = this.minRadius;
        this.growthStep = 1;
    }

    @Override
    public final void updateScreenSize() {
        super.updateScreenSize();
        // Built here because the superclass constructor calls updateScreenSize. The paint
        // therefore exists before this class's constructor body runs, and the field has no
        // initializer to reset it.
        this.paint = new Paint();
        this.paint.setStrokeWidth(3);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
    }

    @Override
    public void step() {
        radius += growthStep;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // Bounds are checked before drawing, so radius overshoots by one step. With growthStep 1,
        // radius reaches maxRadius + 1, the step flips to -1, and the disc shrinks; the lower end
        // works the same way.
        if (this.radius > maxRadius) growthStep = -growthStep;
        if (this.radius < minRadius) growthStep = -growthStep;

        RectF r1 = new RectF(-radius, -radius, radius, radius);
        RectF r2 = new RectF(-(radius + ringGap), -(radius + ringGap), radius + ringGap, radius + ringGap);
        RectF r3 = new RectF(-(radius + ringGap * 2), -(radius + ringGap * 2), radius + ringGap * 2, radius + ringGap * 2);

        // Drawn from largest to smallest, with alpha 50, 30 and 15 out of 255, so each smaller,
        // fainter disc lands on top.
        paint.setAlpha(50);
        canvas.drawArc(r3, 0, 360, false, paint);

        paint.setAlpha(30);
        canvas.drawArc(r2, 0, 360, false, paint);

        paint.setAlpha(15);
        canvas.drawArc(r1, 0, 360, false, paint);

    }

    @Override
    public void reset() {
        // Restores the starting radius but keeps the current growth direction.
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

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}

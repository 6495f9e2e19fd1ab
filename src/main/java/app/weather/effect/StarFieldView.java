/*
 * Twinkles 150 glowing white dots scattered at random over the screen. updateScreenSize, which the
 * superclass constructor runs, builds the paint and all the stars. step then moves each star's
 * alpha by its alphaStep, and drawFrame paints each star at that alpha.
 */
package app.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class StarFieldView extends WeatherEffectView {
    public Paint paint;
    public ArrayList stars;

    public StarFieldView(Context context, int kind) {
        super(context, kind);
    }

    @Override
    public void step() {
        Iterator iter = stars.iterator();
        while (iter.hasNext()) {
            Star star = (Star) iter.next();
            // Reverses at the bounds before adding, so alpha stays roughly between 28 and 141. For
            // example, 139 rises to 141, then flips and falls; 30 falls to 28, then flips and
            // rises.
            if (star.alpha >= 140 || star.alpha < 30) {
                star.alphaStep *= -1;
            }
            star.alpha += star.alphaStep;
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        Iterator iter = stars.iterator();
        while (iter.hasNext()) {
            Star star = (Star) iter.next();
            paint.setAlpha(star.alpha);
            // A size of 2 or 3 scaled by dp gives a dot radius of 2 or 3 px on a 1080 px wide
            // screen.
            float radius = dp(star.size);
            RectF  rect = new RectF(star.x - radius, star.y - radius, star.x + radius, star.y + radius);
            canvas.drawArc(rect, 0, 360, false, paint);
        }
    }

    @Override
    public final void updateScreenSize() {
        super.updateScreenSize();
        // This runs from the superclass constructor, before StarFieldView's own constructor body,
        // and the fields have no initializers, so these values survive. Calling updateScreenSize
        // again rebuilds every star at a new random place.
        this.paint = new Paint();
        this.paint.setStrokeWidth(dp(3));
        this.paint.setColor(Color.WHITE);

        paint.setShadowLayer(dp(10), 0, 0, Color.WHITE);//画个阴影效果
        this.stars = new ArrayList();
        for (int i = 0; i < 150; ++i) {
            ArrayList list = stars;
            int width = this.screenWidth;
            int height = this.screenHeight;
            Star star = new Star();
            Random random = new Random();
            // The size and alpha set here are overwritten below. alphaStep 2 is kept, so every
            // star starts out brightening.
            star.size = 4;
            star.alpha = 30;
            star.alphaStep = 2;
            // Needs positive screen sizes, since Random.nextInt throws on a bound of zero or less.
            star.x = random.nextInt(width);
            star.y = random.nextInt(height);
            star.size = random.nextInt(2) + 2;
            star.alpha = random.nextInt(110) + 30;
            list.add(star);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public int frameDelay() {
        return 20;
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

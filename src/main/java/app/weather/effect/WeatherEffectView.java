/*
 * Base for the weather animations drawn on a TextureView. The constructor records the screen size
 * and registers the view as its own surface listener. When a surface becomes available, it posts a
 * DispatchRunnable built from 9 and this view on a Handler after frameDelay(); when the surface is
 * destroyed, it removes that task. Subclasses supply step, drawFrame, reset and frameDelay, and
 * size their drawing with dp.
 */
package app.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;

import com.torlevo.five.R;

import androidx.core.content.ContextCompat;
import app.horoscope.DispatchRunnable;

public abstract class WeatherEffectView extends TextureView implements TextureView.SurfaceTextureListener {
    public int screenWidth;
    public int screenHeight;
    public Handler handler;
    public DispatchRunnable animationTask;
    public final int effectKind;

    public WeatherEffectView(Context context, int kind) {
        super(context);
        ContextCompat.getColor(getContext(), R.color.clear_sky_day_start);
        effectKind = kind;
        setSurfaceTextureListener(this);
        // Runs inside the constructor, so a subclass override executes before that subclass's own
        // field initializers and constructor body. Overrides must not rely on them.
        updateScreenSize();
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {

        // A fresh Handler is made for each new surface, bound to the looper of the thread that
        // delivers this callback.
        handler = new Handler();
        animationTask = new DispatchRunnable(9,this);
        handler.postDelayed(animationTask, frameDelay());
    }

    /** The frame loop stops with its surface, and the texture is released. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        handler.removeCallbacks(animationTask);
        return true;
    }

    public void updateScreenSize() {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);
        screenWidth = rect.width();
        screenHeight = rect.height();
    }

    public abstract void step();

    public abstract void drawFrame(Canvas canvas);

    public abstract void reset();

    /** Scales a length given for a 1080 px wide screen to the current width. */
    public final float dp(float x) {
        // For example, on a 720 px wide screen dp(200) gives 720 * 200 / 1080 = 133.3. If
        // screenWidth is 0, every length is 0.
        return screenWidth * x / 1080.0f;
    }

    public abstract int frameDelay();
}

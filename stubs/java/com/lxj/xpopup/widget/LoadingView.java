/*
 * Replaces XPopup 2.x's LoadingView (com.lxj.xpopup.widget), written for this project: a spinner
 * of twelve strokes whose bright stroke moves one place every 80 ms while the view is attached.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Each tick while attached bumps step and redraws. Stroke i is brightest when i equals step mod
 * 12, and each index after it, cyclically, is 200/12 alpha dimmer.
 */
public class LoadingView extends View {
    private static final int STROKES = 12;
    public int step;
    public final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            step += 1;
            postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
            postDelayed(this, 80L);
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(stepRunnable, 80L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < STROKES; i++) {
            int age = (i - step % STROKES + STROKES) % STROKES;
            paint.setColor(Color.argb(255 - age * 200 / STROKES, 255, 255, 255));
            canvas.save();
            canvas.rotate(i * 360f / STROKES, cx, cy);
            canvas.drawLine(cx, cy - size / 2f + size / 12f, cx, cy - size / 4f, paint);
            canvas.restore();
        }
    }
}

/*
 * Draws a white post and three kite-shaped blades turning round a hub one third of the way down
 * the view. Each onDraw adds speedLevel/10 degrees to angle before drawing, so how fast the blades
 * spin depends on how often the view is redrawn.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A windmill whose three blades turn faster the higher the wind level (speedLevel, 1 to 12). Each
 * draw advances the blades by speedLevel tenths of a degree; the page redraws it continuously.
 */
public class WindmillView extends View {

    public int speedLevel = 1;
    /**
     * Blade rotation in degrees, carried between draws and wrapped by % 360.
     */
    public float angle;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WindmillView(Context context) {
        this(context, null);
    }

    public WindmillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float hub = getHeight() / 3f;
        // 95% of the smaller of half the width and the hub height, so blades in every direction
        // stay inside the view.
        float blade = Math.min(cx, hub) * 0.95f;
        if (blade <= 0) return;
        paint.setStrokeWidth(blade / 12);
        canvas.drawLine(cx, hub, cx, getHeight(), paint);
        // At speedLevel 5 each draw turns the blades 0.5°.
        angle = (angle + speedLevel / 10f) % 360;
        // save and restore keep the rotations to the blades, so the hub circle is drawn unrotated
        // after them.
        canvas.save();
        canvas.rotate(angle, cx, hub);
        for (int i = 0; i < 3; i++) {
            Path path = new Path();
            path.moveTo(cx, hub);
            path.lineTo(cx - blade / 8, hub - blade / 2);
            path.lineTo(cx, hub - blade);
            path.lineTo(cx + blade / 8, hub - blade / 2);
            path.close();
            canvas.drawPath(path, paint);
            canvas.rotate(120, cx, hub);
        }
        canvas.restore();
        canvas.drawCircle(cx, hub, blade / 10, paint);
    }
}

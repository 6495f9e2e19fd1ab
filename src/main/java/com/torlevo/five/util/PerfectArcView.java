package com.torlevo.five.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The coloured header behind the home and profile pages: a block whose lower edge bows down in an
 * arc, filled with a top-to-bottom gradient between the two theme colours given to setColors.
 */
public class PerfectArcView extends View {
    public int startColor = 0xFFD32F2F;
    public int endColor = 0xFFD32F2F;
    /**
     * Depth of the arc as a share of the view height.
     */
    public float arcRatio = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PerfectArcView(Context context) {
        super(context);
    }

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float arcTop = height * (1f - arcRatio);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, arcTop);
        // The control point lies below the view so the curve touches the bottom at the centre.
        path.quadTo(width / 2f, height + (height - arcTop), 0, arcTop);
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}

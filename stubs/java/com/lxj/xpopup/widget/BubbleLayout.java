/*
 * Replaces XPopup 2.x's BubbleLayout (com.lxj.xpopup.widget), written for this project: a
 * FrameLayout drawn as a rounded bubble in bubbleColor, with a small arrow on its top (or bottom)
 * edge at arrowX.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * The padding, corner radius plus arrow size, keeps children off the shape. onDraw fills a
 * rectangle inset by the arrow height, plus a triangle at arrowX kept clear of the corners, or
 * centred when arrowX is negative.
 */
public class BubbleLayout extends FrameLayout {
    public int bubbleColor = Color.WHITE;
    public int arrowX = -1;
    public boolean arrowDown;
    private final int arrowSize;
    private final int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        arrowSize = XPopupUtils.dp2px(context, 8);
        radius = XPopupUtils.dp2px(context, 6);
        setPadding(radius, radius + arrowSize, radius, radius + arrowSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float ax = arrowX < 0 ? w / 2 : Math.max(radius + arrowSize, Math.min(arrowX, w - radius - arrowSize));
        path.reset();
        path.addRoundRect(new RectF(0, arrowSize, w, h - arrowSize), radius, radius, Path.Direction.CW);
        if (arrowDown) {
            path.moveTo(ax - arrowSize, h - arrowSize);
            path.lineTo(ax, h);
            path.lineTo(ax + arrowSize, h - arrowSize);
        } else {
            path.moveTo(ax - arrowSize, arrowSize);
            path.lineTo(ax, 0);
            path.lineTo(ax + arrowSize, arrowSize);
        }
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

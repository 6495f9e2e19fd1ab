/*
 * Stand-in for the SlantedTextView library's SlantedTextView, written for this project: a corner
 * badge. It fills a slanted band (or a triangle) across one of its corners and
 * writes its text along it. Colour, text, text colour and size, band width and corner come from
 * the layout (the slanted* attributes, read through app.ui.slanted.SlantedTextAttrs).
 */
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.ui.slanted.SlantedTextAttrs;

public class SlantedTextView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text;
    private float slantedLength;
    private int mode;

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, SlantedTextAttrs.SlantedTextView);
        backgroundPaint.setColor(a.getColor(SlantedTextAttrs.SlantedTextView_slantedBackgroundColor, 0xFFE53935));
        text = a.getString(SlantedTextAttrs.SlantedTextView_slantedText);
        textPaint.setColor(a.getColor(SlantedTextAttrs.SlantedTextView_slantedTextColor, 0xFFFFFFFF));
        textPaint.setTextSize(a.getDimension(SlantedTextAttrs.SlantedTextView_slantedTextSize, 12 * density));
        slantedLength = a.getDimension(SlantedTextAttrs.SlantedTextView_slantedLength, 20 * density);
        mode = a.getInt(SlantedTextAttrs.SlantedTextView_slantedMode, 0);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setSlantedBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Modes as the slantedMode attribute names them: 0 left, 1 right, 2 left_bottom, 3 right_bottom,
     * then the same four as triangles (4-7).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = (float) (slantedLength * Math.sqrt(2));
        boolean right = mode % 2 == 1;
        boolean bottom = mode % 4 >= 2;
        boolean triangle = mode >= 4;
        // Worked out for the top-right corner; the other corners are drawn mirrored.
        canvas.save();
        canvas.scale(right ? 1f : -1f, bottom ? -1f : 1f, w / 2f, h / 2f);
        path.reset();
        path.moveTo(0, 0);
        if (triangle) {
            path.lineTo(w, 0);
        } else {
            path.lineTo(s, 0);
            path.lineTo(w, h - s);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        canvas.restore();
        if (text == null) {
            return;
        }
        float cx = triangle ? w * 2f / 3f : (s / 2f + w) / 2f;
        float cy = triangle ? h / 3f : (h - s / 2f) / 2f;
        canvas.save();
        canvas.rotate(right == bottom ? -45f : 45f, right ? cx : w - cx, bottom ? h - cy : cy);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, right ? cx : w - cx, (bottom ? h - cy : cy) - (metrics.ascent + metrics.descent) / 2f, textPaint);
        canvas.restore();
    }
}

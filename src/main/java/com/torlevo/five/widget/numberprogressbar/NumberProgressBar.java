/*
 * Draws progress as one line split by its percentage text. showProgress clamps and stores the
 * value and then redraws, and getProgressText turns it into a whole percent. onDraw places the
 * text at the end of the reached part, with the reached and unreached lines on either side. Text
 * size and line width are scaled by screen density in the constructor.
 */
package com.torlevo.five.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar with its percentage written where the reached part ends: the reached part
 * on the left, the number ("75%"), then the unreached part.
 */
public class NumberProgressBar extends View {
    public int max = 100;
    public int progress;
    public int reachedColor = 0xFFFF7043;
    public int unreachedColor = 0xFFDDDDDD;
    public int textColor = 0xFFFF7043;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        barPaint.setStrokeWidth(3 * density);
    }

    /** Shows progress out of max, clamped to 0..max. */
    public void showProgress(int value) {
        progress = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressText() {
        // Integer division drops the fraction; for example, progress 30 of max 200 gives "15%".
        return progress * 100 / max + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is one line of text plus vertical padding, while the width is always
        // whatever the parent offers.
        int wanted = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getProgressText();
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The reached part scales over the width minus the text width, so the text still fits at
        // 100%. For example, width 300, text width 30 and half progress put its end at left + 135.
        float reachedEnd = left + (width - textWidth) * progress / max;
        float gap = textPaint.getTextSize() / 4;
        if (reachedEnd > left) {
            barPaint.setColor(reachedColor);
            canvas.drawLine(left, centerY, reachedEnd, centerY, barPaint);
        }
        textPaint.setColor(textColor);
        // The text starts half a gap after the reached end, and subtracting the mean of descent
        // and ascent centres it vertically on the line.
        canvas.drawText(text, reachedEnd + gap / 2, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The unreached line starts a full gap after the end of the text and is skipped when
        // nothing is left to its right.
        float unreachedStart = reachedEnd + textWidth + gap;
        if (unreachedStart < left + width) {
            barPaint.setColor(unreachedColor);
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, barPaint);
        }
    }
}

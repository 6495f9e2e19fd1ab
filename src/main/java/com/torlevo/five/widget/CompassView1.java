package com.torlevo.five.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overlay of the compass screen: the eight direction names on a ring of viewSize, turned against
 * the heading in degree, with each god's icon drawn in the direction it sits (iconGroups maps a
 * direction such as 东北 to the icons placed there).
 */
public class CompassView1 extends View {
    public static final String[] DIRECTIONS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};

    public float degree;
    public float lastDegree;
    public int textColor = Color.BLACK;
    public int viewSize;
    public final HashMap iconGroups = new HashMap();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect iconRect = new Rect();

    public CompassView1(Context context) {
        super(context);
        applySettings();
    }

    public CompassView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySettings();
    }

    /**
     * Takes textColor and viewSize into the paints; the text is a twentieth of the ring's size.
     */
    public final void applySettings() {
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int size = viewSize > 0 ? viewSize : Math.min(getWidth(), getHeight());
        textPaint.setTextSize(Math.max(size / 20f, 12f));
    }

    /** Index of a direction name in DIRECTIONS, or -1; every step is 45 degrees from north. */
    public static int directionIndex(String direction) {
        for (int i = 0; i < DIRECTIONS.length; i++) {
            if (DIRECTIONS[i].equals(direction)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = viewSize > 0 ? viewSize : Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        canvas.save();
        // The ring turns opposite to the heading so that its north stays on the earth's north.
        canvas.rotate(-degree, cx, cy);
        for (int i = 0; i < DIRECTIONS.length; i++) {
            double angle = Math.toRadians(i * 45);
            float r = radius * 0.62f;
            float x = cx + (float) (Math.sin(angle) * r);
            float y = cy - (float) (Math.cos(angle) * r) + textPaint.getTextSize() / 3f;
            canvas.drawText(DIRECTIONS[i], x, y, textPaint);
        }
        int iconSize = Math.max(size / 12, 1);
        for (Object o : iconGroups.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            int index = directionIndex(String.valueOf(entry.getKey()));
            if (index < 0) {
                continue;
            }
            List icons = (List) entry.getValue();
            double angle = Math.toRadians(index * 45);
            for (int k = 0; k < icons.size(); k++) {
                Bitmap bitmap = (Bitmap) icons.get(k);
                if (bitmap == null) {
                    continue;
                }
                // Several gods in one direction are stacked outwards along that direction.
                float r = radius * 0.8f + k * iconSize;
                int x = (int) (cx + Math.sin(angle) * r);
                int y = (int) (cy - Math.cos(angle) * r);
                iconRect.set(x - iconSize / 2, y - iconSize / 2, x + iconSize / 2, y + iconSize / 2);
                canvas.drawBitmap(bitmap, null, iconRect, iconPaint);
            }
        }
        canvas.restore();
    }
}

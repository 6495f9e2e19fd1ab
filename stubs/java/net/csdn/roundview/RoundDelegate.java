/*
 * Part of the stand-in for the RoundView library, written for this project: the shared work of
 * its views. It reads the corner radius and stroke from the layout (rv_cornerRadius, rv_isCircle,
 * rv_strokeWidth, rv_strokeColor in res/values/attrs_stubs.xml), clips the view and its children
 * to that rounded outline (or circle) and lays the stroke over the content.
 */
package net.csdn.roundview;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torlevo.five.R;

final class RoundDelegate extends ViewOutlineProvider {

    private final View view;
    private final GradientDrawable stroke = new GradientDrawable();
    private final boolean circle;
    private float cornerRadius;

    RoundDelegate(View view, AttributeSet attrs, boolean circle) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RoundView);
        this.circle = a.getBoolean(R.styleable.RoundView_rv_isCircle, circle);
        stroke.setShape(this.circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        stroke.setStroke((int) a.getDimension(R.styleable.RoundView_rv_strokeWidth, 0f), a.getColor(R.styleable.RoundView_rv_strokeColor, 0));
        setCornerRadius(a.getDimension(R.styleable.RoundView_rv_cornerRadius, 0f));
        a.recycle();
        view.setOutlineProvider(this);
        view.setClipToOutline(true);
        view.setForeground(stroke);
    }

    void setCornerRadius(float radius) {
        cornerRadius = radius;
        stroke.setCornerRadius(radius);
        view.invalidateOutline();
    }

    @Override
    public void getOutline(View v, Outline outline) {
        if (circle) {
            outline.setOval(0, 0, v.getWidth(), v.getHeight());
        } else {
            outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
        }
    }
}

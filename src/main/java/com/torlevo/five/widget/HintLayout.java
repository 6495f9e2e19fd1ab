package com.torlevo.five.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * A FrameLayout around a screen's content that can lay a status hint over it: an image or
 * animation with a line of text (empty list, network error, loading). The hint views are made
 * the first time show() is called; hiding makes them invisible again.
 */
public class HintLayout extends FrameLayout {
    public LinearLayout mainLayout;
    public LottieAnimationView imageView;
    public TextView textView;
    private OnClickListener pendingListener;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the hint over the content, creating its views on first use. */
    public void show() {
        if (mainLayout == null) {
            mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(Color.WHITE);
            // The hint takes the taps, so the content underneath gets none while it shows.
            mainLayout.setClickable(true);
            mainLayout.setOnClickListener(pendingListener);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                    getResources().getDisplayMetrics());
            imageView = new LottieAnimationView(getContext());
            imageView.setRepeatCount(LottieDrawable.INFINITE);
            mainLayout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mainLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mainLayout.setVisibility(View.VISIBLE);
        mainLayout.bringToFront();
    }

    /** Hides the hint; the content underneath shows again. */
    public void hide() {
        if (mainLayout != null) {
            mainLayout.setVisibility(View.INVISIBLE);
        }
    }

    /** True while the hint is made and visible. */
    public boolean isShow() {
        return mainLayout != null && mainLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A tap on the hint (retry after a network error) goes to the listener.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(listener);
            mainLayout.setClickable(true);
        } else {
            pendingListener = listener;
            super.setOnClickListener(listener);
        }
    }
}

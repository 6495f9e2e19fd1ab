package com.torlevo.five.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells a listener when its scrims show (the bar has collapsed) or
 * hide (the bar has expanded again), so the page can switch its title bar between the two states.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /** Receives the collapsed (shown) and expanded (hidden) states of the scrims. */
    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

    public OnScrimsListener percentageCallback;
    public boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        // Only a change of state is reported.
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (percentageCallback != null) {
                percentageCallback.onScrimsStateChange(this, shown);
            }
        }
    }
}

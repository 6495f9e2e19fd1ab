/*
 * Replaces XPopup 2.x's PopupDrawerLayout (com.lxj.xpopup.widget), written for this project: the
 * window-filling layout of a drawer popup, which slides its drawer child in from the left or right.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PopupDrawerLayout extends FrameLayout {
    public boolean fromRight;

    public PopupDrawerLayout(Context context) {
        super(context);
    }

    /** Puts the drawer child on its side and slides it in. */
    public void open(View drawer, boolean fromRight) {
        this.fromRight = fromRight;
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        params.gravity = (fromRight ? Gravity.END : Gravity.START) | Gravity.TOP;
        drawer.setLayoutParams(params);
        drawer.post(() -> {
            drawer.setTranslationX(fromRight ? drawer.getWidth() : -drawer.getWidth());
            drawer.animate().translationX(0f).setDuration(250).start();
        });
    }
}

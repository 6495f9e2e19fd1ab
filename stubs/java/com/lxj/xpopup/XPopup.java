/*
 * Replaces XPopup 2.x's XPopup builder (com.lxj.xpopup), written for this project: collects the
 * PopupInfo (anchor view, touch point) a popup is then shown with.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class XPopup {
    private XPopup() {}

    public static final class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** Shows an attach popup next to this view. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Records where the view is pressed, for popups placed at the finger. */
        public Builder watchView(View view) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupInfo.touchPoint = new PointF(event.getRawX(), event.getRawY());
                }
                return false;
            });
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}

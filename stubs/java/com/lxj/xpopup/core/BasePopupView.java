/*
 * Replaces XPopup 2.x's BasePopupView (com.lxj.xpopup.core), written for this project. A popup is
 * a window-filling FrameLayout shown in a borderless Dialog: the subclass builds the frame (a
 * container placed in the middle, at the bottom, at a side or next to a view), the content from
 * getImplLayoutId() goes into that container, onCreate() runs once before the first show, and a
 * tap outside the container or the back key closes it as popupInfo allows.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** The frame's container: the content goes in here, and taps outside it close the popup. */
    protected ViewGroup popupContainer;
    private Dialog dialog;
    private boolean contentAdded;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's content; 0 when the subclass builds it itself. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Runs once, before the first show, when the content is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public int getAnimationDuration() {
        return 250;
    }

    /** Lays the container out in the window once the popup is about to show. */
    protected void placeContainer() {
    }

    public ViewGroup getPopupContentView() {
        return popupContainer != null ? popupContainer : this;
    }

    /** Inflates getImplLayoutId() into the container; later calls do nothing. */
    public void addInnerContent() {
        if (contentAdded) {
            return;
        }
        contentAdded = true;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, getPopupContentView(), true);
        }
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        addInnerContent();
        if (!created) {
            created = true;
            onCreate();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.dismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> onDismiss());
        dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
        int shadow = Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000;
        setBackgroundColor(shadow);
        Window window = dialog.getWindow();
        if (window != null && popupInfo.hasStatusBarShadow) {
            window.setStatusBarColor(shadow);
        }
        placeContainer();
        dialog.show();
        View content = getPopupContentView();
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(getAnimationDuration()).start();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** The Activity the popup was made for, or null when its context holds none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            int[] at = new int[2];
            content.getLocationOnScreen(at);
            Rect rect = new Rect(at[0], at[1], at[0] + content.getWidth(), at[1] + content.getHeight());
            boolean outside = !rect.contains((int) event.getRawX(), (int) event.getRawY());
            if (outside && (popupInfo == null || !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside))) {
                dismiss();
            }
        }
        return true;
    }
}

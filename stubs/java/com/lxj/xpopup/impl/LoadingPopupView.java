/*
 * Replaces XPopup 2.x's LoadingPopupView (com.lxj.xpopup.impl), written for this project: a dark
 * centred box with a spinner (or a progress bar) and an optional title.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.LoadingView;

/**
 * Builds a dark rounded box in code that holds a spinner, a progress bar and a title. applyState
 * runs on create and on each setTitle call. It shows only the indicator that matches style, and
 * hides the title while the title is empty.
 */
public class LoadingPopupView extends CenterPopupView {
    public enum Style { Spinner, ProgressBar }

    public Style style = Style.Spinner;
    public CharSequence title;
    public TextView tvTitle;
    public LoadingView loadingView;
    public ProgressBar progressBar;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = XPopupUtils.dp2px(context, 16);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(background);
        int size = XPopupUtils.dp2px(context, 40);
        loadingView = new LoadingView(context);
        box.addView(loadingView, new LinearLayout.LayoutParams(size, size));
        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setPadding(0, pad / 2, 0, 0);
        box.addView(tvTitle);
        centerPopupContainer.addView(box);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyState();
        return this;
    }

    @Override
    protected void onCreate() {
        applyState();
    }

    private void applyState() {
        tvTitle.setText(title);
        XPopupUtils.setVisible(tvTitle, !TextUtils.isEmpty(title));
        XPopupUtils.setVisible(loadingView, style == Style.Spinner);
        XPopupUtils.setVisible(progressBar, style == Style.ProgressBar);
    }
}

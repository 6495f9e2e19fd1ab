/*
 * Replaces SmartRefreshLayout 1.x's ClassicsHeader, written for this project: the refresh header
 * view the stub SmartRefreshLayout shows while a refresh runs, a line of text with, when enabled,
 * the time of the last refresh under it.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    public final TextView titleText;
    public final TextView lastTimeText;
    public boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setText("正在刷新...");
        lastTimeText = new TextView(context);
        addView(titleText);
        addView(lastTimeText);
        updateLastTime();
    }

    /** Shows or hides the line with the last refresh time. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTimeText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    /** Sets the last refresh time to now. */
    public ClassicsHeader updateLastTime() {
        lastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        return this;
    }
}

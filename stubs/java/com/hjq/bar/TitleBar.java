/*
 * Replaces the TitleBar library's TitleBar (com.hjq.bar), written for this project: a toolbar
 * row with a left (back) text, a centred title and a right text, each clickable and reported to
 * the OnTitleBarListener. With no title set, it shows its Activity's title. It also gives the
 * size, gravity and tint a right icon is drawn with.
 */
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;
    private final int rightIconWidth;
    private final int rightIconHeight;
    private final int rightIconGravity = Gravity.END;
    private final int rightIconTint = 0;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setMinimumHeight((int) (48 * density));
        leftView = newText(context, pad, Gravity.START | Gravity.CENTER_VERTICAL);
        leftView.setText("返回");
        titleView = newText(context, pad, Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rightView = newText(context, pad, Gravity.END | Gravity.CENTER_VERTICAL);
        int iconSize = (int) (22 * density);
        rightIconWidth = iconSize;
        rightIconHeight = iconSize;
    }

    private TextView newText(Context context, int pad, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(-2, -1, gravity));
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (TextUtils.isEmpty(titleView.getText()) && getContext() instanceof Activity) {
            titleView.setText(((Activity) getContext()).getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(this);
        } else if (view == titleView) {
            listener.onTitleClick(this);
        } else if (view == rightView) {
            listener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public int getRightIconWidth() {
        return rightIconWidth;
    }

    public int getRightIconHeight() {
        return rightIconHeight;
    }

    public int getRightIconGravity() {
        return rightIconGravity;
    }

    /** Tint for the right icon; 0 leaves the icon's own colours. */
    public int getRightIconTint() {
        return rightIconTint;
    }
}

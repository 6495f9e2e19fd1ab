package com.torlevo.five.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

import listener.ItemClickListener;

/**
 * A one-line ticker that shows the texts of a list in turn, each sliding up out of view while the
 * next slides in. Callers set the list (setTextList) and style (setTextStyle), build the lines
 * (initTextSwitcher), set the slide time (setAnimTime) and the listener, then startAutoScroll;
 * stopAutoScroll ends the rotation. A tap reports the index of the text shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {
    /** Pause between two texts. */
    public static final long STILL_TIME = 5000;

    public final ArrayList textList = new ArrayList();
    /** Index of the text shown, counted up without wrapping; -1 before the first one. */
    public int currentIndex = -1;
    public float textSize = 15f;
    public int textColor = 0xff333333;
    public ItemClickListener itemClickListener;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (textList.size() > 0) {
                        currentIndex++;
                        setText((CharSequence) textList.get(currentIndex % textList.size()));
                    }
                    sendEmptyMessageDelayed(0, STILL_TIME);
                    break;
                case 1:
                    removeMessages(0);
                    break;
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setTextList(ArrayList texts) {
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        currentIndex = -1;
    }

    /** Text size in sp and colour of the lines the switcher makes. */
    public void setTextStyle(float size, int color) {
        textSize = size;
        textColor = color;
    }

    /** Makes the two lines the switcher alternates between (once). */
    public void initTextSwitcher() {
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    /** Slide-in and slide-out of the texts, each lasting the given time. */
    public void setAnimTime(long duration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        handler.removeMessages(1);
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void stopAutoScroll() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setClickable(false);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** Reports the index (in textList) of the text on show; nothing before the first one. */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null && textList.size() > 0 && currentIndex != -1) {
            itemClickListener.onItemClick(currentIndex % textList.size());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}

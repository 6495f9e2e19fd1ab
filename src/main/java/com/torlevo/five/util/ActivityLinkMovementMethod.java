package com.torlevo.five.util;

import android.app.Activity;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for texts with links (the privacy and agreement notes): a tapped link opens in
 * the app's web page screen through AdMsgRouter instead of leaving the app. One shared instance,
 * bound to the activity that first needed it.
 */
public final class ActivityLinkMovementMethod extends LinkMovementMethod {
    public static ActivityLinkMovementMethod instance;
    public final Activity activity;

    public ActivityLinkMovementMethod(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        AdMsgRouter.openWebPage(activity, links[0].getURL(), "");
        return true;
    }
}

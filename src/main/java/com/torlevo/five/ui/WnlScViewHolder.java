package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps the views of one 时辰 row (list_item_sc): the hour's 干支, luck, time range, directions,
 * 宜/忌 and its gods.
 */
public final class WnlScViewHolder {
    public TextView ganZhiText;
    public TextView luckText;
    public TextView timeText;
    public TextView directionText;
    public TextView yiText;
    public TextView jiText;
    public View contentLayout;
    public TextView goodGodText;
    public TextView badGodText;

    public WnlScViewHolder() {
    }
}

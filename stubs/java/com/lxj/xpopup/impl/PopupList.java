/*
 * Part of the replacement for XPopup 2.x written for this project: builds the title and the list
 * of the list popups (CenterListPopupView, BottomListPopupView) and reports the chosen entry.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.Arrays;

/**
 * Serves the list popups. createPanel gives the default panel with the ids that bind looks up, and
 * bind fills it. Each row shows its string, tinted when its index equals checkedPosition, with the
 * icon of the same index if there is one. A bound row layout needs R.id.xpopup_item_text. A tap
 * tells the listener the index and string, then dismisses unless autoDismiss is false. Null data
 * gives an empty list.
 */
final class PopupList {
    private static final int CHECKED_COLOR = 0xFF1E88E5;
    private static final int TEXT_COLOR = 0xFF333333;

    private PopupList() {}

    /** Plain white panel with the title above the list, used when no layout is bound. */
    static View createPanel(Context context, float cornerRadiusDp) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XPopupUtils.dp2px(context, cornerRadiusDp));
        panel.setBackground(background);
        int pad = XPopupUtils.dp2px(context, 12);
        TextView title = new TextView(context);
        title.setId(R.id.xpopup_title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(TEXT_COLOR);
        title.setPadding(pad, pad, pad, pad);
        panel.addView(title, new LinearLayout.LayoutParams(-1, -2));
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.xpopup_list);
        panel.addView(list, new LinearLayout.LayoutParams(-1, -2));
        return panel;
    }

    static void bind(BasePopupView popup, int itemLayoutId, String title, String[] data, int[] iconIds,
                     int checkedPosition, OnSelectListener listener) {
        TextView titleView = popup.findViewById(R.id.xpopup_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        RecyclerView list = popup.findViewById(R.id.xpopup_list);
        Context context = popup.getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<String>(
                Arrays.asList(data == null ? new String[0] : data)) {
            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                if (itemLayoutId != 0) {
                    return LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
                }
                TextView row = new TextView(context);
                row.setId(R.id.xpopup_item_text);
                row.setTextSize(15);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablePadding(XPopupUtils.dp2px(context, 10));
                int pad = XPopupUtils.dp2px(context, 16);
                row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return row;
            }

            @Override
            protected void bind(ViewHolder holder, String item, int position) {
                TextView text = holder.itemView.findViewById(R.id.xpopup_item_text);
                text.setText(item);
                text.setTextColor(position == checkedPosition ? CHECKED_COLOR : TEXT_COLOR);
                if (iconIds != null && position < iconIds.length) {
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[position], 0, 0, 0);
                }
            }
        };
        adapter.onItemClickListener = position -> {
            if (listener != null) {
                listener.onSelect(position, adapter.data.get(position));
            }
            if (popup.popupInfo == null || !Boolean.FALSE.equals(popup.popupInfo.autoDismiss)) {
                popup.dismiss();
            }
        };
        list.setAdapter(adapter);
    }
}

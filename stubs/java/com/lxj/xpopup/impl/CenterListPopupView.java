/*
 * Replaces XPopup 2.x's CenterListPopupView (com.lxj.xpopup.impl), written for this project: a
 * centred panel with a title and a list of strings; choosing one tells the listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    public final int bindLayoutId;
    public final int bindItemLayoutId;
    public String title;
    public String[] data;
    public int[] iconIds;
    public int checkedPosition = -1;
    public OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        this(context, 0, 0);
    }

    /** Ids of 0 give the built-in panel and rows; a bound layout holds R.id.xpopup_title and R.id.xpopup_list. */
    public CenterListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    public void addInnerContent() {
        if (centerPopupContainer.getChildCount() == 0 && bindLayoutId == 0) {
            centerPopupContainer.addView(PopupList.createPanel(getContext(), 12));
        } else if (centerPopupContainer.getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(bindLayoutId, centerPopupContainer, true);
        }
    }

    public CenterListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        PopupList.bind(this, bindItemLayoutId, title, data, iconIds, checkedPosition, selectListener);
    }
}

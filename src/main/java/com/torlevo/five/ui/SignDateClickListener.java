/*
 * Opens a right-side drawer popup listing a habit record's sign dates when a row is clicked. The
 * comma-separated signDate string is split, reversed and handed to FragmentHabitEdit's
 * CustomDrawerPopupView, reached through the adapter of the owning WishViewHolder2.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import app.adapter.MultiTypeAdapter;
import app.habit.HabitRecord;

import java.util.ArrayList;
import java.util.Collections;

public final class SignDateClickListener implements View.OnClickListener {
    public final HabitRecord record;
    public final WishViewHolder2 owner;

    public SignDateClickListener(WishViewHolder2 habitItemHolder, HabitRecord habitRecord) {
        this.owner = habitItemHolder;
        this.record = habitRecord;
    }

    @Override
    public final void onClick(View v) {
        HabitRecord habitRecord = record;
        // A null or empty signDate does nothing, and no popup is shown.
        if (!TextUtils.isEmpty(habitRecord.getSignDate())) {
            String[] split = habitRecord.getSignDate().split(",");
            ArrayList tmpList = new ArrayList();
            // Each comma-separated piece becomes one entry: "a,b,c" gives [a, b, c], and after the
            // reverse [c, b, a]. String.split drops trailing empty pieces.
            for (int i = 0; i < split.length; i++) {
                tmpList.add(split[i]);
            }

            // Newest sign dates first
            Collections.reverse(tmpList);

            // The owner's adapter must be a MultiTypeAdapter whose source is a FragmentHabitEdit,
            // because the popup is an inner class created on that fragment.
            MultiTypeAdapter adapter = (MultiTypeAdapter) owner.adapter;
            BasePopupView dumpDialog = ((FragmentHabitEdit) adapter.source).new CustomDrawerPopupView(adapter.context, tmpList);
            Context context = ((MultiTypeAdapter) owner.adapter).context;

            // The options are assigned to the popup before show() is called on it, and they set the
            // drawer to the Right side.
            com.lxj.xpopup.core.PopupInfo options = new com.lxj.xpopup.core.PopupInfo();
            options.dismissOnBackPressed = true;
            options.dismissOnTouchOutside = true;
            options.autoDismiss = true;
            options.atView = null;
            options.touchPoint = null;
            options.hasStatusBarShadow = true;
            options.popupPosition = com.lxj.xpopup.enums.PopupPosition.Right;
            dumpDialog.popupInfo = options;
            dumpDialog.show();
        }
    }
}

package com.torlevo.five.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.luck.picture.lib.widget.BottomNavBar;

import java.util.ArrayList;

/**
 * The 置顶 switch of ActivityEventAdd (type 0). Its other kinds were library internals
 * (BottomNavBar, ChipGroup) that handle their own checks; nothing created them here.
 */
public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final KeyEvent.Callback target;

    public CheckChangeHandler(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (type) {
            // Toggling writes istop as 1 or 0 and shows the new state at once; it is saved with the event.
            case 0: {
                ActivityEventAdd activity = (ActivityEventAdd) target;
                if (isChecked) {
                    activity.event.setIstop(1);
                } else {
                    activity.event.setIstop(0);
                }

                ActivityEventAdd.bindEvent(activity, activity.event);
                break;
            }
        }

    }
}

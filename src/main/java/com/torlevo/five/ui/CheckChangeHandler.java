package com.torlevo.five.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.luck.picture.lib.widget.BottomNavBar;

import java.util.ArrayList;

/**
 * One listener shared by three kinds of target. type decides what target is cast to, so each type
 * must be paired with the matching target class.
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
            // The toggle is copied into d.C and checkbox c together. F() runs only when the box is
            // turned on and h0 is empty.
            case 1: {
                BottomNavBar barView = (BottomNavBar) target;
                barView.d.C = isChecked;
                barView.c.setChecked(isChecked);
                if (barView.e != null) {
                    barView.e.D();
                    if (isChecked && barView.d.h0.size() == 0) {
                        barView.e.F();
                    }
                }
                break;
            }
            default: {
                ChipGroup group = (ChipGroup) target;
                // The whole block is skipped while m is set.
                if (!group.m) {
                    ArrayList checkedIds = new ArrayList<>();

                    for (int i = 0; i < group.getChildCount(); ++i) {
                        View child = group.getChildAt(i);
                        if (child instanceof Chip && ((Chip) child).isChecked()) {
                            checkedIds.add(child.getId());
                            // With g set, the scan stops at the first checked chip.
                            if (group.g) {
                                break;
                            }
                        }
                    }

                    boolean isEmpty = checkedIds.isEmpty();
                    // If no chip is checked and h is set, this button's id goes to d and then c,
                    // instead of to the branch below.
                    if (isEmpty && group.h) {
                        group.d(button.getId(), true);
                        group.c(button.getId(), false);
                    } else {
                        int id = button.getId();
                        if (isChecked) {
                            int checkedId = group.l;
                            if (checkedId != -1 && checkedId != id && group.g) {
                                // This runs before c(id, true), while l still holds the earlier
                                // id.
                                group.d(group.l, false);
                            }

                            group.c(id, true);
                        } else if (group.l == id) {
                            group.c(-1, true);
                        }
                    }
                }
                break;
            }
        }

    }
}

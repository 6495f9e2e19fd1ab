/*
 * Handles gender changes from three screens, and type decides what target is. Type 0 expects a
 * ZiweiChartFragment: it maps the checked id to sex and recalculates the chart. Type 1 expects an
 * ActivityMakeName, and any other type expects an InitRunnable whose fragment is updated. Both
 * read the checked button's label and set sex with a code: "1" for "男", "2" for "女", and otherwise
 * "男" with "0".
 */
package com.torlevo.five.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlevo.five.R;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import naming.InitRunnable;
import naming.NamingFragment;

public final class RadioGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    /**
     * Its runtime class must match type, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final Object target;

    public RadioGenderListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        switch (this.type) {
            case 0: {
                ZiweiChartFragment fragment = (ZiweiChartFragment) this.target;
                // An id matching neither button keeps the previous sex, but the chart is still
                // recalculated.
                if (n == R.id.radioBoy) {
                    fragment.sex = "男";
                } else if (n == R.id.radioGril) {
                    fragment.sex = "女";
                }
                fragment.calculateChart();
                return;
            }
            case 1: {
                // The group's checked id is read again here. If the group has been cleared it is
                // -1, the lookup finds no view and getText throws NullPointerException.
                n = radioGroup.getCheckedRadioButtonId();
                ActivityMakeName activity = (ActivityMakeName) this.target;
                String text = ((RadioButton) activity.findViewById(n)).getText().toString();
                // "男" is tested first, so a label containing both characters counts as male.
                if (text.contains("男")) {
                    activity.sex = "男";
                    activity.dayFlag = "1";
                    return;
                }
                if (text.contains("女")) {
                    activity.sex = "女";
                    activity.dayFlag = "2";
                    return;
                }
                // A label with neither character falls back to "男" with code "0", which differs
                // from the explicit male code "1".
                activity.sex = "男";
                activity.dayFlag = "0";
                return;
            }
            default: {
                n = radioGroup.getCheckedRadioButtonId();
                InitRunnable runnable = (InitRunnable) this.target;
                String text = ((RadioButton) runnable.fragment.getViewById(n)).getText().toString();
                if (text.contains("男")) {
                    NamingFragment fragment = runnable.fragment;
                    fragment.sex = "男";
                    fragment.sexCode = "1";
                    return;
                }
                if (text.contains("女")) {
                    NamingFragment fragment = runnable.fragment;
                    fragment.sex = "女";
                    fragment.sexCode = "2";
                    return;
                }
                NamingFragment fragment = runnable.fragment;
                fragment.sex = "男";
                fragment.sexCode = "0";
                return;
            }
        }
    }
}

/*
 * Runs a deferred action chosen by an int code; only code 0 does anything, and any other code
 * makes run() do nothing. For code 0 the target is a BaziInputFragment and year, day, month and
 * selectedPos are Strings. It reads the fragment's input fields into a new Bundle kept on the
 * fragment and starts ActivityZysmCoreTab with that Bundle as extras.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.ForegroundInfo;

import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import java.util.UUID;

/**
 * The delayed submit of BaziInputFragment (action 0): the birth data go to ActivityZysmCoreTab.
 * The meaning and cast type of each Object field depend on the action.
 */
class ActionRunnable implements Runnable {
    private final Object target;
    private final Object year;
    private final Object day;
    private final Object month;
    private final Object selectedPos;
    private final int action;

    ActionRunnable(Object target, Object year, Object day, Object month, Object selectedPos, int action) {
        this.action = action;
        this.target = target;
        this.year = year;
        this.day = day;
        this.month = month;
        this.selectedPos = selectedPos;
    }

    public void run() {
        switch (this.action) {
            case 0: {
                BaziInputFragment fragment = (BaziInputFragment) this.target;
                // collectInputs() runs before any fragment field is read, so the bundle gets
                // whatever birthHour, duration, name, gender, cbState and surnameType hold after
                // that call.
                fragment.collectInputs();
                // A fresh Bundle replaces any earlier one on the fragment, so keys from a previous
                // submit do not carry over.
                fragment.bundle = new Bundle();
                // The date values and selectedPos are cast from Object, so passing anything but a
                // String throws ClassCastException here.
                fragment.bundle.putString("syear", (String) year);
                fragment.bundle.putString("sday", (String) day);
                fragment.bundle.putString("smonth", (String) month);
                fragment.bundle.putString("shour", fragment.birthHour);
                fragment.bundle.putString("sminute", fragment.duration);
                fragment.bundle.putString("mName", fragment.name);
                fragment.bundle.putString("mSex", fragment.gender);
                fragment.bundle.putString("isSave", fragment.cbState);
                fragment.bundle.putInt("danfu", fragment.surnameType);
                fragment.bundle.putString("selectPos", (String) this.selectedPos);
                Intent intent = new Intent();
                intent.putExtras(fragment.bundle);
                // getActivity() must still return an activity when this delayed runnable fires,
                // because the Intent target is built from it.
                intent.setClass(fragment.getActivity(), ActivityZysmCoreTab.class);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}

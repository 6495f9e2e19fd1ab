/*
 * Deferred task that opens the core tab activity for a date chosen in PaipanFragment. It holds the
 * fragment only weakly and does nothing if the fragment is gone or its activity is missing or
 * finishing. When it runs, it calls collectState and builds a fresh bundle from its stored date
 * plus the fragment's hour, minute, name, sex, save flag and danfu. It then starts the activity
 * with that bundle as extras.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import java.lang.ref.WeakReference;

public final class OpenCoreTabTask implements Runnable {
    public final String day;
    public final String month;
    public final String selectPos;
    public final WeakReference fragmentRef;
    public final int mode;
    public final String year;

    public OpenCoreTabTask(PaipanFragment fragment, String year, String month, String day, String selectPos, int mode) {
        this.fragmentRef = new WeakReference(fragment);
        this.year = year;
        this.month = month;
        this.day = day;
        this.selectPos = selectPos;
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaipanFragment fragment = (PaipanFragment) this.fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Called before the bundle is filled; the lines below then read shour, sminute and the
        // other fragment fields.
        fragment.collectState();
        fragment.bundle = new Bundle();
        fragment.bundle.putString("syear", this.year);
        fragment.bundle.putString("sday", this.day);
        fragment.bundle.putString("smonth", this.month);
        fragment.bundle.putString("shour", fragment.shour);
        fragment.bundle.putString("sminute", fragment.sminute);
        fragment.bundle.putString("mName", fragment.personName);
        fragment.bundle.putString("mSex", fragment.sex);
        fragment.bundle.putString("isSave", fragment.isSave);
        fragment.bundle.putInt("danfu", fragment.danfu);
        fragment.bundle.putString("selectPos", this.selectPos);
        // Only mode 0 passes the calendar type, and other modes leave mType out of the extras.
        if (this.mode == 0) {
            fragment.bundle.putInt("mType", fragment.calendarType);
        }
        Intent intent = new Intent(fragment.getActivity(), ActivityZysmCoreTab.class);
        intent.putExtras(fragment.bundle);
        fragment.startActivity(intent);
    }
}

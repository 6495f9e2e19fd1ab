package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.ForegroundInfo;

import app.work.foreground.ForegroundIntents;
import app.work.futures.CancelledState;
import app.work.futures.ResultFuture;
import app.work.model.WorkRecord;
import app.work.model.WorkRecords;
import app.work.utils.ForegroundUpdater;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import java.util.UUID;

/**
 * One runnable serves two jobs chosen by action; the meaning and cast type of each Object field
 * depend on that action.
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
            // Action 0: target is a BaziInputFragment, and year, day, month and selectedPos must
            // be Strings.
            case 0: {
                BaziInputFragment fragment = (BaziInputFragment) this.target;
                fragment.beforeSubmit();
                fragment.bundle = new Bundle();
                fragment.bundle.putString("syear", (String) year);
                fragment.bundle.putString("sday", (String) day);
                fragment.bundle.putString("smonth", (String) month);
                fragment.bundle.putString("shour", fragment.hour);
                fragment.bundle.putString("sminute", fragment.duration);
                fragment.bundle.putString("mName", fragment.name);
                fragment.bundle.putString("mSex", fragment.gender);
                fragment.bundle.putString("isSave", fragment.cbState);
                fragment.bundle.putInt("danfu", fragment.surnameType);
                fragment.bundle.putString("selectPos", (String) this.selectedPos);
                Intent intent = new Intent();
                intent.putExtras(fragment.bundle);
                intent.setClass(fragment.getActivity(), ActivityZysmCoreTab.class);
                fragment.startActivity(intent);
                break;
            }
            // Any other action: target is a ForegroundUpdater, year a ResultFuture, day the work
            // UUID, month the ForegroundInfo and selectedPos a Context.
            default: {
                try {
                    // A cancelled future skips the foreground start but is still completed with
                    // null. Any throwable, including the exception below, goes to setException
                    // instead of leaving run().
                    if (!(((ResultFuture) year).value instanceof CancelledState)) {
                        String idStr = ((UUID) day).toString();
                        WorkRecord workspec = ((ForegroundUpdater) target).recordDao.findById(idStr);
                        // A missing or finished work record fails the future.
                        if (workspec == null || workspec.state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((ForegroundUpdater) target).foregroundProcessor.startForeground(idStr, (ForegroundInfo) month);
                        Intent intent = ForegroundIntents.createStartIntent((Context) selectedPos, WorkRecords.idOf(workspec), (ForegroundInfo) month);
                        ((Context) selectedPos).startService(intent);
                    }
                    ((ResultFuture) year).set(null);
                } catch (final Throwable th) {
                    ((ResultFuture) year).setException(th);
                }
            }
        }
    }
}

/*
 * Serves two buttons of the archive screen, chosen by type. Type 0 opens a date-time picker whose
 * result goes back to the fragment through a CallbackDispatcher, and any other type adds a new
 * entry. Adding needs a logged-in user and caps non-members by how many entries the adapter
 * already holds.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import app.bus.CallbackDispatcher;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.DateTimePickerDialog;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

/**
 * Multi-purpose click listener for BaziUserFragment (the archive manager).
 * type 0: showDateSelector
 * other types: addUser
 */
public final class DateAddClickListener implements View.OnClickListener {

    public final int type;
    public final BaziUserFragment fragment;

    public DateAddClickListener(BaziUserFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                showDateSelector(view);
                break;
            default:
                addUser();
                break;
        }
    }

    private void showDateSelector(View v) {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give the picker a month from 1 to 12;
        // the picker starts at the current date and hour, in the fragment's mode.
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int mode = fragment.mode;

        DateTimePickerDialog dialog = new DateTimePickerDialog(this.fragment.hostActivity, year, month, day, hour, mode);
        dialog.listener = new CallbackDispatcher(18, fragment);
        dialog.create().show();
    }

    private void addUser() {
        // A user id of 0 means nobody is logged in; the id is also kept on the fragment.
        fragment.currentUserId = UserSession.instance.getUserId();

        if (fragment.currentUserId == 0) {
            Activity activity = fragment.hostActivity;
            Intent intent = new Intent().setClass(activity, ActivityLogin.class);
            activity.startActivity(intent);
            return;
        }

        // Members skip the count check and submit with the name typed in the edit text.
        if (MemberUtils.isActivated()) {
            fragment.userName = fragment.nameEditText.getText().toString();
            BaziUserFragment.submitUser(fragment);
            return;
        }

        // Non-member: max 3 users
        int count = fragment.adapter.getDataSize();
        // For example, a non-member with 2 saved entries can still submit; with 3, a toast appears
        // and the membership page opens instead.
        if (count >= 3) {
            ToastUtil.show("\u975E\u4F1A\u5458\u6700\u591A\u53EA\u80FD\u6DFB\u52A03\u6761\uFF0C\u8BF7\u5F00\u901A\u4F1A\u5458");
            AdMsgRouter.startNormalFragment(fragment.hostActivity, "我的会员");
            return;
        }

        fragment.userName = fragment.nameEditText.getText().toString();
        BaziUserFragment.submitUser(fragment);
    }
}

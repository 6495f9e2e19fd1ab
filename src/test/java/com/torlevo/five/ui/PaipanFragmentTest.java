/*
 * Drives the chart form reached through open. One test confirms the date picker untouched and
 * follows the start button into the core tab activity; the other walks the refusals. Birth data
 * travels as string extras, and the chart text is checked by starting the tab activity with the
 * same intent. The login id is reset after each test.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** 八字排盘: the birth-data form that opens the chart and reading tabs. */
public class PaipanFragmentTest extends JobTestBase {

    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
    }

    @Test
    public void enteredNameAndBirthTimeOpenTheReadingTabs() {
        UserSession.instance.setLoginId(1002);
        Activity screen = open("八字排盘");
        ((EditText) screen.findViewById(R.id.mNameET)).setText("张三丰");
        // The picker is confirmed without turning any wheel, so the extras below carry its
        // default, 1990-1-1 8:30.
        screen.findViewById(R.id.timell).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.sure).performClick();
        // Taps the view whose text is 开始测算 rather than one found by id. click returns false if no
        // such view exists.
        assertTrue(click(screen.getWindow().getDecorView(), "开始测算"));
        // The wait lets the queued work that starts the next screen run.
        idle(2000);

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityZysmCoreTab.class.getName(), next.getComponent().getClassName());
        assertEquals("张三丰", next.getStringExtra("mName"));
        assertEquals("1990", next.getStringExtra("syear"));
        // Month, day, hour and minute are passed without leading zeros.
        assertEquals("1", next.getStringExtra("smonth"));
        assertEquals("1", next.getStringExtra("sday"));
        assertEquals("8", next.getStringExtra("shour"));
        assertEquals("30", next.getStringExtra("sminute"));
        String chart = texts(start(ActivityZysmCoreTab.class, next));
        assertTrue(chart, chart.contains("张三丰") && chart.contains("1990年1月1日8时30分"));
    }

    @Test
    public void guestIsSentToLoginAndShortOrMissingInputIsRefused() {
        Activity screen = open("八字排盘");
        ((EditText) screen.findViewById(R.id.mNameET)).setText("张三丰");
        // A guest with a valid three-character name is still sent to login.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        UserSession.instance.setLoginId(1002);
        ((EditText) screen.findViewById(R.id.mNameET)).setText("张");
        screen.findViewById(R.id.btn_submit).performClick();
        // With single surname selected, a one-character name is refused; the minimum is 2.
        assertEquals("单姓时姓名长度不能小于2", ShadowToast.getTextOfLatestToast());

        // radioButton04 selects compound surname, which raises the minimum to 3, so the
        // two-character name below is refused.
        screen.findViewById(R.id.radioButton04).performClick();
        ((EditText) screen.findViewById(R.id.mNameET)).setText("张三");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("复姓时姓名长度不能小于3", ShadowToast.getTextOfLatestToast());

        // Single surname again, but no birth time picked yet.
        screen.findViewById(R.id.radioButton03).performClick();
        // Back on single surname, the two-character name passes the length check, and the missing
        // birth time is reported instead.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
    }
}

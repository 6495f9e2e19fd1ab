/*
 * Opens the saved-charts page twice: for user 1002, whose record shows its Gregorian time and
 * eight pillar characters, and for a guest, who sees the empty-list text. The guest test then
 * calls the static openFunction with a record built in the test, to check what each function name
 * does.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** 测算记录 / 我的测算: the user's saved charts and what a tap on one opens. */
public class FragmentBaziUserTest extends JobTestBase {

    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
    }

    @Test
    public void savedRecordsOfTheUserAreListedWithTheirFourPillars() {
        UserSession.instance.setLoginId(1002);
        String shown = texts(open("测算记录"));
        assertTrue(shown, shown.contains("王子涵\n"));
        assertTrue(shown, shown.contains("公历：1995-06-12 08:00\n"));
        assertTrue(shown, shown.contains("乙\n亥\n壬\n午\n甲\n戌\n戊\n辰\n"));
    }

    @Test
    public void guestHasNoRecordsAndYearlyAdviceIsForMembersOnly() {
        Activity screen = open("测算记录");
        assertTrue(texts(screen).contains("暂无测算记录"));

        // Keeps the last matching fragment. It stays null if none is found, and openFunction then
        // receives null.
        FragmentBaziUser records = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentBaziUser) {
                records = (FragmentBaziUser) f;
            }
        }
        // SmRecode is an inner class, so creating one needs an outer RespSmRecode instance.
        RespSmRecode.SmRecode record = new RespSmRecode().new SmRecode();
        record.setName("王子涵");
        record.setBirthday("1995年6月12日8点");
        record.setSex("男");
        record.setIsf("0");

        // For this guest and record, the yearly advice is refused with a member-only toast, and a
        // membership screen is started whose flag extra is checked next.
        FragmentBaziUser.openFunction(records, record, "今年建议", "");
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("flag"));

        // The chart function starts the core tab activity with cflag set to record and the record
        // as a serializable extra. The record is compared with equals, not by identity.
        FragmentBaziUser.openFunction(records, record, "八字排盘", "");
        Intent chart = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityZysmCoreTab.class.getName(), chart.getComponent().getClassName());
        assertEquals("record", chart.getStringExtra("cflag"));
        assertEquals(record, chart.getSerializableExtra("baziUser"));
    }
}

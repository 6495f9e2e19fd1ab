/*
 * Exercises the record-management page reached through open, with the shared session's login id
 * deciding whose records are listed. The first test fills the form, saves it and reads the
 * adapter's items. The second walks the form's refusals in order: guest to login, empty name,
 * missing birth date, then the non-member limit. The login id is reset after every test because
 * UserSession.instance outlives each one.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.api.ApiClient;
import app.user.UserSession;

/** 档案管理: the user's saved birth records and the form that adds one. */
public class BaziUserFragmentTest extends JobTestBase {

    /**
     * Runs after each test, including failed ones, so a logged-in id never carries into the next
     * test.
     */
    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
    }

    /**
     * Searches the activity's fragments for the records page. Fails the test with an assertion
     * error rather than returning null.
     */
    private static BaziUserFragment records(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaziUserFragment) {
                return (BaziUserFragment) f;
            }
        }
        throw new AssertionError("档案管理 not shown");
    }

    @Test
    public void enteredPersonIsSavedAndListedWithTheUsersRecords() {
        UserSession.instance.setLoginId(1002);
        Activity screen = open("档案管理");
        BaziUserFragment records = records(screen);
        ((EditText) screen.findViewById(R.id.mNameET)).setText("张三丰");
        records.timeLayout.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(14);
        // After confirming, the form shows the pick as a Gregorian date text, which is checked
        // next.
        picker.findViewById(R.id.sure).performClick();
        assertTrue(texts(screen).contains("公历1990年5月3日14时\n"));
        records.submitButton.performClick();
        idle(1000);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // User 1002 already has one saved record, so after the save the list holds two.
        List<?> listed = records.adapter.items;
        assertEquals(2, listed.size());
        String names = "";
        for (Object record : listed) {
            names += ((RespSmRecode.SmRecode) record).getName() + ((RespSmRecode.SmRecode) record).getBirthday() + "\n";
        }
        assertTrue(names, names.contains("王子涵1995-06-12 08:00\n"));
        // The new record's birthday is kept in the year-month-day-hour text form, unlike the
        // dashed form of the existing record.
        assertTrue(names, names.contains("张三丰1990年5月3日14点\n"));
    }

    @Test
    public void formRefusesGuestsBadNamesAndAFourthRecordOfANonMember() {
        Activity screen = open("档案管理");
        BaziUserFragment records = records(screen);
        EditText name = screen.findViewById(R.id.mNameET);
        name.setText("张三丰");
        records.submitButton.performClick();
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        UserSession.instance.setLoginId(1003);
        UserSession.instance.setActivation("1");
        // The same form is reused after logging in: empty name first, then a name with no birth
        // time picked.
        name.setText("");
        records.submitButton.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三丰");
        records.submitButton.performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        // Three saved records, the most a non-member may keep.
        ApiClient.addSmRecord(1003, "李四", 0, "男", "1992年3月4日10点", 3, "", "", "", new ApiClient());
        ApiClient.addSmRecord(1003, "王五", 0, "女", "1993年5月6日11点", 3, "", "", "", new ApiClient());
        ApiClient.addSmRecord(1003, "赵六", 0, "男", "1994年7月8日12点", 3, "", "", "", new ApiClient());
        // The records are added through the client directly, so the page does not know of them
        // until it reloads. The loop reloads up to 20 times until the adapter holds three.
        for (int i = 0; i < 20 && records.adapter.getDataSize() < 3; i++) {
            records.loadBaziList(1003);
            idle(300);
        }
        // No birth date is picked, yet the limit message is shown, so the limit is checked before
        // the date.
        records.submitButton.performClick();
        assertEquals("非会员最多只能添加3条，请开通会员", ShadowToast.getTextOfLatestToast());
        // The refusal also starts a screen whose flag extra names the membership page.
        assertEquals("我的会员", Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("flag"));
    }
}

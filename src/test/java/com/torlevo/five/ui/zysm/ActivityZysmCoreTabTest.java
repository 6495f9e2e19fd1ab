/*
 * Starts ActivityZysmCoreTab with birth data, given either as string extras or as a saved record,
 * and asserts on the text gathered from its views, where each pillar character ends a line. Login
 * ids are set on UserSession before a start and reset to 0 after each test, so one test's records
 * and membership don't reach the next. One test saves a chart with isSave 是 and finds it under
 * 测算记录. Another adds a record through ApiClient and switches to it from the title bar's archive
 * list.
 */
package com.torlevo.five.ui.zysm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.user.UserSession;

/** The reading tabs (运程精批) that the birth-data form and the saved records open. */
public class ActivityZysmCoreTabTest extends JobTestBase {

    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
    }

    /**
     * Every extra is a string except mType; isSave is 是 only where the chart must be stored.
     */
    private static Intent birth(String isSave) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "5");
        intent.putExtra("sday", "3");
        intent.putExtra("shour", "14");
        intent.putExtra("sminute", "30");
        intent.putExtra("mName", "张三丰");
        intent.putExtra("mSex", "男");
        intent.putExtra("isSave", isSave);
        intent.putExtra("mType", 0);
        return intent;
    }

    @Test
    public void basicTabShowsTheChartOfTheEnteredBirth() {
        UserSession.instance.setLoginId(1002);
        String shown = texts(start(ActivityZysmCoreTab.class, birth("否")));
        // Reading the user's record on the way does not make a non-paying user a member.
        assertFalse(MemberUtils.isActivated());
        // The solar entry is echoed as given, then as the lunar date, with hour 14 named by its
        // branch 未 and the minutes kept.
        assertTrue(shown, shown.contains("1990年5月3日14时30分\n"));
        assertTrue(shown, shown.contains("1990年四月初九未时30分\n"));
        // 年 庚午, 月 庚辰, 日 戊辰, 时 己未
        assertTrue(shown, shown.contains("庚\n午\n庚\n辰\n戊\n辰\n己\n未\n"));
        assertTrue(shown, shown.contains("日主为：戊土\n"));
    }

    @Test
    public void savedRecordIsReadFromItsBirthdayTextAndSaveChoiceStoresTheChart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class);
        // SmRecode is an inner class, so it must be built on a RespSmRecode instance.
        RespSmRecode.SmRecode record = new RespSmRecode().new SmRecode();
        record.setName("王子涵");
        record.setBirthday("1995年6月12日8点");
        record.setSex("男");
        record.setIsf("0");
        intent.putExtra("cflag", "record");
        intent.putExtra("baziUser", record);
        String shown = texts(start(ActivityZysmCoreTab.class, intent));
        assertTrue(shown, shown.contains("王子涵\n"));
        // The birthday text 8点 gives the hour pillar 戊辰, since eight o'clock lies in the 辰 hour.
        assertTrue(shown, shown.contains("乙\n亥\n壬\n午\n甲\n戌\n戊\n辰\n"));

        UserSession.instance.setLoginId(1003);
        start(ActivityZysmCoreTab.class, birth("是"));
        // Idling before 测算记录 is opened gives the save time to land in the record list.
        idle(1500);
        String records = texts(open("测算记录"));
        assertTrue(records, records.contains("张三丰\n"));
    }

    @Test
    public void switchingArchiveShowsTheChartOfThePickedRecord() {
        UserSession.instance.setLoginId(1001);
        ApiClient.addSmRecord(1001, "李四", 0, "男", "1992年3月4日10时0分", 3, "", "", "", new ApiClient());
        idle(500);
        Activity tabs = start(ActivityZysmCoreTab.class, birth("否"));
        // The title bar's right view opens the archive dialog; its first row is expected to be the
        // 李四 record added above.
        find(tabs.getWindow().getDecorView(), TitleBar.class).getRightView().performClick();
        idle(1000);
        Dialog archives = ShadowDialog.getLatestDialog();
        View item = find(archives.getWindow().getDecorView(), WrapRecyclerView.class).getChildAt(0);
        item.findViewById(R.id.rlItem).performClick();
        idle(1500);
        String shown = texts(tabs);
        assertTrue(shown, shown.contains("李四\n"));
        assertTrue(shown, shown.contains("1992年3月4日10时0分\n"));
        // Only the year and month pillars of the picked record are checked.
        assertTrue(shown, shown.contains("壬\n申\n壬\n寅\n"));
    }

}

/*
 * Exercises the 习惯打卡 tab. Habits are added through a dialog opened by imgAdd, filled with a title,
 * a count and an icon picked from its list, and then found again as rows by their text. Tapping a
 * row checks in and opens ActivityHabitDetail. The manage tab, reached through llAllHabit and
 * HabitTabFragment's habitEditFragment, edits and deletes through long-press menus. Validation
 * toasts and the five-habit limit for a non-member are checked too.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.ui.ActivityHabitDetail;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.HabitTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 习惯打卡: habits added through AddHabitDialog into the local Room database, then checked in. */
public class HabitJobTest extends JobTestBase {

    /** Each test has its own app files: MyDataBase's cached instance would be the last test's. */
    @Before
    public void forgetLastTestsDatabase() {
        MyDataBase.instance = null;
    }

    /**
     * Every call taps imgAdd again and fills the latest dialog. The dialog is returned even when
     * validation keeps it open, so callers can check isShowing.
     */
    private static Dialog addHabit(Activity habits, String title, String times, boolean pickIcon) {
        habits.findViewById(R.id.imgAdd).performClick();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.etTotalNum)).setText(times);
        // Child 2 of the icon list is picked. Passing false leaves the icon unset, which brings
        // the 请选择习惯图标 toast.
        if (pickIcon) {
            ((RecyclerView) dialog.findViewById(R.id.wrvIcons)).getChildAt(2).performClick();
        }
        dialog.findViewById(R.id.sure).performClick();
        idle(300);
        return dialog;
    }

    /**
     * Only laid-out rows are searched. The AssertionError carries the whole screen's text, so a
     * failure shows what was listed.
     */
    private static View row(Activity activity, String title) {
        RecyclerView rows = activity.findViewById(R.id.rcvHabit);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + texts(activity));
    }

    @Test
    public void addedHabitIsListedAndCheckedInOncePerDay() {
        Activity habits = open("习惯打卡");
        addHabit(habits, "早起", "1", true);
        View row = row(habits, "早起");

        // Tapping llHabit both checks in, with 打卡成功, and starts ActivityHabitDetail.
        row.findViewById(R.id.llHabit).performClick();
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        Intent detail = Shadows.shadowOf(habits).getNextStartedActivity();
        assertEquals(ActivityHabitDetail.class.getName(), detail.getComponent().getClassName());
        ActivityHabitDetail page = start(ActivityHabitDetail.class, detail);
        String shown = texts(page);
        assertTrue(shown, shown.contains("早起"));
        // The check-in's time of day, as the list and the detail read it back.
        String time = ((TextView) page.findViewById(R.id.tvCurdaysTime)).getText().toString();
        // The time must be two-digit hours and minutes, such as 07:05.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));

        // A second tap on the same day is refused with 今日已打卡 rather than counted again.
        row(habits, "早起").findViewById(R.id.llHabit).performClick();
        assertEquals("今日已打卡", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Switches to the manage tab and reaches its list through the current HabitTabFragment; the
     * cast holds because 习惯打卡 opens in ActivityNormalFragment.
     */
    private static RecyclerView manageTab(Activity habits) {
        habits.findViewById(R.id.llAllHabit).performClick();
        idle(500);
        return ((HabitTabFragment) ((ActivityNormalFragment) habits).currentFragment).habitEditFragment
                .getView().findViewById(R.id.rcvHabit);
    }

    /**
     * Searches a given list rather than the activity, because the manage tab's rcvHabit shares its
     * id with the main list.
     */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + texts(rows));
    }

    @Test
    public void habitIsEditedFromTheManageTab() {
        Activity habits = open("习惯打卡");
        addHabit(habits, "跑步", "1", true);
        RecyclerView manage = manageTab(habits);
        // The long press opens a menu dialog whose 编辑 entry reopens the habit dialog filled with
        // the title.
        row(manage, "跑步").performLongClick();
        idle(500);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
        idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText title = edit.findViewById(R.id.etTitle);
        assertEquals("跑步", title.getText().toString());
        title.setText("夜跑");
        // The icon is chosen again: the dialog does not keep the habit's own.
        ((RecyclerView) edit.findViewById(R.id.wrvIcons)).getChildAt(1).performClick();
        edit.findViewById(R.id.sure).performClick();
        idle(500);
        String shown = texts(manage);
        // Both checks show the row was renamed, not a second habit added.
        assertTrue(shown, shown.contains("夜跑") && !shown.contains("跑步"));
    }

    @Test
    public void habitIsDeletedFromTheManageTab() {
        Activity habits = open("习惯打卡");
        addHabit(habits, "跑步", "1", true);
        RecyclerView manage = manageTab(habits);
        View row = row(manage, "跑步");
        row.performLongClick();
        idle(500);
        // Choosing 删除 brings a confirm dialog, and its positive button does the delete.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertFalse(texts(manage).contains("跑步"));
    }

    @Test
    public void habitNeedsTitleCountAndIcon() {
        Activity habits = open("习惯打卡");
        // An empty title keeps the dialog showing with 标题不能为空.
        assertTrue(addHabit(habits, "", "1", true).isShowing());
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // A count of 0 is refused; the other tests show that 1 is accepted.
        addHabit(habits, "读书", "0", true);
        assertEquals("打卡次数必须大于1", ShadowToast.getTextOfLatestToast());
        addHabit(habits, "读书", "3", false);
        assertEquals("请选择习惯图标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonMemberIsSentToMembershipAtFiveHabits() {
        Activity habits = open("习惯打卡");
        HabitTabFragment tab = (HabitTabFragment) ((ActivityNormalFragment) habits).currentFragment;
        for (int i = 0; i < 5; i++) {
            addHabit(habits, "习惯" + i, "1", true);
        }
        // The adapter holds all five before the sixth press, so the refusal below comes from the
        // limit and not from a failed add.
        assertEquals(5, tab.myHabitFragment.habitAdapter.getDataSize());
        // The sixth press shows the limit toast and starts the membership screen with flag 我的会员
        // instead of opening the dialog.
        habits.findViewById(R.id.imgAdd).performClick();
        assertEquals("非会员最多只能添加5条，请开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", Shadows.shadowOf(habits).getNextStartedActivity().getStringExtra("flag"));
    }
}

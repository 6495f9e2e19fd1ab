/*
 * Drives the event screens as a logged-in user or a guest, set through AppContext.setLoginId with
 * 0 for a guest. Events are created by starting ActivityEventAdd with a noteType extra, typing the
 * title and pressing add, and then accepting a confirm dialog. In these tests, 1 lands in 生日备忘 and
 * 2 in 纪念日备忘. Lists opened by flag afterwards are searched for the title. Edits and deletions go
 * from a list row to ActivityEventDetail and back into ActivityEventAdd, or through a long-press
 * menu.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.ui.ActivityLogin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContext;

/** 生日备忘 / 纪念日备忘 / 倒数日备忘 / 我的备忘: events listed, added and deleted through the server stand-in. */
public class EventJobsTest extends JobTestBase {

    /** The session's preferences outlive a test: leave the next one logged out. */
    @After
    public void logOut() {
        // uid 0 is what guestAddingIsSentToLogin treats as a guest, so resetting to it keeps a
        // later test from starting as 1001 or 1002.
        login(0);
    }

    private static void login(int uid) {
        AppContext.instance.setLoginId(uid);
    }

    /**
     * The add press does not save on its own: callers expecting a saved event must call confirm
     * next. The empty-title test stops here because a toast refuses the form first.
     */
    private static ActivityEventAdd add(int noteType, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEventAdd.class);
        intent.putExtra("noteType", noteType);
        ActivityEventAdd add = start(ActivityEventAdd.class, intent);
        ((EditText) add.findViewById(R.id.et_event)).setText(title);
        add.findViewById(R.id.btn_add).performClick();
        return add;
    }

    /**
     * Presses the latest dialog's positive button, then waits 1500 ms with idle so the save or
     * delete it triggers can finish before the next list is opened.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
    }

    @Test
    public void birthdayListShowsTheUsersBirthdaysAndAnAddedOne() {
        // User 1001 already has 妈妈生日 among its birthdays before anything is added.
        login(1001);
        assertTrue(texts(open("生日备忘")).contains("妈妈生日"));

        add(1, "爸爸生日");
        confirm();
        String birthdays = texts(open("生日备忘"));
        assertTrue(birthdays, birthdays.contains("爸爸生日"));
        // Another type's list does not show it.
        assertFalse(texts(open("纪念日备忘")).contains("爸爸生日"));
    }

    @Test
    public void countdownAddedShowsInTheCountdownsAndTheAllTab() {
        login(1002);
        Activity list = open("倒数日备忘");
        assertTrue(click(list.getWindow().getDecorView(), "添加"));
        // Robolectric records the started intent without running the activity, so the test starts
        // it by hand here and after every tap that opens a screen.
        ActivityEventAdd add = start(ActivityEventAdd.class, Shadows.shadowOf(list).getNextStartedActivity());
        // The type is chosen on the form by its 倒数日 label rather than by a noteType extra.
        assertTrue(click(add.getWindow().getDecorView(), "倒数日"));
        ((EditText) add.findViewById(R.id.et_event)).setText("考试");
        assertTrue(click(add.getWindow().getDecorView(), "保存"));
        confirm();
        // 我的备忘 shows the countdown while 纪念日备忘 leaves it out, which shows the type lists filter by
        // type.
        assertTrue(texts(open("我的备忘")).contains("考试"));
        String countdowns = texts(open("倒数日备忘"));
        assertTrue(countdowns, countdowns.contains("考试"));
        assertFalse(texts(open("纪念日备忘")).contains("考试"));
    }

    @Test
    public void anniversaryOpenedFromTheListIsEditedThenDeleted() {
        login(1002);
        add(2, "结婚纪念日");
        confirm();
        Activity list = open("纪念日备忘");
        RecyclerView rows = list.findViewById(R.id.rv_events);
        // Row 0 is taken as the anniversary just added; the detail text check that follows
        // confirms the right one opened.
        rows.getChildAt(0).performClick();
        ActivityEventDetail detail = start(ActivityEventDetail.class, Shadows.shadowOf(list).getNextStartedActivity());
        assertTrue(texts(detail).contains("结婚纪念日"));

        detail.findViewById(R.id.img_edit).performClick();
        ActivityEventAdd edit = start(ActivityEventAdd.class, Shadows.shadowOf(detail).getNextStartedActivity());
        // In the edit form the title bar's right view acts as delete, and it asks for confirmation
        // before the 删除成功 toast.
        edit.getTitleBar().getRightView().performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertFalse(texts(open("纪念日备忘")).contains("结婚纪念日"));
    }

    @Test
    public void anniversaryIsDeletedFromTheListsMenu() {
        login(1002);
        add(2, "相识纪念日");
        confirm();
        Activity list = open("纪念日备忘");
        RecyclerView rows = list.findViewById(R.id.rv_events);
        // The long press opens a menu dialog. The idle waits let the menu and then the confirm
        // dialog appear before ShadowDialog reads them.
        rows.getChildAt(0).performLongClick();
        idle(500);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        idle(300);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The same list activity is read again rather than reopened, so the row must vanish from
        // the shown list in place.
        assertFalse(texts(list).contains("相识纪念日"));
    }

    @Test
    public void addWithoutTitleAsksForItAndSendsNothing() {
        login(1002);
        // Type 1 asks for a name and type 2 for a title, so each type's empty-title toast is
        // checked separately.
        add(1, "");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        add(2, "");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonMemberIsSentToMembershipAtTenEvents() {
        login(1001);
        // Ten saved anniversaries reach the non-member limit; the eleventh add press is then
        // refused and sent to membership.
        for (int i = 0; i < 10; i++) {
            add(2, "纪念" + i);
            confirm();
        }
        Activity list = open("纪念日备忘");
        list.findViewById(R.id.btnAdd).performClick();
        assertEquals("非会员最多只能添加10条，请开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void guestAddingIsSentToLogin() {
        login(0);
        Activity list = open("纪念日备忘");
        list.findViewById(R.id.btnAdd).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void memoWrittenFromTheNotebookIsListedThere() {
        login(1002);
        Activity notebook = open("记事本");
        // 记事本 adds through its btnAdd, which opens the same ActivityEventAdd form the other lists
        // use.
        notebook.findViewById(R.id.btnAdd).performClick();
        ActivityEventAdd add = start(ActivityEventAdd.class, Shadows.shadowOf(notebook).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_event)).setText("买礼物");
        add.findViewById(R.id.btn_add).performClick();
        confirm();
        String shown = texts(open("记事本"));
        assertTrue(shown, shown.contains("买礼物"));
    }
}

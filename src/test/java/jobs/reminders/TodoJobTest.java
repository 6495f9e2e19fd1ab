package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.habit.PlanItem;

/** 待办: todos of the chosen day, added through AddTodoDialog into the local Room database. */
public class TodoJobTest extends JobTestBase {

    /** Each test has its own app files: MyDataBase's cached instance would be the last test's. */
    @Before
    public void forgetLastTestsDatabase() {
        // Without this, getInstance would hand back a database opened over the previous test's
        // files.
        MyDataBase.instance = null;
    }

    /**
     * Returns the add dialog even after sure is pressed, so a caller can check that a refused
     * title keeps it open.
     */
    private static Dialog addTodo(Activity todo, String title) {
        todo.findViewById(R.id.addTodo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText(title);
        dialog.findViewById(R.id.sure).performClick();
        idle(300);
        return dialog;
    }

    @Test
    public void addedTodoIsListedForTheDay() {
        Activity todo = open("待办");
        assertTrue(texts(todo).contains("还没有待办事项"));
        addTodo(todo, "买菜");
        String shown = texts(todo);
        assertTrue(shown, shown.contains("买菜"));
        assertFalse(shown.contains("还没有待办事项"));
    }

    @Test
    public void emptyTitleIsRefusedAndTappingATodoTogglesItsDoneState() {
        Activity todo = open("待办");
        Dialog dialog = addTodo(todo, "");
        // An empty title is refused with a toast, the dialog stays up, and nothing reaches the
        // database.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertTrue(todos().isEmpty());

        addTodo(todo, "交水费");
        assertEquals(1, stored("交水费").status);
        RecyclerView rows = todo.findViewById(R.id.rvTodo);
        View row = null;
        // The last child whose text contains the title is the one kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("交水费")) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        assertEquals(0, stored("交水费").status);
        row.performClick();
        assertEquals(1, stored("交水费").status);
    }

    /**
     * Finds the first visible row holding the title. If none does, the error lists the whole
     * screen text to show what was there.
     */
    private static View row(Activity todo, String title) {
        RecyclerView rows = todo.findViewById(R.id.rvTodo);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + texts(todo));
    }

    @Test
    public void todoIsEditedFromItsMenuThenDeletedWithItsButton() {
        Activity todo = open("待办");
        addTodo(todo, "买菜");
        // A long press opens a menu dialog. click finds its 编辑 item by label and reports whether
        // it found one.
        row(todo, "买菜").performLongClick();
        idle(300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
        idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText title = edit.findViewById(R.id.etTitle);
        assertEquals("买菜", title.getText().toString());
        title.setText("买水果");
        edit.findViewById(R.id.sure).performClick();
        idle(300);
        assertEquals(1, todos().size());
        assertEquals("买水果", todos().get(0).title);
        assertTrue(texts(todo).contains("买水果"));

        // Each row carries its own delete button, and the delete is confirmed in a dialog before
        // the row and the record go.
        row(todo, "买水果").findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(300);
        assertTrue(todos().isEmpty());
        assertTrue(texts(todo).contains("还没有待办事项"));
    }

    @Test
    public void editingATodosTitleKeepsItsTime() {
        addTodo(open("待办"), "买菜");
        PlanItem item = stored("买菜");
        // The stored time is moved to 6:05 today directly through the DAO. The screen is then
        // opened afresh so it lists the changed record.
        item.dateTime = AppUtils.getToday() + " 6:05";
        MyDataBase.getInstance(RuntimeEnvironment.getApplication()).getRecordDao().update(item);
        Activity todo = open("待办");
        row(todo, "买菜").performLongClick();
        idle(300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
        idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etTitle)).setText("买水果");
        edit.findViewById(R.id.sure).performClick();
        idle(300);
        // The edit dialog saved only a new title, so the 6:05 time set above must survive.
        assertEquals(AppUtils.getToday() + " 6:05", stored("买水果").dateTime);
    }

    private static List<PlanItem> todos() {
        // Only records dated today are returned, the same day the tests add to.
        return MyDataBase.getInstance(RuntimeEnvironment.getApplication()).getRecordDao().getByDate(AppUtils.getToday());
    }

    private static PlanItem stored(String title) {
        for (PlanItem item : todos()) {
            if (title.equals(item.title)) {
                return item;
            }
        }
        throw new AssertionError("not stored: " + title);
    }
}

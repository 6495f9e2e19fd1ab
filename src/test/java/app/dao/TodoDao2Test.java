package app.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.habit.PlanItem;

import com.torlevo.five.room.MyDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodoDao2Test {
    private TodoDao2 todoDao;

    @Before
    public void open() {
        todoDao = MyDataBase.getInstance(RuntimeEnvironment.getApplication()).getRecordDao();
    }

    @After
    public void close() {
        // Closing alone leaves the closed instance in the static field; clearing it makes the next
        // getInstance build a new database.
        MyDataBase.instance.close();
        MyDataBase.instance = null;
    }

    /** Todos are read back by their day, keep a change of status, and go when deleted. */
    @Test
    public void todosAreReadByDayKeepTheirStatusAndDelete() {
        todoDao.insert(todo("开会", "2024-05-01 9:30"));
        todoDao.insert(todo("交房租", "2024-05-01 18:00"));
        todoDao.insert(todo("体检", "2024-05-02 8:00"));
        List<PlanItem> mayFirst = todoDao.getByDate("2024-05-01");
        assertEquals(Arrays.asList("交房租", "开会"), titles(mayFirst));

        // Given the full date-time, getByDate returns only the 9:30 item, and that stored entity
        // is what update and delete then act on.
        PlanItem stored = todoDao.getByDate("2024-05-01 9:30").get(0);
        stored.status = 0;
        todoDao.update(stored);
        assertEquals(0, todoDao.getByDate("2024-05-01 9:30").get(0).status);

        todoDao.delete(stored);
        assertEquals(Arrays.asList("交房租"), titles(todoDao.getByDate("2024-05-01")));
        assertEquals(Arrays.asList("体检"), titles(todoDao.getByDate("2024-05-02")));
    }

    private static PlanItem todo(String title, String dateTime) {
        PlanItem item = new PlanItem();
        item.title = title;
        item.dateTime = dateTime;
        item.status = 1;
        return item;
    }

    /**
     * Titles are sorted so the assertions hold whatever order getByDate returns.
     */
    private static List<String> titles(List<PlanItem> items) {
        List<String> titles = new ArrayList<>();
        for (PlanItem item : items) {
            titles.add(item.title);
        }
        Collections.sort(titles);
        return titles;
    }
}

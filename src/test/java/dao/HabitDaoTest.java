/*
 * Runs HabitDao against the app's database on a bare Application. The test inserts two habits,
 * reads them back by weekday and in full, updates one check-in and deletes one habit. Each test
 * reopens MyDataBase from a cleared singleton and closes it afterwards, so no rows cross tests.
 */
package dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.habit.HabitRecord;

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
public class HabitDaoTest {
    private HabitDao habitDao;

    @Before
    public void open() {
        // A job test run before may have left its database open in the singleton.
        MyDataBase.instance = null;
        habitDao = MyDataBase.getInstance(RuntimeEnvironment.getApplication()).getEntryDao();
    }

    @After
    public void close() {
        // Closing and clearing the instance lets the next open build a fresh database instead of
        // reusing a closed one.
        MyDataBase.instance.close();
        MyDataBase.instance = null;
    }

    /** Habits made as the add-habit dialog makes them are listed on their weekdays, keep a check-in, and go when deleted. */
    @Test
    public void addedHabitsAreListedOnTheirWeekdaysKeepCheckInsAndDelete() {
        HabitRecord run = new HabitRecord("跑步", "五公里", "2024-05-01", "06:00", "08:00", "", "1,3,5", 0, 1, 1);
        habitDao.insert(run);
        habitDao.insert(new HabitRecord("读书", "一章", "2024-05-01", "00:00", "23:59", "", "2,4,6,7", 0, 1, 1));
        // Weekdays are stored as a comma list; day 3 is in 1,3,5 but not in 2,4,6,7, so only 跑步
        // matches.
        assertEquals(Arrays.asList("跑步"), names(habitDao.getHabitsByDay("3")));
        assertEquals(Arrays.asList("读书", "跑步"), names(habitDao.getAll()));

        run.setCurDays(run.getCurDays() + 1);
        run.setSignDate("2024-05-01");
        habitDao.update(run);
        HabitRecord stored = habitDao.getHabits("5").get(0);
        assertEquals(1, stored.getCurDays());
        assertEquals("2024-05-01", stored.getSignDate());

        habitDao.delete(run);
        assertEquals(Collections.emptyList(), names(habitDao.getHabits("1")));
        assertEquals(Arrays.asList("读书"), names(habitDao.getAll()));
    }

    /**
     * Sorting the names keeps the assertions independent of the order in which the queries return
     * rows.
     */
    private static List<String> names(List<HabitRecord> habits) {
        List<String> names = new ArrayList<>();
        for (HabitRecord habit : habits) {
            names.add(habit.getHname());
        }
        Collections.sort(names);
        return names;
    }
}

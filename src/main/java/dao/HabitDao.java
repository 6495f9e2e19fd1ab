/*
 * Maps HabitRecord objects to rows of the Habit table through Room and back again. The constructor
 * builds three adapters holding the insert, update and delete statements. Insert and update share
 * bindHabit, so both write the 18 columns in one fixed order, and each write runs in its own
 * transaction. Every read goes through query, which turns a Habit SELECT into a list of records by
 * column name and then gives the pooled query back to Room.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitRecord;

/**
 * Room access to the Habit table: insert, update and delete one habit, and read all habits or the
 * ones that repeat on a given weekday (repeatTime holds the weekdays "1".."7", comma
 * separated).
 */
public final class HabitDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<HabitRecord> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<HabitRecord> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<HabitRecord> updateAdapter;

    public HabitDao(RoomDatabase db) {
        this.db = db;
        // nullif(?, 0) writes an id of 0 as NULL, which leaves the key for the database to assign;
        // insert then reads the assigned row id back. OR ABORT makes a clash with an existing id
        // throw.
        this.insertAdapter = new EntityInsertionAdapter<HabitRecord>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Habit` (`id`,`hname`,`htext`,`pic`,`creDate`,`repeatTime`,`signDate`,`signStartTime`,`signEndTime`,`remindTime`,`totalDays`,`curDays`,`highDays`,`isshow`,`isAlertType`,`timeType`,`totalNum`,`finishedNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HabitRecord habit) {
                bindHabit(statement, habit);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HabitRecord>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Habit` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HabitRecord habit) {
                // Only the id is bound here, so a record with just its id set is enough to delete
                // the row.
                statement.bindLong(1, habit.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HabitRecord>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Habit` SET `id` = ?,`hname` = ?,`htext` = ?,`pic` = ?,`creDate` = ?,`repeatTime` = ?,`signDate` = ?,`signStartTime` = ?,`signEndTime` = ?,`remindTime` = ?,`totalDays` = ?,`curDays` = ?,`highDays` = ?,`isshow` = ?,`isAlertType` = ?,`timeType` = ?,`totalNum` = ?,`finishedNum` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HabitRecord habit) {
                bindHabit(statement, habit);
                // Parameter 19 is the WHERE id, after the 18 SET values that bindHabit fills; the
                // row is found by the record's current id, and SET id writes that same value back.
                statement.bindLong(19, habit.getId());
            }
        };
    }

    /** Binds the 18 columns in table order; null text binds NULL. */
    public static void bindHabit(SupportSQLiteStatement statement, HabitRecord habit) {
        statement.bindLong(1, habit.getId());
        String[] texts = {habit.getHname(), habit.getHtext(), habit.getPic(), habit.getCreDate(), habit.getRepeatTime(),
                habit.getSignDate(), habit.getSignStartTime(), habit.getSignEndTime(), habit.getRemindTime()};
        // Text fields go to parameters 2..10 in array order: hname (i=0) goes to 2 and remindTime
        // (i=8) goes to 10.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                statement.bindNull(i + 2);
            } else {
                statement.bindString(i + 2, texts[i]);
            }
        }
        int[] numbers = {habit.getTotalDays(), habit.getCurDays(), habit.getHighDays(), habit.getIsshow(),
                habit.getIsAlertType(), habit.getTimeType(), habit.getTotalNum(), habit.getFinishedNum()};
        // Numeric fields go to parameters 11..18: totalDays (i=0) goes to 11 and finishedNum (i=7)
        // goes to 18. This order must match the column lists of both the INSERT and the UPDATE.
        for (int i = 0; i < numbers.length; i++) {
            statement.bindLong(i + 11, numbers[i]);
        }
    }

    public void insert(HabitRecord habit) {
        // Room throws here if this blocking call is made inside a suspending (coroutine)
        // transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The row id comes back as a long and is narrowed to int. It is stored on the record
            // so that a later update or delete finds this row.
            habit.setId((int) insertAdapter.insertAndReturnId(habit));
            db.setTransactionSuccessful();
        } finally {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            db.endTransaction();
        }
    }

    public void update(HabitRecord habit) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle binds the record and runs the UPDATE. An id that matches no row changes
            // nothing.
            updateAdapter.handle(habit);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(HabitRecord habit) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handle(habit);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<HabitRecord> getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Habit", 0));
    }

    /** Habits that repeat on weekday day ("1" Monday .. "7" Sunday). */
    public ArrayList<HabitRecord> getHabits(String day) {
        // A substring match: day "3" matches repeatTime "1,3,5", and an empty day matches every
        // row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Habit WHERE repeatTime LIKE '%' || ? || '%'", 1);
        query.bindString(1, day);
        return query(query);
    }

    /** Today's habits for the home card: the habits that repeat on weekday day. */
    public ArrayList<HabitRecord> getHabitsByDay(String day) {
        return getHabits(day);
    }

    /**
     * Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if
     * the result lacks any Habit column, so the SELECT passed in must return all of them.
     */
    public ArrayList<HabitRecord> query(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            String[] texts = {"hname", "htext", "pic", "creDate", "repeatTime", "signDate", "signStartTime", "signEndTime", "remindTime"};
            String[] numbers = {"totalDays", "curDays", "highDays", "isshow", "isAlertType", "timeType", "totalNum", "finishedNum"};
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int[] textColumns = new int[texts.length];
            for (int i = 0; i < texts.length; i++) {
                textColumns[i] = CursorUtil.getColumnIndexOrThrow(cursor, texts[i]);
            }
            int[] numberColumns = new int[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                numberColumns[i] = CursorUtil.getColumnIndexOrThrow(cursor, numbers[i]);
            }
            ArrayList<HabitRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String[] t = new String[texts.length];
                for (int i = 0; i < texts.length; i++) {
                    // The isNull check keeps a NULL text column as null, rather than reading it as
                    // a string.
                    t[i] = cursor.isNull(textColumns[i]) ? null : cursor.getString(textColumns[i]);
                }
                int[] n = new int[numbers.length];
                for (int i = 0; i < numbers.length; i++) {
                    n[i] = cursor.getInt(numberColumns[i]);
                }
                // t and n follow the order of the texts and numbers arrays, which matches the
                // constructor's parameter order.
                list.add(new HabitRecord(cursor.getInt(idColumn), t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8],
                        n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7]));
            }
            return list;
        } finally {
            // The cursor is closed even when reading throws. The query is then released to Room's
            // pool and must not be used after this.
            cursor.close();
            query.release();
        }
    }
}

package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.habit.PlanItem;

import java.util.ArrayList;

/**
 * The todo table (PlanItem) of MyDataBase: insert, change and delete one item, and read the items
 * of one day (dateTime starts with the day, e.g. "2024-05-01 9:30" for "2024-05-01"), by time.
 */
public final class TodoDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PlanItem> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<PlanItem> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<PlanItem> updateAdapter;

    public TodoDao2(RoomDatabase database) {
        this.database = database;
        // Inserts go through a separate adapter, where an id of 0 lets SQLite choose the id.
        this.insertAdapter = new TodoInsertionAdapter(database);
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlanItem>(database) {
            @Override
            public String createQuery() {
                // Matches on id only, so deleting an item whose id is not in the table changes no
                // row.
                return "DELETE FROM `PlanItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlanItem item) {
                statement.bindLong(1, item.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlanItem>(database) {
            @Override
            public String createQuery() {
                // Every column is rewritten from the item; the id is bound both as the new value
                // and in WHERE, so the row keeps its id, and OR ABORT makes a constraint conflict
                // fail this statement with an exception.
                return "UPDATE OR ABORT `PlanItem` SET `id` = ?,`title` = ?,`content` = ?,`dateTime` = ?,`endTime` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlanItem item) {
                statement.bindLong(1, item.id);
                // The four text columns take slots 2 to 5 in this order; a null field is bound as
                // SQL NULL rather than as a string.
                String[] texts = {item.title, item.content, item.dateTime, item.endTime};
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null) {
                        statement.bindNull(i + 2);
                    } else {
                        statement.bindString(i + 2, texts[i]);
                    }
                }
                statement.bindLong(6, item.status);
                // Slot 7 is the WHERE id; an item whose id matches no row updates nothing.
                statement.bindLong(7, item.id);
            }
        };
    }

    public void insert(PlanItem item) {
        // Room throws here when the calling thread is inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            // Runs even when the adapter throws; without setTransactionSuccessful having run, the
            // write is rolled back.
            database.endTransaction();
        }
    }

    public void update(PlanItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(PlanItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public ArrayList<PlanItem> getByDate(String date) {
        database.assertNotSuspendingTransaction();
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                "SELECT * FROM `PlanItem` WHERE `dateTime` LIKE ? ORDER BY `dateTime`", new Object[]{date + "%"});
        ArrayList<PlanItem> items = new ArrayList<>();
        Cursor cursor = database.query(query);
        try {
            // Looking the columns up by name throws if the result lacks one, before any row is
            // read.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int contentIndex = cursor.getColumnIndexOrThrow("content");
            int dateTimeIndex = cursor.getColumnIndexOrThrow("dateTime");
            int endTimeIndex = cursor.getColumnIndexOrThrow("endTime");
            int statusIndex = cursor.getColumnIndexOrThrow("status");
            // No matching rows leave the list empty; it is never null.
            while (cursor.moveToNext()) {
                PlanItem item = new PlanItem();
                item.id = cursor.getInt(idIndex);
                item.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                item.content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                item.dateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                item.endTime = cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex);
                item.status = cursor.getInt(statusIndex);
                items.add(item);
            }
        } finally {
            // Closed in finally so a failing column read does not leak the cursor.
            cursor.close();
        }
        return items;
    }
}

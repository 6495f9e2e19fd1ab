package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.habit.PlanItem;

/**
 * Inserts a todo row into the PlanItem table; an id of 0 lets SQLite pick the next one.
 */
public final class TodoInsertionAdapter extends EntityInsertionAdapter<PlanItem> {

    public TodoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite picks the next id; any other id is stored as
        // given, and one already present aborts with a constraint error.
        return "INSERT OR ABORT INTO `PlanItem` (`id`,`title`,`content`,`dateTime`,`endTime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PlanItem item) {
        statement.bindLong(1, item.id);
        String[] texts = {item.title, item.content, item.dateTime, item.endTime};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                statement.bindNull(i + 2);
            } else {
                statement.bindString(i + 2, texts[i]);
            }
        }
        statement.bindLong(6, item.status);
    }
}

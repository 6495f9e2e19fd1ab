/*
 * Binds entities to the insert statement Room's insertion adapter runs, one table per instance:
 * kind 6 writes WorkProgress rows, and any other kind, 3 included, writes Preference rows.
 * createQuery picks the SQL and bind fills its two placeholders from the entity, so each entity
 * passed in must match the kind or the cast in bind fails.
 */
package v6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkProgress;

/**
 * Inserts (or replaces) rows of the work database: kind 3 a Preference (key, long_value), kind 6
 * a WorkProgress (work_spec_id, progress).
 */
public final class TodoDao extends EntityInsertionAdapter<Object> {

    public final int kind;

    public TodoDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Only 6 is tested; every other value falls through to the Preference insert.
        if (kind == 6) {
            return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
        }
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 6) {
            WorkProgress progress = (WorkProgress) entity;
            if (progress.mWorkSpecId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, progress.mWorkSpecId);
            }
            // The progress Data goes in as a blob of its serialized bytes; a null result binds SQL
            // NULL instead.
            byte[] bytes = Data.toByteArrayInternal(progress.mProgress);
            if (bytes == null) {
                statement.bindNull(2);
            } else {
                statement.bindBlob(2, bytes);
            }
            // Returning here keeps the Preference branch from casting a WorkProgress.
            return;
        }
        Preference preference = (Preference) entity;
        if (preference.mKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, preference.mKey);
        }
        // mValue is checked before bindLong unboxes it, which would throw on null.
        if (preference.mValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.mValue);
        }
    }
}

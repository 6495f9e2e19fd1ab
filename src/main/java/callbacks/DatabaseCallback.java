package callbacks;

import androidx.room.RoomDatabase;

/**
 * Callback MyDataBase registers with Room when the ZYSM.db file is built; the stock hooks are
 * enough, nothing more is done on creation or opening.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
}

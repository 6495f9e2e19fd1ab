package ga;

import android.database.sqlite.SQLiteDatabase;

/**
 * What SQLite does when a write breaks a constraint; each mode carries SQLiteDatabase's constant.
 */
public enum ConflictMode {
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    public final int algorithm;

    ConflictMode(int algorithm) {
        this.algorithm = algorithm;
    }
}

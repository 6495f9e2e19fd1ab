package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

/**
 * One SQL statement with its bound arguments; placeholders ("?") in sql take bindArgs in order.
 */
public final class SqlQuery {
    public String sql;
    public Object[] bindArgs;

    /**
     * Runs the statement (no result rows) on database, with its arguments when there are any.
     */
    public void execute(SQLiteDatabase database) {
        if (bindArgs != null && bindArgs.length > 0) {
            database.execSQL(sql, bindArgs);
        } else {
            database.execSQL(sql);
        }
    }

    @Override
    public String toString() {
        return "SqlQuery{sql=" + sql + ", bindArgs=" + Arrays.toString(bindArgs) + "}";
    }
}

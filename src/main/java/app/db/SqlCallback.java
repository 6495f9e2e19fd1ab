/*
 * Runs caller-supplied work against a database and returns its result as an Object.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public interface SqlCallback {
    public abstract Object execute(SQLiteDatabase database) throws IOException, IllegalAccessException;
}

package ba;

import android.content.Context;

/**
 * Where the object store keeps its rows: the SQLite file name and version, the context that opens
 * it, and whether its statements are logged.
 */
public final class DatabaseConfig {
    public boolean debugged;
    public String dbName;
    public int dbVersion;
    public Context context;
}

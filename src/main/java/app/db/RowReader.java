/*
 * Base for per-row cursor handlers: readRow handles one row, keepReading starts true and a
 * subclass clears it to stop early, and getResult returns null unless overridden.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public abstract class RowReader
{
    public boolean keepReading = true;

    /**
     * 读取一行数据
     */
    public abstract void readRow(SQLiteDatabase database, Cursor cursor)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException
    ;

    /**
     * 获取最终结果
     */
    public Object getResult()
    {
        return null;
    }
}

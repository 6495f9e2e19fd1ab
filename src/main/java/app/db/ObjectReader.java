/*
 * Turns cursor rows into instances of a given class: each row gets a new object, filled from the
 * cursor through the column mapping. The three-argument constructor selects mode 0, which appends
 * every row's object to a list the caller supplies. The two-argument constructor selects mode 1,
 * which builds a single object and clears keepReading so that no further rows are asked for.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.MiscUtils;

import inject.DataInjector;
import mapping.ColumnMapping;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public final class ObjectReader extends RowReader {
    public final Class type;
    public Object result;
    public final ColumnMapping mapping;
    public final int mode;

    public ObjectReader(Class type, ColumnMapping mapping) {
        this.mode = 1;
        this.type = type;
        this.mapping = mapping;
    }
    public ObjectReader(Class type, ColumnMapping mapping, ArrayList result) {
        this.mode = 0;
        this.type = type;
        this.mapping = mapping;
        this.result = result;
    }
    @Override
    public final void readRow(SQLiteDatabase database, Cursor cursor)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (mode) {
            case 0:
                Object obj = MiscUtils.newInstanceOfClass(type);
                DataInjector.injectDataToObject(cursor, obj, this.mapping);
                ((ArrayList)this.result).add(obj);
                break;
            default:
                this.result = MiscUtils.newInstanceOfClass(type);
                DataInjector.injectDataToObject(cursor, this.result, this.mapping);
                keepReading = false;
                break;
        }
    }

    @Override
    public Object getResult() {
        switch (mode) {
            case 1:
                return this.result;
        }
        // In mode 0 this returns the base class's null, so the caller reads rows through its own
        // reference to the list it passed in.
        return super.getResult();
    }
}

/*
 * Turns a column-to-value map into ContentValues for SQLite writes. The map is held as given, not
 * copied, so later changes to it show in the next conversion.
 */
package ga;

import android.content.ContentValues;

import java.util.Map;

/**
 * The new values of an update, column name to value.
 */
public final class ColumnValues {
    public final Map values;

    public ColumnValues(Map values) {
        this.values = values;
    }

    /**
     * The values as ContentValues; a null value writes NULL, other kinds are stored as their text.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues(values.size());
        for (Object entry : values.entrySet()) {
            Map.Entry column = (Map.Entry) entry;
            // Keys go through String.valueOf, so a null key becomes the column name "null".
            String name = String.valueOf(column.getKey());
            Object value = column.getValue();
            if (value == null) {
                contentValues.putNull(name);
            } else if (value instanceof Integer) {
                contentValues.put(name, (Integer) value);
            } else if (value instanceof Long) {
                contentValues.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                // Booleans are stored as integers: true as 1 and false as 0.
                contentValues.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double) {
                contentValues.put(name, (Double) value);
            } else if (value instanceof Float) {
                contentValues.put(name, (Float) value);
            } else if (value instanceof byte[]) {
                contentValues.put(name, (byte[]) value);
            } else {
                // Any other type is stored as its toString text; a Short is not an Integer, so 5
                // as a Short goes in as "5".
                contentValues.put(name, value.toString());
            }
        }
        return contentValues;
    }
}

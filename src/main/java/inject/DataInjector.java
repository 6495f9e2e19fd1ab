package inject;

import android.database.Cursor;

import java.lang.reflect.Field;

import mapping.ColumnMapping;

/**
 * Copies the current row of a cursor into an object, column by column, through the fields its
 * mapping names; columns without a field and fields of other types are left alone.
 */
public final class DataInjector {
    private DataInjector() {
    }

    public static void injectDataToObject(Cursor cursor, Object target, ColumnMapping mapping) throws IllegalAccessException {
        int count = cursor.getColumnCount();
        for (int i = 0; i < count; i++) {
            Field field = mapping.columns.get(cursor.getColumnName(i));
            if (field == null) {
                continue;
            }
            Class type = field.getType();
            if (cursor.isNull(i)) {
                // A NULL column leaves primitives at their default and clears object fields.
                if (!type.isPrimitive()) {
                    field.set(target, null);
                }
            } else if (type == String.class) {
                field.set(target, cursor.getString(i));
            } else if (type == int.class || type == Integer.class) {
                field.set(target, cursor.getInt(i));
            } else if (type == long.class || type == Long.class) {
                field.set(target, cursor.getLong(i));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(target, cursor.getInt(i) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(target, cursor.getFloat(i));
            } else if (type == double.class || type == Double.class) {
                field.set(target, cursor.getDouble(i));
            } else if (type == short.class || type == Short.class) {
                field.set(target, cursor.getShort(i));
            } else if (type == byte[].class) {
                field.set(target, cursor.getBlob(i));
            }
        }
    }
}

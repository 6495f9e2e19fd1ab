package mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import annotation.TableName;

/**
 * How a model class is stored: its table name, its key field, and the field behind each column
 * (a column is named like its field).
 */
public final class ColumnMapping {
    public final String name;
    public final Field key;
    public final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();

    /**
     * Maps every non-static, non-transient field of type (and its superclasses) to a column; the
     * table is named by @TableName, else by the class name with dots replaced by underscores.
     * keyField names the key field, or is null when the table has none.
     */
    public ColumnMapping(Class type, String keyField) {
        TableName tableName = (TableName) type.getAnnotation(TableName.class);
        this.name = tableName != null ? tableName.value() : type.getName().replaceAll("\\.", "_");
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columns.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
        this.key = keyField == null ? null : columns.get(keyField);
    }
}

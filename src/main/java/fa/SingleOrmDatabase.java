/*
 * Stores FamilyBean rows in one table. Every method is synchronized on the instance, opens the
 * helper's readable or writable database, and calls ensureTable with the same mapping before it
 * touches mapping.name. Reads fill FamilyBean objects through ObjectReader; save reads the mapped
 * fields by reflection and inserts with replace; the updates and the delete pass their clause and
 * arguments to SQLite.
 */
package fa;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.MiscUtils;

import com.torlevo.five.core.family.model.FamilyBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import aa.OrmDatabase;
import app.calc.TaggedDispatcher;
import app.db.ObjectReader;
import app.db.QueryBuilder;
import app.db.SqlQuery;
import ba.DatabaseConfig;
import ga.ColumnValues;
import ga.ConflictMode;
import mapping.ColumnMapping;

/**
 * The object store for models kept in single tables, with no link tables between them. Its
 * builders select family members (FamilyBean, keyed by memberId).
 */
public final class SingleOrmDatabase extends OrmDatabase {
    /**
     * One mapping for the whole store, with memberId as its key; every query, update, save and
     * delete goes through this table.
     */
    public final ColumnMapping mapping = new ColumnMapping(FamilyBean.class, "memberId");

    public SingleOrmDatabase(DatabaseConfig config) {
        super(config);
    }

    public static SingleOrmDatabase newInstance(DatabaseConfig config) {
        return new SingleOrmDatabase(config);
    }

    @Override
    public synchronized ArrayList query(QueryBuilder builder) {
        SQLiteDatabase database = helper.getReadableDatabase();
        ensureTable(database, mapping);
        ArrayList list = new ArrayList();
        SqlQuery query = builder.buildQuery();
        // ObjectReader appends each row to list, so a query that matches nothing returns an empty
        // list.
        MiscUtils.runQuery(database, query, new ObjectReader(FamilyBean.class, mapping, list));
        return list;
    }

    @Override
    public synchronized int update(TaggedDispatcher where, ColumnValues values, ConflictMode mode) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ensureTable(database, mapping);
        // where.first is the clause and where.second its arguments. Each argument is bound as
        // text, so 42 becomes "42". An absent or empty array binds nothing, so the clause then
        // needs no placeholders.
        Object[] args = (Object[]) where.second;
        String[] whereArgs = null;
        if (args != null && args.length > 0) {
            whereArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                whereArgs[i] = String.valueOf(args[i]);
            }
        }
        // The caller's ConflictMode picks SQLite's conflict action; the result is the number of
        // rows changed.
        return database.updateWithOnConflict(mapping.name, values.toContentValues(), (String) where.first, whereArgs, mode.algorithm);
    }

    @Override
    public synchronized long save(Object object) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ensureTable(database, mapping);
        HashMap values = new HashMap();
        try {
            // Each mapped column takes its value from the object's field; a field that cannot be
            // read turns into an unchecked IllegalStateException.
            for (Map.Entry<String, Field> column : mapping.columns.entrySet()) {
                values.put(column.getKey(), column.getValue().get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ContentValues contentValues = new ColumnValues(values).toContentValues();
        // With Replace, a row that breaks a constraint is deleted and the new one is inserted. The
        // result is the new row id, or -1 on error.
        return database.insertWithOnConflict(mapping.name, null, contentValues, ConflictMode.Replace.algorithm);
    }

    @Override
    public synchronized int update(String whereClause, String[] args, ColumnValues values) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ensureTable(database, mapping);
        // This update uses SQLite's default conflict handling, unlike the overload that takes a
        // ConflictMode.
        return database.update(mapping.name, values.toContentValues(), whereClause, args);
    }

    @Override
    public synchronized int delete(String whereClause, String[] args) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ensureTable(database, mapping);
        // Returns the number of rows removed; a null clause removes every row.
        return database.delete(mapping.name, whereClause, args);
    }
}

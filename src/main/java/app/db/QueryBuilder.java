/*
 * Builds a SELECT over the FamilyBean table, with an optional WHERE clause and an ORDER BY that
 * callers can extend. It returns the SQL text together with string bind arguments.
 */
package app.db;

import com.torlevo.five.core.family.model.FamilyBean;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.regex.Pattern;

import annotation.TableName;
import app.calc.TaggedDispatcher;
import naming.ColumnNames;

public final class QueryBuilder
{
    public String orderBy;
    public final TaggedDispatcher condition = new TaggedDispatcher(8, false);

    static {
        Pattern.compile("\\s*\\d+\\s*(,\\s*\\d+\\s*)?");
    }

    public final void appendBirthdayOrder() {
        if (orderBy == null) {
            orderBy = "birthday ASC";
        } else {
            // Appends another sort key, e.g. "name DESC" becomes "name DESC, birthday ASC";
            // calling this twice repeats the birthday key.
            orderBy = AppUtils.appendTwo(new StringBuilder(), orderBy, ", birthday ASC");
        }
    }

    /**
     * Selects all columns from the FamilyBean table; condition.first holds the WHERE text and
     * condition.second its arguments.
     */
    public final SqlQuery buildQuery() {
        StringBuilder sql = new StringBuilder(120);
        sql.append("SELECT * FROM ");
        String[] columnNames = ColumnNames.NAMES;
        // table name comes from the annotation, else the class name with dots replaced
        TableName tableName = FamilyBean.class.getAnnotation(TableName.class);
        sql.append(tableName != null ? tableName.value() : FamilyBean.class.getName().replaceAll("\\.", "_"));
        // WHERE
        String condition = (String) this.condition.first;
        // The WHERE text goes in verbatim, so its ? placeholders must match the count of arguments
        // in condition.second.
        sql.append(condition != null ? (" WHERE " + condition) : "");
        // A null or empty orderBy leaves out the ORDER BY clause entirely.
        if (orderBy != null && orderBy.length() != 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        SqlQuery query = new SqlQuery();
        query.sql = sql.toString();
        Object[] args = (Object[]) this.condition.second;
        String[] bindArgs;
        // A null or empty argument array gives null bindArgs; a String[] is used as is; any other
        // array is converted element by element with String.valueOf, e.g. {5, null} becomes {"5",
        // "null"}.
        if (args != null && args.length > 0) {
            if (args instanceof String[]) {
                bindArgs = (String[]) args;
            } else {
                int length = args.length;
                bindArgs = new String[length];
                for (int i = 0; i < length; i++) {
                    bindArgs[i] = String.valueOf(((Object[]) this.condition.second)[i]);
                }
            }
        } else {
            bindArgs = null;
        }
        query.bindArgs = bindArgs;
        return query;
    }

}

package naming;

/**
 * Names used by the database code: the table that links rows of two tables.
 */
public final class ColumnNames {
    /** Extra columns every query selects besides the table's own; none. */
    public static final String[] NAMES = new String[0];

    private ColumnNames() {
    }

    /**
     * The link table of two tables, named after both in alphabetical order so that either order
     * gives the same table: ("b", "a") and ("a", "b") both give "a_b".
     */
    public static String mappingTableName(String table1, String table2) {
        return table1.compareTo(table2) < 0 ? table1 + "_" + table2 : table2 + "_" + table1;
    }
}

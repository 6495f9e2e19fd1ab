package dao;

/**
 * Holder the dream search screen keeps for the dream dictionary; pageSize is the number of rows
 * it was made for.
 */
public final class DreamDao {
    public final int pageSize;

    public DreamDao(int pageSize) {
        this.pageSize = pageSize;
    }
}

package sorting;

/**
 * An entry with a rank; lists of them sort by ascending rank.
 */
public class RankedEntry {
    public int rank;
}

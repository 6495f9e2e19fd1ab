package collection;

/**
 * Shared empty arrays that an empty IndexedArrayMap points at instead of allocating.
 */
public final class EmptyArrays {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private EmptyArrays() {
    }
}

package collection;

/**
 * A small map kept in two arrays: hashes holds the keys' hash codes in ascending order, and array
 * holds key i at 2 * i and its value at 2 * i + 1. size counts the entries in use; entries are
 * reached by index (keyAt, valueAt) as well as by key.
 */
public class IndexedArrayMap {
    public int[] hashes;
    public Object[] array;
    public int size;

    public IndexedArrayMap() {
        this(0);
    }

    public IndexedArrayMap(int capacity) {
        if (capacity == 0) {
            hashes = EmptyArrays.EMPTY_INTS;
            array = EmptyArrays.EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        size = 0;
    }

    /** Gives the map room for capacity entries; the contents are not kept. */
    public final void allocArrays(int capacity) {
        hashes = new int[capacity];
        array = new Object[capacity << 1];
    }

    public Object keyAt(int index) {
        return array[index << 1];
    }

    public Object valueAt(int index) {
        return array[(index << 1) + 1];
    }

    /** Index of key, or the bitwise complement of the index where it would be inserted. */
    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (hashes[mid] < hash) {
                low = mid + 1;
            } else if (hashes[mid] > hash) {
                high = mid - 1;
            } else {
                // Equal hashes sit side by side: look both ways for an equal key.
                for (int i = mid; i < size && hashes[i] == hash; i++) {
                    if (equal(key, array[i << 1])) {
                        return i;
                    }
                }
                for (int i = mid - 1; i >= 0 && hashes[i] == hash; i--) {
                    if (equal(key, array[i << 1])) {
                        return i;
                    }
                }
                return ~mid;
            }
        }
        return ~low;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    /** Stores value under key and returns the value it replaces, or null. */
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            int valueIndex = (index << 1) + 1;
            Object old = array[valueIndex];
            array[valueIndex] = value;
            return old;
        }
        index = ~index;
        if (size >= hashes.length) {
            int[] oldHashes = hashes;
            Object[] oldArray = array;
            allocArrays(size < 4 ? 4 : size + (size >> 1));
            System.arraycopy(oldHashes, 0, hashes, 0, size);
            System.arraycopy(oldArray, 0, array, 0, size << 1);
        }
        if (index < size) {
            System.arraycopy(hashes, index, hashes, index + 1, size - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        }
        hashes[index] = key == null ? 0 : key.hashCode();
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return sb.append('}').toString();
    }
}

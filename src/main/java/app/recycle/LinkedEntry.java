package app.recycle;

import java.util.ArrayList;

/**
 * One group of MultiCallback's grouped map: the key, the values stored under it (created on the
 * first put) and the neighbours in the map's circular list. A new entry links to itself, so a
 * lone entry is an empty list (the head is such an entry with a null key).
 */
public final class LinkedEntry {
    public final Poolable key;
    public ArrayList<Object> values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Poolable key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}

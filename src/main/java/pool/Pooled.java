package pool;

/**
 * An entry kept in a reuse queue. Its key and value are cleared before it goes back to the
 * queue, so an idle entry holds no references.
 */
public final class Pooled {
    public Object key;
    public Object value;
}

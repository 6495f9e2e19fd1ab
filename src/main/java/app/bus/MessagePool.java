/*
 * Carries a payload and its MessageKey, with a next link for chaining, and recycles instances
 * through one shared static list. obtain removes the last pooled entry while holding the list's
 * lock and overwrites all three fields. If the list is empty, obtain builds a new instance outside
 * the lock, where next already starts null.
 */
package app.bus;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList pool = new ArrayList();
    public Object payload;
    public MessageKey key;
    public MessagePool next;

    public MessagePool() {}

    public static MessagePool obtain(MessageKey key, Object payload) {
        // Reuses a pooled instance when one is available
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                MessagePool messagePool = (MessagePool) pool.remove(size - 1);
                messagePool.payload = payload;
                messagePool.key = key;
                messagePool.next = null;
                return messagePool;
            }
        }
        MessagePool messagePool2 = new MessagePool();
        messagePool2.payload = payload;
        messagePool2.key = key;
        return messagePool2;
    }
}

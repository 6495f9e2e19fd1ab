/*
 * Pairs a subscriber token with its SubscriberMethod for use as a hash key. Equality needs the
 * same token instance and an equal handler, and the hash adds the token's hash to the hash of the
 * handler's method string. alive starts true and is volatile, so writes are visible across
 * threads.
 */
package app.bus;

public final class MessageKey {
    public final Object token;
    public final SubscriberMethod handler;
    public volatile boolean alive;

    public MessageKey(Object obj, SubscriberMethod handler) {
        this.token = obj;
        this.handler = handler;
        this.alive = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MessageKey)) {
            return false;
        }
        MessageKey otherKey = (MessageKey) obj;
        return this.token == otherKey.token && this.handler.equals(otherKey.handler);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode() + this.handler.methodString.hashCode();
    }
}

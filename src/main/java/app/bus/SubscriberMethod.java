package app.bus;

import java.lang.reflect.Method;

/**
 * A subscriber's handler method and the event type it takes. methodString names both
 * (declaring class, method name and event type), so two entries for the same method are equal.
 */
public final class SubscriberMethod {
    public final Method method;
    public final Class<?> eventType;
    public final String methodString;

    public SubscriberMethod(Method method, Class<?> eventType) {
        this.method = method;
        this.eventType = eventType;
        this.methodString = method.getDeclaringClass().getName() + '#' + method.getName() + '(' + eventType.getName();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof SubscriberMethod && this.methodString.equals(((SubscriberMethod) obj).methodString);
    }

    @Override
    public final int hashCode() {
        return this.methodString.hashCode();
    }
}

package app.permission;

/**
 * Asks for storage access on behalf of the event editor; host is the ActivityEventAdd that asked,
 * and the permission answer (MultiCallback) opens its settings page when access is refused for
 * good.
 */
public final class EventPermissionHelper {
    public final Object host;

    public EventPermissionHelper(Object host) {
        this.host = host;
    }
}

package androidx.emoji2.text;

import app.api.ApiClient;
import app.callback.CallbackDispatcher;

/**
 * Welcome's start task for a logged-in user (kind 2): requests the user's event list, which
 * CallbackDispatcher saves to "eventListPath365" while host (the Welcome screen) is still open.
 */
public final class EventListTask implements Runnable {
    public final int userId;
    public final int kind;
    public final Object host;

    public EventListTask(int userId, int kind, Object host) {
        this.userId = userId;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        ApiClient.getEventList(userId, 0, new CallbackDispatcher(21, this));
    }
}

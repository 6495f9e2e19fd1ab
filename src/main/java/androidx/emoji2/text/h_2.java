package androidx.emoji2.text;

import app.api.ApiClient;
import app.callback.CallbackDispatcher;

/**
 * Welcome's start task for a logged-in user (kind 2): requests the user's event list, which
 * CallbackDispatcher saves to "eventListPath365" while c (the Welcome screen) is still open.
 */
public final class h_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public h_2(int userId, int kind, Object host) {
        this.a = userId;
        this.b = kind;
        this.c = host;
    }

    @Override
    public final void run() {
        ApiClient.getEventList(a, 0, new CallbackDispatcher(21, this));
    }
}

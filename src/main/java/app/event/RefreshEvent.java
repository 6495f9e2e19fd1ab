package app.event;

/**
 * Posted on the EventBus after a vote changes. An action of "update" means one more ballot on the
 * vote being viewed; any other action makes vote lists reload.
 */
public class RefreshEvent {
    public final String action;

    public RefreshEvent(String action) {
        this.action = action;
    }
}

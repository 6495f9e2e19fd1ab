package app.event;

/**
 * A plain EventBus message naming what happened (action), e.g. "update" after a vote was cast;
 * receivers reload their data for any other action.
 */
public final class EventMessage {
    public final String action;

    public EventMessage(String action) {
        this.action = action;
    }
}

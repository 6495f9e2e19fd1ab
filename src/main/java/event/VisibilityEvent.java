package event;

/**
 * Posted on the event bus when the page holding the web cards is hidden (hidden true) or shown
 * again (hidden false).
 */
public class VisibilityEvent {
    public boolean hidden;

    public VisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}

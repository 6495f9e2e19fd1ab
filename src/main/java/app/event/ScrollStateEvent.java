package app.event;

/**
 * Posted on the EventBus when the home page's scroll state changes (scrolled past the top
 * container, or brought back by a tab tap), so the home screens update their bottom bar.
 */
public class ScrollStateEvent {
}

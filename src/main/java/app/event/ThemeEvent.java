package app.event;

/**
 * Posted on the EventBus after the user picked another app theme or skin; screens repaint.
 */
public class ThemeEvent {
}

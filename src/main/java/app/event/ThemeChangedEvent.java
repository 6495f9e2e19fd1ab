package app.event;

/**
 * Posted on the EventBus after the user picked another theme colour; the open screens repaint
 * their bars and tabs in it. It carries no data: the theme is read from the stored setting.
 */
public class ThemeChangedEvent {
}

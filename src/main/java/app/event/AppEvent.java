package app.event;

/**
 * An app-wide EventBus notice the search screen listens for; it carries no data.
 */
public class AppEvent {
}

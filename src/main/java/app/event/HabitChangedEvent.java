package app.event;

/** Posted on the EventBus after a habit is added, changed, signed in or deleted; habit lists reload. */
public class HabitChangedEvent {
}

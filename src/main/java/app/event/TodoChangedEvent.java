package app.event;

/** Posted on the EventBus after a todo item is added, changed or deleted; todo lists reload. */
public class TodoChangedEvent {
}

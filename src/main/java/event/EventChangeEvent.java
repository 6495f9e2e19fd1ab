package event;

/**
 * Posted when a birthday or anniversary has been added, edited or deleted, so event lists reload.
 */
public final class EventChangeEvent {
}

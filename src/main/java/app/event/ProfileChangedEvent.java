package app.event;

/**
 * Posted on the EventBus after the server accepted a change to the user's records (an event saved
 * or removed). Subscribers reload what they show: the event lists, the record page and today's
 * almanac.
 */
public final class ProfileChangedEvent {
}

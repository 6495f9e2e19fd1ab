package app.event;

/**
 * Posted when the user's saved events (birthdays, anniversaries, countdowns, notes) changed on the
 * server, so the screens that list them load them again.
 */
public class ConfigChangedEvent {
}

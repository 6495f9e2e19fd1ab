package app.event;

/**
 * Posted on EventBus when the task page's advert may be offered again; the task page then shows
 * its task button with the countdown, unless the close period is still running.
 */
public final class AdEvent {
}

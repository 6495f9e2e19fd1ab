package app.task;

/** A task that can be called off before it finishes (ActivityTracker cancels it with its screen). */
public interface Cancelable {
    void cancel();
}

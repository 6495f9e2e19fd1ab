package throttle;

/** The shortest time, in milliseconds, between two accepted taps of a store's callback. */
public final class Debouncer {

    public final long intervalMillis;

    public Debouncer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}

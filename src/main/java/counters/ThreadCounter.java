package counters;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many start tasks have finished running.
 */
public final class ThreadCounter {
    public static final AtomicInteger counter = new AtomicInteger();

    private ThreadCounter() {
    }
}

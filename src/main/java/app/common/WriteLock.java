package app.common;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock MultiCallback (kind 3) keeps per cache path while threads write it, with the number of
 * threads that still want it; the entry goes back to the pool when that number reaches 0.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}

package cancel;

import java.util.logging.Level;

/**
 * Writes the event bus's log lines at the given level.
 */
public interface CancelClickListener {
    void log(Level level, String msg);

    void logWithThrowable(Level level, String msg, Throwable thrown);
}

package task;

/**
 * Hears a list choice, and is told to start over.
 */
public interface TaskListener {
    void reset();

    void onItemSelected(int index);
}

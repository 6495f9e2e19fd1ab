package app.base;

/**
 * Told when the activity showing a dialog pauses.
 */
public interface PauseListener {

    void onPause(BottomDialog dialog);
}

package app.notes;

/**
 * Wraps the click listener that opened the point dialog.
 */
public final class PointAssignContext {
    /**
     * GivePointCallback reaches the holder, the comment and the activity through this listener.
     */
    public final AssignPointsClickListener listener;

    public PointAssignContext(AssignPointsClickListener l) {
        listener = l;
    }
}

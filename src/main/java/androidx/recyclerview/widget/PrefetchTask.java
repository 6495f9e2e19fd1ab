package androidx.recyclerview.widget;

/**
 * A prefetch task of a RecyclerView: immediate is true when it must run now, viewVelocity is the
 * view's scroll velocity, distanceToItem the distance to the item, view the RecyclerView (null when
 * the task is unused).
 */
public final class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}

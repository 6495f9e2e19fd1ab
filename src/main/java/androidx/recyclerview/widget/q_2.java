package androidx.recyclerview.widget;

/**
 * A prefetch task of a RecyclerView: a is true when it must run now, b is the view's scroll
 * velocity, c the distance to the item, d the RecyclerView (null when the task is unused).
 */
public final class q_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}

package anim;

/**
 * The four animation resources of a screen change: entering, leaving, and the same two when the
 * back stack is popped.
 */
public final class AnimStyle {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
}

package common;

/**
 * A CoordinatorLayout child's behavior as CoordinatorLayoutParams holds it: told when it is set on
 * the params and when it is replaced.
 */
public interface CancelClickListener {
    void onAttachedToLayoutParams(CoordinatorLayoutParams params);

    void onDetachedFromLayoutParams();
}

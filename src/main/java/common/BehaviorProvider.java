/*
 * Lets a class supply the CancelClickListener used as its layout behavior.
 */
package common;

public interface BehaviorProvider {
    CancelClickListener getBehavior();
}

/*
 * Single-method callback that hands a numeric value to its receiver.
 */
package callback;

public interface NumberCallback {
    void accept(Number value);
}

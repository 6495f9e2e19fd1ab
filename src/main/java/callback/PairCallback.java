/*
 * Callback that receives an integer code together with an arbitrary result object.
 */
package callback;

public interface PairCallback {
    void dispatch(int code, Object result);
}

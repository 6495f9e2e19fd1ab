/*
 * Callback that receives a result as two strings in a single call.
 */
package app.ui2;

public interface ResultCallback2 {
    void onResult(String str, String str2);
}

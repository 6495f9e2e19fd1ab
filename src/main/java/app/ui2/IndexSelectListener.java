/*
 * Callback that reports the integer index of a chosen item.
 */
package app.ui2;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}

/*
 * Callback that receives a selected position as an int.
 */
package app.ui2;

public interface PositionListener {
  void onPositionSelected(int position);
}

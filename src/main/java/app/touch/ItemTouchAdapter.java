package app.touch;

/**
 * A list that ElevationItemTouchCallback can rearrange: a row dragged onto another trades places
 * with it, and a row swiped away is removed.
 */
public interface ItemTouchAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

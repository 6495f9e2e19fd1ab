package listener;

/**
 * Tap on one line of a list-like view that is not an AdapterView (the VerticalTextview ticker):
 * position is the index of the tapped line in the list the view shows.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}

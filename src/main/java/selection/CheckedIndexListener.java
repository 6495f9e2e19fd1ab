package selection;

/**
 * Hears which tab of a group was checked, by its view id.
 */
public interface CheckedIndexListener {
    void onTabSelected(int checkedId);
}

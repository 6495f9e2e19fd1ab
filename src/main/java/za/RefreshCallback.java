package za;

/**
 * Asks a panel to load its data again or to show new strings.
 */
public interface RefreshCallback {

    void refreshData();

    void updateStrings();
}

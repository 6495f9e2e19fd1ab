package app.ui2;

/**
 * Receives the menu entry a user picked: its label and, for a two-level menu, the child label.
 */
public interface MenuSelectCallback {
    void onResult(String name, String childName);
}

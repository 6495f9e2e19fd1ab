package app.action;

/**
 * Receives the title chosen for an item being edited (for example a habit picked from a list).
 */
public interface ActionListener {
    void setTitle(String title);
}

package clicks;

/**
 * Handles a click on the item at the given index.
 */
public interface ClickAction {
    void click(int index);
}

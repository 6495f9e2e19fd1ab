package ja;

/**
 * A panel showing a list of items; refresh redraws it, setItems replaces the items.
 */
public interface ItemPanel {

    void refresh();

    void setItems(String[] items);
}

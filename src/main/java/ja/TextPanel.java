package ja;

/**
 * A panel showing lines of text; reload fetches them again, setItems replaces them.
 */
public interface TextPanel {

    void reload();

    void setItems(String[] items);
}

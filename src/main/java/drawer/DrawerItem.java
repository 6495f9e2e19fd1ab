package drawer;

/**
 * An entry of a drawer or menu list; order is its place in the list (smaller first).
 */
public class DrawerItem {
    public int order;
}

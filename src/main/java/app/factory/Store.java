package app.factory;

/**
 * A place objects are kept, which a StoreComponent is built from.
 */
public interface Store {
}

package app.factory;

/**
 * A source of objects that a StoreComponent is built from.
 */
public interface Provider {
}

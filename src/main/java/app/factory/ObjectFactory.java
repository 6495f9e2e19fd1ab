package app.factory;

/**
 * Makes an object on demand; what it makes depends on the implementing class.
 */
public interface ObjectFactory {
    Object create();
}

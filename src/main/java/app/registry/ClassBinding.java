package app.registry;

import codec.AdapterFactory;

/**
 * Immutable pairing of a class with its adapter factory. Neither field is checked for null.
 */
public final class ClassBinding {

    public final Class           type;
    public final AdapterFactory  factory;

    public ClassBinding( Class type, AdapterFactory factory ) {

        this.type    = type;
        this.factory = factory;
    }
}
